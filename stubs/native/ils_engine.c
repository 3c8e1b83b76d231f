/*
 * Plain stand-in for the ILS calculation engine (ILSCalc), which cannot be had.
 *
 * Built into lib./ILSCalc_64.so and loaded by selvinia.ILSJNAEntryPoints through JNA.
 * ILSCalc_Start(prefix, path, workDir, flags) reads path+prefix+".dat" (the ILSCalc text that
 * NPPMLocalizer/NPPMGlideslope.toStringILSCalc() write), returns at once and computes in its own
 * thread; ILSCalc_GetProgress(pct) reports 0..100 and returns 3 on an error. The _New pair is the
 * "improved Doppler" variant: each value is the average over the stretch of path the point stands for.
 *
 * Physics (simple): each element radiates CSB and SBO currents amplitude*exp(j(phase - k r))/r, times
 * its element pattern in azimuth; the ground adds each element's image (reflection -1 for horizontal
 * polarisation on perfect ground, Fresnel otherwise); each scatterer group adds one reflected path
 * through a point reflector at the group's centre, whose strength is the physical-optics sum of its
 * plates and wires. Per trace the SBO is scaled and phased so that the DDM is 0.155 (localizer) or
 * 0.0875 (glideslope: its course width lies between the 75 uA points) at half the trace's course width,
 * 150 Hz below the glide path and on the side of positive azimuth; DDM = 150 Hz depth - 90 Hz depth, CDI (uA)
 * = DDM*150/0.155 (glideslope 150/0.175), flag (uA) = 1000*SDM, signal strength dB = 20log10 of the
 * field relative to a unit field 1 ft from the course array's total CSB current.
 *
 * Output: path+prefix+".raw", text: "key value" header lines, a "data" line, then one row per flight
 * point: i x y z domain t, then per trace: ddm cdi_uA flag_uA csb_dB sbo_dB.
 */
#include <complex.h>
#include <math.h>
#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <unistd.h>

typedef double complex cplx;
typedef struct { double x, y, z; } vec;

#define D2R (M_PI / 180.0)
#define C_FT_PER_S 983571056.0

static vec v3(double x, double y, double z) { vec r = { x, y, z }; return r; }
static vec vsub(vec a, vec b) { return v3(a.x - b.x, a.y - b.y, a.z - b.z); }
static vec vadd(vec a, vec b) { return v3(a.x + b.x, a.y + b.y, a.z + b.z); }
static vec vmul(vec a, double s) { return v3(a.x * s, a.y * s, a.z * s); }
static double vdot(vec a, vec b) { return a.x * b.x + a.y * b.y + a.z * b.z; }
static double vlen(vec a) { return sqrt(vdot(a, a)); }
static vec vunit(vec a) { double l = vlen(a); return l > 0 ? vmul(a, 1.0 / l) : a; }
static vec vcross(vec a, vec b) { return v3(a.y * b.z - a.z * b.y, a.z * b.x - a.x * b.z, a.x * b.y - a.y * b.x); }
static double sinc(double x) { return fabs(x) < 1e-9 ? 1.0 : sin(x) / x; }

typedef struct {
	int n;
	vec *pos;		/* element positions, feet, runway frame */
	cplx *csb, *sbo;
	vec origin;		/* array reference point on the ground */
	double rotDeg, boreDeg;	/* array rotation; array + antenna rotation (element pattern's 0 deg) */
	int npat;
	double *patAz, *patAmp;
	double k, lambdaM, csbSum;
} Array;

typedef struct {
	vec c, t, v, n;		/* centre, horizontal edge, vertical edge, normal */
	double w, h, obl;	/* obl 0: wire (no obliquity) */
	cplx gain;		/* j/lambda * reflection * area * (+1 add, -1 subtract) without lambda */
} Facet;

typedef struct { vec q; int nf; Facet *f; cplx inc[2][2]; vec dir[2]; } Group;

typedef struct { int field, filter, out, arr; double w[2], mb[2], ph[2], sep, cap; cplx scale[2]; } Trace;

typedef struct {
	int isGS, ce, far, perfect, doppler;
	double gEps, gSig, freq, sepKhz;
	Array a[2];		/* course, clearance */
	char fpType;
	int back, domDeg;
	double rwyLen, originX, fpOff, vel;
	int np;
	vec *pts;
	double *dom, *tim;
	int ng;
	Group *g;
	int nt;
	Trace *tr;
	char out[4096];
} Model;

/* ---------- text helpers ---------- */

static char **splitLines(char *s, int *n)
{
	int cap = 256;
	char **l = malloc(cap * sizeof(char *));
	*n = 0;
	while (*s) {
		if (*n == cap) l = realloc(l, (cap *= 2) * sizeof(char *));
		l[(*n)++] = s;
		char *e = strchr(s, '\n');
		if (!e) break;
		*e = 0;
		if (e > s && e[-1] == '\r') e[-1] = 0;
		s = e + 1;
	}
	return l;
}

static int starts(const char *l, const char *p) { return strncmp(l, p, strlen(p)) == 0; }

/* Reads whitespace-separated numbers from the lines from *i on until n values are read. */
static int readNumbers(char **l, int nl, int *i, double *v, int n)
{
	int got = 0;
	while (got < n && *i < nl) {
		char *s = l[*i], *e;
		while (got < n) {
			double d = strtod(s, &e);
			if (e == s) break;
			v[got++] = d;
			s = e;
		}
		(*i)++;
	}
	return got == n;
}

static int tokens(char *line, char **t, int max)
{
	int n = 0;
	char *save, *s = strtok_r(line, " \t", &save);
	while (s && n < max) { t[n++] = s; s = strtok_r(NULL, " \t", &save); }
	return n;
}

/* ---------- reading the .dat ---------- */

static double lengthFt(const char *unit, double v, double lambdaFt)
{
	if (unit[0] == 'w') return v * lambdaFt;
	if (unit[0] == 'm') return v * 3.280839895;
	return v;
}

/* CO/CL block: header, placement line, elements, element pattern. */
static int readArray(Model *m, Array *a, char **l, int nl, int *i)
{
	char buf[512], *t[16];
	double lambdaFt = C_FT_PER_S / (m->freq * 1e6);
	(*i)++;
	if (*i >= nl) return 0;
	snprintf(buf, sizeof buf, "%s", l[*i]);
	int nt = tokens(buf, t, 16);
	if (nt < 4) return 0;
	a->n = atoi(t[0]);
	char du[16], au[16], pu[16];
	snprintf(du, sizeof du, "%s", t[1]);
	snprintf(au, sizeof au, "%s", t[2]);
	snprintf(pu, sizeof pu, "%s", t[3]);
	double pl[5] = { 0, 0, 0, 0, 0 };
	(*i)++;
	if (!readNumbers(l, nl, i, pl, 4)) return 0;
	a->origin = v3(pl[0], pl[1], 0.0);
	a->rotDeg = pl[3];
	a->pos = calloc(a->n + 1, sizeof(vec));
	a->csb = calloc(a->n + 1, sizeof(cplx));
	a->sbo = calloc(a->n + 1, sizeof(cplx));
	double ph = (pu[0] == 'r') ? 1.0 : D2R, cr = cos(a->rotDeg * D2R), sr = sin(a->rotDeg * D2R);
	for (int e = 0; e < a->n; e++, (*i)++) {
		double x, y, z, ca, cp, sa, sp;
		if (*i >= nl || sscanf(l[*i], "%*s %*s %lf %lf %lf %lf %lf %lf %lf", &x, &y, &z, &ca, &cp, &sa, &sp) != 7) return 0;
		x = lengthFt(du, x, lambdaFt);
		y = lengthFt(du, y, lambdaFt);
		z = lengthFt(du, z, lambdaFt);
		a->pos[e] = v3(pl[0] + x * cr - y * sr, pl[1] + x * sr + y * cr, pl[2] + z);
		if (au[0] == 'd') { ca = pow(10.0, ca / 20.0); sa = pow(10.0, sa / 20.0); }
		a->csb[e] = ca * cexp(I * cp * ph);
		a->sbo[e] = sa * cexp(I * sp * ph);
	}
	/* element pattern: "-N antennaRotation normalisation name", then N azimuths and N amplitudes */
	double hdr[2];
	if (*i >= nl) return 0;
	char *s = l[*i];
	if (sscanf(s, " -%lf %lf", &hdr[0], &hdr[1]) != 2) return 0;
	int db = strstr(s, "db") != NULL || strstr(s, "dB") != NULL;
	a->boreDeg = a->rotDeg + hdr[1];
	a->npat = (int)hdr[0];
	a->patAz = calloc(a->npat + 1, sizeof(double));
	a->patAmp = calloc(a->npat + 1, sizeof(double));
	(*i)++;
	if (!readNumbers(l, nl, i, a->patAz, a->npat) || !readNumbers(l, nl, i, a->patAmp, a->npat)) return 0;
	if (db) for (int p = 0; p < a->npat; p++) a->patAmp[p] = pow(10.0, a->patAmp[p] / 20.0);
	return 1;
}

static void addFacet(Group *g, Facet f) { g->f = realloc(g->f, (g->nf + 1) * sizeof(Facet)); g->f[g->nf++] = f; }

/* Relative permeability, permittivity, conductivity (S/m) of the plate materials (SCPlate). */
static const double MU[] = { 2000, 1.00002, 1, 1, 1, 1, 1, 1, 1, 1, 1 };
static const double EPS[] = { 1, 1, 10, 10, 2.8, 6, 3.4, 2.1, 12, 10, 5 };
static const double SIG[] = { 2e6, 3.96e7, 1e-4, 5e-6, 1e-14, 1e-12, 0.0051, 0.008, 0.002, 0.002, 0.001 };

static cplx materialReflection(double mu, double eps, double sig, double lambdaM)
{
	cplx eta = csqrt(mu / (eps - I * 60.0 * lambdaM * sig));
	return (eta - 1.0) / (eta + 1.0);
}

/* SG block: "SG  N Plates|Wires", CM lines (file, "inUse x y rot z 0"), then 3 lines per scatterer. */
static int readGroup(Model *m, char **l, int nl, int *i)
{
	char buf[512], *t[16];
	int n = 0;
	sscanf(l[*i], "SG %d", &n);
	int wires = strstr(l[*i], "Wire") != NULL;
	int inUse = 1, u, z;
	double d[4];
	for ((*i)++; *i < nl && starts(l[*i], "CM"); (*i)++)
		if (sscanf(l[*i], "CM %d %lf %lf %lf %lf %d", &u, &d[0], &d[1], &d[2], &d[3], &z) == 6) inUse = u;
	m->g = realloc(m->g, (m->ng + 1) * sizeof(Group));
	Group *g = &m->g[m->ng++];
	memset(g, 0, sizeof *g);
	if (!inUse) n = 0;
	double lambdaM = 299.792458 / m->freq;
	for (int s = 0; s < n && *i + 2 < nl; s++, *i += 3) {
		snprintf(buf, sizeof buf, "%s", l[*i + 1]);
		int nt = tokens(buf, t, 16);
		double v[7];
		int k = *i + 2;
		Facet f;
		memset(&f, 0, sizeof f);
		if (wires || nt == 2) {
			if (!readNumbers(l, nl, &k, v, 6)) return 0;
			vec a = v3(v[0], v[1], v[2]), b = v3(v[3], v[4], v[5]);
			double d = nt > 1 ? atof(t[1]) : 0.0;
			f.c = vmul(vadd(a, b), 0.5);
			f.t = vunit(vsub(b, a));
			f.w = vlen(vsub(b, a));
			f.h = d;
			f.obl = 0;
			f.gain = -1.0 * f.w * d;
		} else {
			int flag = nt > 1 ? atoi(t[1]) : 0, mat;
			double mu, eps, sig;
			if (flag == 2) continue;
			int base = (nt == 4 || nt == 7) ? 3 : 2;
			mat = nt > base ? atoi(t[base]) : 0;
			if (mat >= 0 && mat <= 10) { mu = MU[mat]; eps = EPS[mat]; sig = SIG[mat]; }
			else { mu = nt > base + 1 ? atof(t[base + 1]) : 1; eps = nt > base + 2 ? atof(t[base + 2]) : 1; sig = nt > base + 3 ? atof(t[base + 3]) : 0; }
			if (!readNumbers(l, nl, &k, v, 7)) return 0;
			vec a = v3(v[0], v[1], 0), b = v3(v[2], v[3], 0);
			double tilt = v[6] * D2R;
			f.w = vlen(vsub(b, a));
			f.h = v[5];
			f.t = vunit(vsub(b, a));
			vec side = vcross(f.t, v3(0, 0, 1));
			f.v = vadd(vmul(v3(0, 0, 1), cos(tilt)), vmul(side, sin(tilt)));
			f.n = vcross(f.t, f.v);
			f.c = vadd(vmul(vadd(a, b), 0.5), vmul(f.v, f.h / 2));
			f.c.z += v[4];
			f.obl = 1;
			f.gain = materialReflection(mu, eps, sig, lambdaM) * f.w * f.h * (flag == 1 ? -1.0 : 1.0);
		}
		addFacet(g, f);
	}
	double wsum = 0;
	g->q = v3(0, 0, 0);
	for (int f = 0; f < g->nf; f++) {
		double w = g->f[f].w * (g->f[f].h > 0 ? g->f[f].h : 1.0);
		g->q = vadd(g->q, vmul(g->f[f].c, w));
		wsum += w;
	}
	if (wsum > 0) g->q = vmul(g->q, 1.0 / wsum);
	return 1;
}

/* Samples between control points like FPUserDefinedApproach: cs 0 cartesian, 1 spherical, 2 cylindrical. */
static vec toCart(vec p, int cs)
{
	if (cs == 1) return v3(p.x * cos(p.z * D2R) * cos(p.y * D2R), p.x * cos(p.z * D2R) * sin(p.y * D2R), p.x * sin(p.z * D2R));
	if (cs == 2) return v3(p.x * cos(p.y * D2R), p.x * sin(p.y * D2R), p.z);
	return p;
}

static int numSteps(vec a, vec b, int cs, double inc, double ang)
{
	double n;
	if (cs == 0) n = vlen(vsub(b, a)) / inc;
	else if (cs == 1) {
		double d = fmax(fabs(b.y - a.y), fabs(b.z - a.z));
		n = d > 0 ? d / ang : fabs(b.x - a.x) / inc;
	} else {
		double d = fabs(b.y - a.y);
		n = d > 0 ? d / ang : hypot(b.x - a.x, b.z - a.z) / inc;
	}
	int k = (int)ceil(n - 1e-9);
	return k < 1 ? 1 : k;
}

/* Appends the sampled path; par receives the control-space coordinates of each sample. */
static void samplePath(Model *m, vec *cp, int ncp, int cs, double inc, double ang, vec off, vec **par)
{
	int cap = 0;
	for (int s = 0; s + 1 < ncp; s++) cap += numSteps(cp[s], cp[s + 1], cs, inc, ang);
	cap += 1;
	m->pts = realloc(m->pts, cap * sizeof(vec));
	m->dom = realloc(m->dom, cap * sizeof(double));
	*par = realloc(*par, cap * sizeof(vec));
	m->np = 0;
	for (int s = 0; s + 1 < ncp; s++) {
		int n = numSteps(cp[s], cp[s + 1], cs, inc, ang);
		for (int k = 0; k < n; k++) {
			double f = (double)k / n;
			vec p = vadd(cp[s], vmul(vsub(cp[s + 1], cp[s]), f));
			(*par)[m->np] = p;
			m->pts[m->np++] = vadd(toCart(p, cs), off);
		}
	}
	(*par)[m->np] = cp[ncp - 1];
	m->pts[m->np++] = vadd(toCart(cp[ncp - 1], cs), off);
}

static int readFlight(Model *m, char **l, int nl, int *i)
{
	char buf[512], *t[16];
	double v[16];
	if (++(*i) >= nl) return 0;
	snprintf(buf, sizeof buf, "%s", l[*i]);
	if (tokens(buf, t, 16) < 4) return 0;
	m->fpType = t[0][0];
	m->back = strcmp(t[3], "back") == 0;
	(*i)++;
	if (!readNumbers(l, nl, i, v, 3)) return 0;
	m->rwyLen = v[0]; m->originX = v[1]; m->fpOff = v[2];
	vec cp[4], *par = NULL, fac = v3(m->originX, m->a[0].origin.y, 0);
	if (m->fpType == 'A') {
		if (!readNumbers(l, nl, i, v, 10)) return 0;
		double start = v[0], stop = v[1], inc = v[2], az = v[3], el = v[4], altThr = v[6], minAlt = v[7];
		m->vel = v[8];
		int ncp = 2;
		cp[0] = v3(start, 0, start * tan(el * D2R) + altThr);
		cp[1] = v3(0, 0, altThr);
		cp[2] = v3(-(altThr - minAlt) / tan(el * D2R), 0, minAlt);
		cp[3] = v3(stop, 0, minAlt);
		if (cp[2].x >= stop) ncp = 4;
		samplePath(m, cp, ncp, 0, inc, 1, v3(0, 0, 0), &par);
		m->domDeg = 0;
		for (int p = 0; p < m->np; p++) {
			vec q = vsub(m->pts[p], v3(m->originX, 0, 0));
			/* lateral place of the path: the .dat holds minus the course offset when flying relative to the
			 * facility (0 on the runway centre line); the Doppler form (the _New engine) holds the offset itself */
			double y = (m->doppler ? m->fpOff : -m->fpOff);
			m->pts[p] = v3(m->originX + q.x * cos(az * D2R) - q.y * sin(az * D2R), q.x * sin(az * D2R) + q.y * cos(az * D2R) + y, q.z);
			m->dom[p] = par[p].x;
		}
	} else if (m->fpType == 'B' || m->fpType == 'D') {
		if (!readNumbers(l, nl, i, v, 6)) return 0;
		m->vel = v[5];
		if (m->fpType == 'B') {
			cp[0] = v3(v[4] / tan(v[0] * D2R), v[3], v[4]);
			cp[1] = v3(v[4] / tan(v[1] * D2R), v[3], v[4]);
			samplePath(m, cp, 2, 2, v[2], 1, fac, &par);
		} else {
			cp[0] = v3(v[3], v[0], v[4]);
			cp[1] = v3(v[3], v[1], v[4]);
			samplePath(m, cp, 2, 2, 50, v[2], fac, &par);
		}
		m->domDeg = 1;
		for (int p = 0; p < m->np; p++)
			m->dom[p] = m->fpType == 'B' ? atan2(par[p].z, par[p].x) / D2R : par[p].y;
	} else if (m->fpType == 'U') {
		if (*i >= nl) return 0;
		snprintf(buf, sizeof buf, "%s", l[*i]);
		if (tokens(buf, t, 16) < 8) return 0;
		int cs = t[0][0] == 'S' ? 1 : t[0][0] == 'C' && t[0][1] == 'Y' ? 2 : 0, ncp = atoi(t[1]);
		double inc = atof(t[2]), ang = atof(t[3]);
		char dv = t[5][0];
		vec off = v3(atof(t[6]), atof(t[7]), 0);
		m->vel = atof(t[4]);
		(*i)++;
		if (ncp < 2) return 0;
		vec *c = calloc(ncp, sizeof(vec));
		for (int k = 0; k < ncp; k++) {
			if (!readNumbers(l, nl, i, v, 3)) return 0;
			c[k] = v3(v[0], v[1], v[2]);
		}
		samplePath(m, c, ncp, cs, inc, ang, off, &par);
		free(c);
		m->domDeg = dv != 'D';
		for (int p = 0; p < m->np; p++) {
			vec d = vsub(m->pts[p], fac);
			m->dom[p] = dv == 'A' ? atan2(d.y, d.x) / D2R : dv == 'E' ? atan2(d.z, hypot(d.x, d.y)) / D2R : m->pts[p].x;
		}
	} else return 0;
	free(par);
	for (int p = 0; p < m->np && m->back; p++)
		m->pts[p].x = (m->fpType == 'B' || m->fpType == 'D') ? 2 * m->originX - m->pts[p].x : -m->rwyLen - m->pts[p].x;
	return 1;
}

static int readTraces(Model *m, char **l, int nl, int *i)
{
	*i += 8;
	while (*i + 3 < nl && !starts(l[*i], "OP")) {
		m->tr = realloc(m->tr, (m->nt + 1) * sizeof(Trace));
		Trace *t = &m->tr[m->nt];
		int a, b;
		double c[3], d[5];
		if (sscanf(l[*i + 1], "%d %d %d %d %d %d", &a, &b, &t->field, &t->filter, &t->out, &t->arr) != 6) return 0;
		int k = *i + 2;
		if (!readNumbers(l, nl, &k, c, 3) || !readNumbers(l, nl, &k, d, 5)) return 0;
		t->w[0] = c[0]; t->mb[0] = c[1]; t->ph[0] = c[2];
		t->w[1] = d[0]; t->mb[1] = d[1]; t->ph[1] = d[2]; t->sep = d[3]; t->cap = d[4];
		m->nt++;
		*i += 4;
	}
	return 1;
}

/* Returns 0, or the ILSCalc_Start error code. */
static int readModel(Model *m, const char *file)
{
	FILE *f = fopen(file, "rb");
	if (!f) return 1;
	fseek(f, 0, SEEK_END);
	long sz = ftell(f);
	fseek(f, 0, SEEK_SET);
	char *txt = malloc(sz + 1);
	sz = fread(txt, 1, sz, f);
	txt[sz] = 0;
	fclose(f);
	int nl, ok = 1, hasCO = 0, hasFP = 0;
	char **l = splitLines(txt, &nl);
	char buf[512], *t[16];
	for (int i = 0; i < nl && ok;) {
		if (starts(l[i], "SY ") && i + 2 < nl) {
			snprintf(buf, sizeof buf, "%s", l[i + 1]);
			int nt = tokens(buf, t, 16);
			m->isGS = nt > 0 && strcmp(t[0], "gs") == 0;
			m->ce = nt > 1 && strcmp(t[1], "ce") == 0;
			m->far = nt > 2 && (t[2][0] == 'F' || t[2][0] == 'f');
			const char *gp = nt > 3 ? t[3] : "perfect";
			m->perfect = gp[0] == 'p';
			/* relative permittivity and conductivity (S/m) of the ground planes */
			m->gEps = gp[0] == 'a' ? 15 : gp[0] == 'd' ? 4 : gp[0] == 's' && gp[1] == 'n' ? 3 : 81;
			m->gSig = gp[0] == 'a' ? 0.005 : gp[0] == 'd' ? 0.001 : gp[0] == 's' && gp[1] == 'n' ? 0.0001 : gp[0] == 'f' ? 0.01 : 4;
			double fr[2] = { 0, 0 };
			sscanf(l[i + 2], "%lf %lf", &fr[0], &fr[1]);
			m->freq = fr[0];
			m->sepKhz = fr[1];
			i += 3;
		} else if (starts(l[i], "CO ") || starts(l[i], "CL ")) {
			int cl = l[i][1] == 'L';
			if (m->freq <= 0) { ok = 0; break; }
			ok = readArray(m, &m->a[cl], l, nl, &i);
			hasCO |= !cl && ok;
		} else if (starts(l[i], "FP ")) {
			ok = hasFP = hasCO && readFlight(m, l, nl, &i);
		} else if (starts(l[i], "SG ")) {
			ok = readGroup(m, l, nl, &i);
		} else if (starts(l[i], "PS ")) {
			ok = readTraces(m, l, nl, &i);
		} else
			i++;
	}
	free(l);
	free(txt);
	if (!ok) return 2;
	return hasCO && hasFP ? 0 : 2;
}

/* ---------- fields ---------- */

static double pattern(const Array *a, double azDeg)
{
	if (a->npat == 0) return 1.0;
	double az = remainder(azDeg - a->boreDeg, 360.0);
	if (az <= a->patAz[0]) return a->patAmp[0];
	for (int p = 1; p < a->npat; p++)
		if (az <= a->patAz[p]) {
			double f = (az - a->patAz[p - 1]) / (a->patAz[p] - a->patAz[p - 1]);
			return a->patAmp[p - 1] + f * (a->patAmp[p] - a->patAmp[p - 1]);
		}
	return a->patAmp[a->npat - 1];
}

static cplx groundReflection(const Model *m, const Array *a, double sinGraze)
{
	if (m->perfect) return -1.0;
	cplx ec = m->gEps - I * 60.0 * a->lambdaM * m->gSig;
	double c2 = 1.0 - sinGraze * sinGraze;
	cplx r = csqrt(ec - c2);
	return (sinGraze - r) / (sinGraze + r);
}

/* CSB and SBO fields at p, direct and ground-reflected (near: exact distances; far: far-field phase). */
static void arrayField(const Model *m, const Array *a, vec p, int ground, cplx *C, cplx *S)
{
	*C = *S = 0;
	vec d0 = vsub(p, a->origin);
	double r0 = vlen(d0);
	vec u = vunit(d0);
	for (int e = 0; e < a->n; e++) {
		for (int img = 0; img <= ground; img++) {
			vec s = a->pos[e];
			if (img) s.z = -s.z;
			vec d = vsub(p, s);
			double r = vlen(d), amp;
			cplx g = 1.0;
			if (r <= 0) continue;
			if (m->far) { amp = 1.0 / r0; r = r0 - vdot(u, vsub(s, a->origin)); }
			else amp = 1.0 / r;
			if (img) g = groundReflection(m, a, d.z / vlen(d));
			cplx f = g * amp * pattern(a, atan2(d.y, d.x) / D2R) * cexp(-I * a->k * r);
			*C += a->csb[e] * f;
			*S += a->sbo[e] * f;
		}
	}
}

/* Far-field array factor in the direction (azimuth, elevation), with or without the ground. */
static void arrayFactor(const Model *m, const Array *a, double azDeg, double elDeg, int ground, cplx *C, cplx *S)
{
	vec u = v3(cos(elDeg * D2R) * cos(azDeg * D2R), cos(elDeg * D2R) * sin(azDeg * D2R), sin(elDeg * D2R));
	double pat = pattern(a, azDeg);
	cplx g = ground ? groundReflection(m, a, sin(elDeg * D2R)) : 0;
	*C = *S = 0;
	for (int e = 0; e < a->n; e++) {
		vec s = vsub(a->pos[e], a->origin), si = s;
		si.z = -s.z - 2 * a->origin.z;
		cplx f = pat * (cexp(I * a->k * vdot(u, s)) + g * cexp(I * a->k * vdot(u, si)));
		*C += a->csb[e] * f;
		*S += a->sbo[e] * f;
	}
}

/* Scattered CSB and SBO at p: one path per group through its point reflector. */
static void scatterField(const Model *m, int ai, vec p, cplx *C, cplx *S)
{
	const Array *a = &m->a[ai];
	*C = *S = 0;
	for (int gi = 0; gi < m->ng; gi++) {
		const Group *g = &m->g[gi];
		vec sv = vsub(p, g->q);
		double R = vlen(sv);
		if (R <= 0) continue;
		vec s = vmul(sv, 1.0 / R), in = g->dir[ai], q = vmul(vsub(s, in), a->k);
		cplx gam = 0;
		for (int f = 0; f < g->nf; f++) {
			const Facet *fc = &g->f[f];
			double o = fc->obl ? (fabs(vdot(fc->n, in)) + fabs(vdot(fc->n, s))) / 2 : 1.0;
			double sh = fc->obl ? sinc(vdot(q, fc->v) * fc->h / 2) : 1.0;
			gam += fc->gain * o * sinc(vdot(q, fc->t) * fc->w / 2) * sh * cexp(I * vdot(q, vsub(fc->c, g->q)));
		}
		gam *= I * a->k / (2 * M_PI);
		cplx prop = gam * cexp(-I * a->k * R) / R;
		*C += g->inc[ai][0] * prop;
		*S += g->inc[ai][1] * prop;
	}
}

/* ---------- set-up per trace ---------- */

static double targetDDM(const Model *m) { return m->isGS ? 0.175 : 0.155; }

/* The glide path: the first null of the course SBO above the horizon. */
static double glidePathDeg(const Model *m)
{
	const Array *a = &m->a[0];
	double r[3] = { 0, 0, 0 };
	for (int k = 0; k < 3000; k++) {
		cplx C, S;
		arrayFactor(m, a, a->rotDeg, 0.1 + 0.005 * k, 1, &C, &S);
		r[0] = r[1];
		r[1] = r[2];
		r[2] = cabs(C) > 0 ? cabs(S) / cabs(C) : 1e300;
		if (k >= 2 && r[1] < r[0] && r[1] <= r[2]) return 0.1 + 0.005 * (k - 1);
	}
	return 0.0;
}

/* SBO scale of array ai for a trace: real DDM of the target value at half the course width. */
static cplx sboScale(const Model *m, int ai, double widthDeg, double phaseDeg, double gpDeg)
{
	const Array *a = &m->a[ai];
	cplx C, S;
	if (m->isGS) arrayFactor(m, a, a->rotDeg, gpDeg + widthDeg / 2, 1, &C, &S);
	else arrayFactor(m, a, a->rotDeg + widthDeg / 2, 0, 0, &C, &S);
	cplx r = cabs(C) > 0 ? S / C : 0;
	cplx k = (widthDeg > 0 && cabs(r) > 1e-12) ? (m->isGS ? 0.5 : -1.0) * targetDDM(m) / r : 1.0;
	return k * cexp(I * phaseDeg * D2R);
}

/* ---------- the run ---------- */

typedef struct { double ddm, sdm, c2, s2, norm; } Tones;

static Tones tones(const Model *m, cplx C, cplx S, double mb)
{
	Tones t = { 0, 0, 0, 0, 0 };
	double mod = m->isGS ? 0.4 : 0.2, c = cabs(C);
	t.c2 = c * c;
	t.s2 = cabs(S) * cabs(S);
	if (c > 0) {
		double d90 = cabs(mod * C + S / 2) / c, d150 = cabs(mod * C - S / 2) / c;
		t.ddm = d150 - d90 + mb * targetDDM(m) / 150.0;
		t.sdm = d90 + d150;
	}
	return t;
}

/* Adds one trace's values at point p into out[5] (ddm cdi flag csbPower sboPower), weighted by w. */
static void traceValues(const Model *m, const Trace *t, cplx f[2][2][2], double w, double *out)
{
	double num = 0, sdm = 0, den = 0, c2 = 0, s2 = 0, amp[2] = { 0, 0 }, d[2] = { 0, 0 }, sd[2] = { 0, 0 };
	for (int ai = 0; ai < 2; ai++) {
		if (t->arr != 2 && t->arr != ai) continue;
		if (ai == 1 && m->a[1].n == 0) continue;
		cplx C = 0, S = 0;
		for (int comp = 0; comp < 2; comp++)
			if (t->field == 2 || t->field == comp) { C += f[ai][comp][0]; S += f[ai][comp][1]; }
		double lvl = ai ? pow(10.0, t->sep / 20.0) : 1.0;
		C *= lvl;
		S *= lvl * t->scale[ai];
		Tones tn = tones(m, C, S, t->mb[ai]);
		amp[ai] = sqrt(tn.c2);
		d[ai] = tn.ddm;
		sd[ai] = tn.sdm;
		c2 += tn.c2;
		s2 += tn.s2;
	}
	/* capture effect: each carrier's tones weigh as the envelope detector's output, averaged over the beat phase */
	for (int k = 0; k < 64 && c2 > 0; k++) {
		double cp = cos(2 * M_PI * (k + 0.5) / 64), e = sqrt(c2 + 2 * amp[0] * amp[1] * cp);
		num += amp[0] * (amp[0] + amp[1] * cp) / e * d[0] + amp[1] * (amp[1] + amp[0] * cp) / e * d[1];
		sdm += amp[0] * (amp[0] + amp[1] * cp) / e * sd[0] + amp[1] * (amp[1] + amp[0] * cp) / e * sd[1];
		den += e;
	}
	double ddm = den > 0 ? num / den : 0;
	out[0] += w * ddm;
	out[1] += w * ddm * 150.0 / targetDDM(m);
	out[2] += w * 1000.0 * (den > 0 ? sdm / den : 0);
	out[3] += w * c2;
	out[4] += w * s2;
}

static void fieldsAt(const Model *m, vec p, cplx f[2][2][2])
{
	for (int ai = 0; ai < 2; ai++) {
		if (m->a[ai].n == 0) { memset(f[ai], 0, sizeof f[ai]); continue; }
		arrayField(m, &m->a[ai], p, 1, &f[ai][0][0], &f[ai][0][1]);
		scatterField(m, ai, p, &f[ai][1][0], &f[ai][1][1]);
	}
}

typedef struct {
	Model m;
	volatile int pct, state;	/* state: 0 idle, 1 running, 2 done, 3 error */
	int doppler;
	pthread_t th;
} Engine;

static Engine engines[2];

static void freeModel(Model *m)
{
	for (int ai = 0; ai < 2; ai++) {
		free(m->a[ai].pos); free(m->a[ai].csb); free(m->a[ai].sbo);
		free(m->a[ai].patAz); free(m->a[ai].patAmp);
	}
	for (int g = 0; g < m->ng; g++) free(m->g[g].f);
	free(m->g); free(m->tr); free(m->pts); free(m->dom); free(m->tim);
	memset(m, 0, sizeof *m);
}

static void *run(void *arg)
{
	Engine *en = arg;
	Model *m = &en->m;
	double gp = m->isGS ? glidePathDeg(m) : 0;
	for (int tr = 0; tr < m->nt; tr++)
		for (int ai = 0; ai < 2; ai++)
			m->tr[tr].scale[ai] = m->a[ai].n ? sboScale(m, ai, m->tr[tr].w[ai], m->tr[tr].ph[ai], gp) : 0;
	/* glideslope with a capture angle: the separation is the clearance CSB over the course CSB at that angle */
	for (int tr = 0; tr < m->nt; tr++)
		if (m->isGS && m->tr[tr].cap > 0 && m->a[1].n) {
			cplx C[2], S;
			for (int ai = 0; ai < 2; ai++) arrayFactor(m, &m->a[ai], m->a[ai].rotDeg, m->tr[tr].cap, 1, &C[ai], &S);
			m->tr[tr].sep += 20 * log10(cabs(C[0]) / cabs(C[1]));
		}
	for (int g = 0; g < m->ng; g++)
		for (int ai = 0; ai < 2; ai++) {
			if (m->a[ai].n == 0) continue;
			arrayField(m, &m->a[ai], m->g[g].q, 1, &m->g[g].inc[ai][0], &m->g[g].inc[ai][1]);
			m->g[g].dir[ai] = vunit(vsub(m->g[g].q, m->a[ai].origin));
		}
	m->tim = calloc(m->np + 1, sizeof(double));
	for (int p = 1; p < m->np; p++)
		m->tim[p] = m->tim[p - 1] + vlen(vsub(m->pts[p], m->pts[p - 1])) / (m->vel > 0 ? m->vel : 1.0);
	FILE *o = fopen(m->out, "w");
	if (!o) { en->state = 3; return NULL; }
	fprintf(o, "ILSCALC_RAW 1\nmodel %s\ndomain %s\npoints %d\ntraces %d\n", m->isGS ? "gs" : "loc", m->domDeg ? "degrees" : "feet", m->np, m->nt);
	fprintf(o, "glidepath %.4f\ndata i x y z domain t (ddm cdi flag csb_dB sbo_dB)*traces\n", gp);
	double *acc = calloc(5 * (m->nt + 1), sizeof(double));
	double norm = m->a[0].csbSum > 0 ? m->a[0].csbSum : 1.0;
	for (int p = 0; p < m->np; p++) {
		memset(acc, 0, 5 * (m->nt + 1) * sizeof(double));
		/* improved Doppler: average over the stretch from half way to the previous point to half way to the next */
		vec a = p > 0 ? vmul(vadd(m->pts[p - 1], m->pts[p]), 0.5) : m->pts[p];
		vec b = p + 1 < m->np ? vmul(vadd(m->pts[p + 1], m->pts[p]), 0.5) : m->pts[p];
		int ns = 1;
		if (en->doppler) {
			ns = (int)ceil(4.0 * vlen(vsub(b, a)) * m->a[0].k / (2 * M_PI));
			ns = ns < 1 ? 1 : ns > 64 ? 64 : ns;
		}
		for (int s = 0; s < ns; s++) {
			vec q = ns == 1 ? m->pts[p] : vadd(a, vmul(vsub(b, a), (s + 0.5) / ns));
			cplx f[2][2][2];
			fieldsAt(m, q, f);
			for (int tr = 0; tr < m->nt; tr++) traceValues(m, &m->tr[tr], f, 1.0 / ns, acc + 5 * tr);
		}
		fprintf(o, "%d %.3f %.3f %.3f %.6f %.4f", p, m->pts[p].x, m->pts[p].y, m->pts[p].z, m->dom[p], m->tim[p]);
		for (int tr = 0; tr < m->nt; tr++) {
			double *v = acc + 5 * tr;
			fprintf(o, " %.6f %.4f %.4f %.3f %.3f", v[0], v[1], v[2],
				10 * log10(fmax(v[3], 1e-30) / (norm * norm)), 10 * log10(fmax(v[4], 1e-30) / (norm * norm)));
		}
		fprintf(o, "\n");
		en->pct = (int)(99.0 * (p + 1) / m->np);
	}
	free(acc);
	fclose(o);
	en->pct = 100;
	en->state = 2;
	return NULL;
}

static int start(Engine *en, const char *prefix, const char *path, int doppler)
{
	if (en->state == 1) return 5;
	if (en->state != 0) pthread_join(en->th, NULL);
	freeModel(&en->m);
	en->state = 0;
	en->pct = 0;
	en->doppler = doppler;
	char file[4096];
	snprintf(file, sizeof file, "%s%s.dat", path, prefix);
	snprintf(en->m.out, sizeof en->m.out, "%s%s.raw", path, prefix);
	en->m.doppler = doppler;
	int ret = readModel(&en->m, file);
	if (ret != 0) return ret;
	for (int ai = 0; ai < 2; ai++) {
		Array *a = &en->m.a[ai];
		double f = en->m.freq + (en->m.ce ? (ai ? -1 : 1) * en->m.sepKhz / 2000.0 : 0);
		a->lambdaM = 299.792458 / f;
		a->k = 2 * M_PI * f * 1e6 / C_FT_PER_S;
		a->csbSum = 0;
		for (int e = 0; e < a->n; e++) a->csbSum += cabs(a->csb[e]);
	}
	en->state = 1;
	if (pthread_create(&en->th, NULL, run, en) != 0) { en->state = 3; return 6; }
	return 0;
}

static int progress(Engine *en, int *pct)
{
	*pct = en->pct;
	if (en->state == 3) return 3;
	if (en->state == 1) usleep(20000);
	return 0;
}

int ILSCalc_Start(const char *prefix, const char *path, const char *workDir, char flags)
{
	(void)workDir; (void)flags;
	return start(&engines[0], prefix, path, 0);
}

int ILSCalc_Start_New(const char *prefix, const char *path, const char *workDir, char flags)
{
	(void)workDir; (void)flags;
	return start(&engines[1], prefix, path, 1);
}

int ILSCalc_GetProgress(int *pct) { return progress(&engines[0], pct); }

int ILSCalc_GetProgress_New(int *pct) { return progress(&engines[1], pct); }
