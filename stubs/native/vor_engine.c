/*
 * Plain stand-in for the VOR calculation engine (VOR_Mod3), which cannot be had.
 *
 * Built into lib./VOR_Mod3_new_64.so (with -DNEW_MODEL) and lib./VOR_Mod3_old_64.so and loaded by
 * selvinia.VORJNAEntryPoints through JNA. VORCalc_Start(runParams, workDir) reads runParams (the VOR
 * model text NPPMVOR.toStringILSCalc() writes), returns 0 at once and computes in its own thread;
 * VORCalc_GetProgress(pct) reports 0..100 and returns 3 on an error; VORCalc_Stop() ends the run.
 *
 * Physics (simple): the VOR antenna radiates exp(-jkr)/r at 113 MHz, plus its image in the ground
 * (reflection -1 on perfect ground, the Fresnel coefficient for horizontal polarisation otherwise)
 * or in the counterpoise (-1): the old model takes the counterpoise as an endless raised plane, the
 * new one only where the specular point falls on it, the ground elsewhere.
 * Each plate or wire of a group in use adds one reflected path through a point reflector at its
 * centre, with the physical-optics strength of its size, material and orientation. The bearing error
 * is the phase error of the 30 Hz variable signal: atan2(sum a sin(dth), 1 + sum a cos(dth)), where a
 * is the real part of scattered/direct (the RF phase counts) and dth the azimuth of the scatterer less
 * that of the aircraft; a Doppler VOR suppresses it tenfold. With no scatterer the error is 0.
 *
 * Output: runParams with the extension .PRN, the semicolon-separated text that
 * SimulationResults.fromPRNFile reads: one segment per active flight of the selected type, rows
 * x; bearing error (deg); direct; scattered; total signal (field relative to the free-space field
 * at 1 NM). x: radial (deg) for orbits and fixed points, range (NM) for radials, distance flown (NM)
 * for RNAV, as the VOR charts plot it.
 */
#include <complex.h>
#include <math.h>
#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

typedef double complex cplx;
typedef struct { double x, y, z; } vec;

#define D2R (M_PI / 180.0)
#define FT_PER_NM 6076.11549
#define FREQ_MHZ 113.0
#define LAMBDA_FT (983.571056 / FREQ_MHZ)

static vec v3(double x, double y, double z) { vec r = { x, y, z }; return r; }
static vec vsub(vec a, vec b) { return v3(a.x - b.x, a.y - b.y, a.z - b.z); }
static vec vadd(vec a, vec b) { return v3(a.x + b.x, a.y + b.y, a.z + b.z); }
static vec vmul(vec a, double s) { return v3(a.x * s, a.y * s, a.z * s); }
static double vdot(vec a, vec b) { return a.x * b.x + a.y * b.y + a.z * b.z; }
static double vlen(vec a) { return sqrt(vdot(a, a)); }
static vec vunit(vec a) { double l = vlen(a); return l > 0 ? vmul(a, 1.0 / l) : a; }
static vec vcross(vec a, vec b) { return v3(a.y * b.z - a.z * b.y, a.z * b.x - a.x * b.z, a.x * b.y - a.y * b.x); }
static double sinc(double x) { return fabs(x) < 1e-9 ? 1.0 : sin(x) / x; }

/* A reflector: centre, edges t (length w) and v (length h), normal n; wire: n zero, h the width. */
typedef struct { vec c, t, v, n; double w, h, refl; } Refl;

typedef struct { int type, fixed; double sRad, sNM, sAlt, eRad, eNM, eAlt, step; int active; } Flight;

typedef struct {
	int vorType, gnd;
	double antHt, cpHt, cpR, gndElev, north, east, magVar;
	int nf, nr, selType;
	Flight *f;
	Refl *r;
} Model;

void VORCalc_Stop(void);

static volatile int progressPct, failed, stopAsked, running;
static pthread_t worker;
static char inPath[4096];

/* Material reflection magnitudes at normal incidence (SCPlate's materials, VOR code - 1). */
static double materialRefl(int code)
{
	static const double epsr[] = { 1, 1, 10, 10, 2.8, 6, 3.4, 2.1, 12, 10, 5 };
	static const double sigma[] = { 2e6, 3.96e7, 1e-4, 5e-6, 1e-14, 1e-12, 0.0051, 0.008, 0.002, 0.002, 0.001 };
	if (code <= 0) return 0;
	if (code > 11) return 0.5;
	cplx e = epsr[code - 1] - I * 60.0 * (LAMBDA_FT * 0.3048) * sigma[code - 1];
	return cabs((1 - csqrt(e)) / (1 + csqrt(e)));
}

/* Horizontal-polarisation reflection of the ground plane (1-6) at grazing angle psi. */
static cplx groundRefl(int gnd, double psi)
{
	static const double epsr[] = { 0, 15, 4, 3, 81, 81 }, sigma[] = { 0, 0.005, 0.001, 0.0005, 0.01, 4 };
	if (gnd < 2 || gnd > 6) return -1;
	cplx e = epsr[gnd - 1] - I * 60.0 * (LAMBDA_FT * 0.3048) * sigma[gnd - 1];
	double s = sin(psi), c = cos(psi);
	cplx q = csqrt(e - c * c);
	return (s - q) / (s + q);
}

static vec antenna(const Model *m) { return v3(m->east, m->north, m->gndElev + m->antHt); }

/* Field of the VOR antenna (with its ground or counterpoise image) at p. */
static cplx vorField(const Model *m, vec p)
{
	double k = 2 * M_PI / LAMBDA_FT;
	vec a = antenna(m);
	double r = hypot(p.x - a.x, p.y - a.y), d1 = vlen(vsub(p, a));
	cplx e = cexp(-I * k * d1) / d1;
	double h = m->antHt, ht = p.z - m->gndElev, hc = m->antHt - m->cpHt, htc = ht - m->cpHt;
	cplx g = 0;
#ifdef NEW_MODEL
	if (m->cpR > 0 && hc > 0 && htc > 0 && r * hc / (hc + htc) <= m->cpR) {
#else
	if (m->cpR > 0 && m->cpHt > 0 && hc > 0) {
#endif
		h = hc; ht = htc; g = -1;
	}
	if (h <= 0 || ht <= 0) return e;
	double d2 = sqrt(r * r + (h + ht) * (h + ht));
	if (g == 0) g = groundRefl(m->gnd, atan2(h + ht, r));
	return e + g * cexp(-I * k * d2) / d2;
}

/* Field scattered by reflector s towards p (physical optics for a flat plate or a thin wire). */
static cplx scatField(const Model *m, const Refl *s, vec p)
{
	double k = 2 * M_PI / LAMBDA_FT;
	vec uin = vunit(vsub(s->c, antenna(m))), uout = vunit(vsub(p, s->c)), dl = vsub(uout, uin);
	double d2 = vlen(vsub(p, s->c)), f;
	if (vlen(s->n) > 0) {
		f = fabs(vdot(s->n, uin)) * sinc(k * s->w * vdot(dl, s->t) / 2) * sinc(k * s->h * vdot(dl, s->v) / 2);
	} else {
		vec pol = vunit(vcross(v3(0, 0, 1), uin));	/* horizontal E field along the wire */
		f = vdot(pol, s->t) * vdot(pol, s->t) * sinc(k * s->w * vdot(dl, s->t) / 2);
	}
	return vorField(m, s->c) * I / LAMBDA_FT * s->w * s->h * f * -s->refl * cexp(-I * k * d2) / d2;
}

static char *nextLine(char **p)
{
	while (**p == '\n' || **p == '\r' || **p == ' ' || **p == '\t') (*p)++;
	if (!**p) return NULL;
	char *l = *p, *e = strchr(l, '\n');
	if (e) { *e = 0; *p = e + 1; } else *p += strlen(l);
	for (int n = strlen(l); n > 0 && (l[n - 1] == '\r' || l[n - 1] == ' '); n--) l[n - 1] = 0;
	return l;
}

/* Returns 0 if the model was read. */
static int readModel(Model *m, char *txt)
{
	char *p = txt, *l;
	memset(m, 0, sizeof *m);
	m->selType = 1;
	if (!(l = nextLine(&p)) || sscanf(l, "%d %lf %lf %lf %lf %lf %lf %lf %d", &m->vorType, &m->antHt, &m->cpHt, &m->cpR,
		&m->gndElev, &m->north, &m->east, &m->magVar, &m->gnd) != 9) return 1;
	if (!(l = nextLine(&p)) || sscanf(l, "%d", &m->nf) != 1 || m->nf < 0) return 1;
	m->f = calloc(m->nf + 1, sizeof *m->f);
	for (int i = 0; i < m->nf; i++) {
		Flight *f = &m->f[i];
		if (!(l = nextLine(&p)) || sscanf(l, "%d %lf %lf %lf %lf %lf %lf %lf", &f->type, &f->sRad, &f->sNM, &f->sAlt,
			&f->eRad, &f->eNM, &f->eAlt, &f->step) != 8) return 1;
		f->fixed = strstr(l, "FIXED") != NULL;
		f->active = 1;
	}
	int cap = 16;
	m->r = malloc(cap * sizeof *m->r);
	while ((l = nextLine(&p)) && strncmp(l, "ENVIRONMENT_KEY_VALUES", 22) != 0) {
		int n, inUse;
		if (sscanf(l, "%d %d", &n, &inUse) != 2) return 1;
		for (int i = 0; i < n; i++) {
			char *h = nextLine(&p), *d = nextLine(&p);
			double a[8], mat = 0, flag = 1, dia = 0;
			if (!h || !d) return 1;
			Refl s;
			memset(&s, 0, sizeof s);
			if (sscanf(h, "PLATE %lf %lf", &mat, &flag) == 2) {
				if (sscanf(d, "%lf %lf %lf %lf %lf %lf %lf %lf", &a[0], &a[1], &a[2], &a[3], &a[4], &a[5], &a[6], &a[7]) != 8) return 1;
				vec pa = v3(a[0], a[1], a[4] + a[5]), pb = v3(a[2], a[3], a[4] + a[5]);
				s.t = vunit(vsub(pb, pa));
				vec n0 = v3(-s.t.y, s.t.x, 0);
				s.v = vadd(vmul(v3(0, 0, 1), cos(a[7] * D2R)), vmul(n0, sin(a[7] * D2R)));
				s.n = vunit(vcross(s.t, s.v));
				s.w = vlen(vsub(pb, pa));
				s.h = a[6];
				s.c = vadd(vmul(vadd(pa, pb), 0.5), vmul(s.v, a[6] / 2));
				s.refl = materialRefl((int)mat) * (flag == 2 ? -1 : 1);
			} else if (sscanf(h, "WIRE %lf", &dia) == 1) {
				if (sscanf(d, "%lf %lf %lf %lf %lf %lf %lf", &a[0], &a[1], &a[2], &a[3], &a[4], &a[5], &a[6]) != 7) return 1;
				vec pa = v3(a[0], a[1], a[6] + a[2]), pb = v3(a[3], a[4], a[6] + a[5]);
				s.t = vunit(vsub(pb, pa));
				s.w = vlen(vsub(pb, pa));
				s.h = dia + LAMBDA_FT / (2 * M_PI);
				s.c = vmul(vadd(pa, pb), 0.5);
				s.refl = 1;
			} else return 1;
			if (!inUse || s.refl == 0 || s.w <= 0 || s.h <= 0) continue;
			if (m->nr == cap) m->r = realloc(m->r, (cap *= 2) * sizeof *m->r);
			m->r[m->nr++] = s;
		}
	}
	while ((l = nextLine(&p))) {
		int i, a, t;
		if (sscanf(l, "FPVOR_SelectedType=%d", &t) == 1) m->selType = t;
		else if (sscanf(l, "FPVOR_Flight_%d=%d", &i, &a) == 2 && i >= 0 && i < m->nf) m->f[i].active = a;
	}
	return 0;
}

/* Horizontal position (global feet) at a radial (deg, true) and range (ft) from the VOR. */
static vec polar(const Model *m, double radDeg, double rFt, double alt)
{
	return v3(m->east + rFt * sin(radDeg * D2R), m->north + rFt * cos(radDeg * D2R), m->gndElev + alt);
}

/* The points of a flight and their x; returns their number, or -1. */
static int flightPoints(const Model *m, const Flight *f, vec **pts, double **xs)
{
	double span, len = 0;
	vec a = polar(m, f->sRad, f->sNM * FT_PER_NM, f->sAlt), b = polar(m, f->eRad, f->eNM * FT_PER_NM, f->eAlt);
	if (f->step <= 0) return -1;
	if (f->type == 1) span = f->eRad - f->sRad;
	else if (f->type == 2) span = f->eNM - f->sNM;
	else if (f->type == 3) span = (len = hypot(b.x - a.x, b.y - a.y)) / FT_PER_NM;
	else return -1;
	int n = (int)floor(fabs(span) / f->step + 1e-6) + 1;
	if (n > 2000000) return -1;
	double dir = span < 0 ? -1 : 1;
	*pts = malloc(n * sizeof **pts);
	*xs = malloc(n * sizeof **xs);
	for (int i = 0; i < n; i++) {
		double d = i * f->step, u = n > 1 && span != 0 ? d / fabs(span) : 0, alt = f->sAlt + u * (f->eAlt - f->sAlt);
		if (f->type == 1 && f->fixed) {
			double az = f->sRad + dir * d;
			(*pts)[i] = vadd(a, v3(60 * sin(az * D2R), 60 * cos(az * D2R), 0));
			(*xs)[i] = az;
		} else if (f->type == 1) {
			double az = f->sRad + dir * d;
			(*pts)[i] = polar(m, az, (f->sNM + u * (f->eNM - f->sNM)) * FT_PER_NM, alt);
			(*xs)[i] = az;
		} else if (f->type == 2) {
			double r = (f->sNM + dir * d) * FT_PER_NM;
			(*pts)[i] = polar(m, f->sRad, r, alt);
			(*xs)[i] = r / FT_PER_NM;
		} else {
			(*pts)[i] = v3(a.x + u * (b.x - a.x), a.y + u * (b.y - a.y), m->gndElev + alt);
			(*xs)[i] = u * len / FT_PER_NM;
		}
	}
	return n;
}

static double azimuthDeg(const Model *m, vec p) { return atan2(p.x - m->east, p.y - m->north) / D2R; }

static int run(void)
{
	Model m;
	FILE *f = fopen(inPath, "rb");
	if (!f) return 1;
	fseek(f, 0, SEEK_END);
	long sz = ftell(f);
	fseek(f, 0, SEEK_SET);
	char *txt = malloc(sz + 1);
	txt[fread(txt, 1, sz, f)] = 0;
	fclose(f);
	int bad = readModel(&m, txt), total = 0, done = 0, seg = 0, first = -1;
	free(txt);
	if (bad) return 1;
	for (int i = 0; i < m.nf; i++) {
		Flight *fl = &m.f[i];
		if (fl->active && (fl->fixed ? 4 : fl->type) == m.selType) {
			vec *p; double *x;
			int n = flightPoints(&m, fl, &p, &x);
			if (n < 0) return 1;
			free(p); free(x);
			total += n;
			if (first < 0) first = i;
		} else fl->active = 0;
	}
	if (first < 0) return 1;

	char out[4200];
	snprintf(out, sizeof out, "%s", inPath);
	char *dot = strrchr(out, '.'), *slash = strrchr(out, '/');
	if (dot && (!slash || dot > slash)) *dot = 0;
	strcat(out, ".PRN");
	FILE *o = fopen(out, "w");
	if (!o) return 1;
	Flight *h = &m.f[first];
	fprintf(o, "\" Test Type\"; \" St Radial\"; \"  St DME  \"; \" St Alt Ft\"; \"End Radial\"; \" End DME  \"; \"End Alt Ft\"; \"      Step\"\n");
	fprintf(o, " %d; %.4f; %.4f; %.2f; %.4f; %.4f; %.2f; %.4f\n", h->type, h->sRad, h->sNM, h->sAlt, h->eRad, h->eNM, h->eAlt, h->step);
	for (int i = 0; i < m.nf && !stopAsked; i++) {
		if (!m.f[i].active) continue;
		vec *p; double *x;
		int n = flightPoints(&m, &m.f[i], &p, &x);
		fprintf(o, "\"   Segment\"; \" Test Type\"; \"   Obs Pts\"\n %d; %d; %d\n", ++seg, m.f[i].type, n);
		fprintf(o, "\"         X\"; \" Brg Error\"; \" Direct SS\"; \"   Scat SS\"; \"  Total SS\"\n");
		for (int j = 0; j < n && !stopAsked; j++) {
			cplx ed = vorField(&m, p[j]), es = 0;
			double sy = 0, sx = 1, az = azimuthDeg(&m, p[j]);
			for (int k = 0; k < m.nr; k++) {
				cplx s = scatField(&m, &m.r[k], p[j]);
				double a = creal(s / ed), dth = (azimuthDeg(&m, m.r[k].c) - az) * D2R;
				sy += a * sin(dth);
				sx += a * cos(dth);
				es += s;
			}
			double err = m.nr ? atan2(sy, sx) / D2R : 0;
			if (m.vorType == 2) err /= 10;
			fprintf(o, " %.6f; %.6f; %.6g; %.6g; %.6g\n", x[j], err, cabs(ed) * FT_PER_NM, cabs(es) * FT_PER_NM, cabs(ed + es) * FT_PER_NM);
			progressPct = 99 * ++done / total;
		}
		free(p); free(x);
	}
	fclose(o);
	free(m.f); free(m.r);
	return stopAsked;
}

static void *work(void *arg)
{
	(void)arg;
	if (run()) failed = 1;
	else progressPct = 100;
	return NULL;
}

int VORCalc_Start(const char *runParams, const char *workDir)
{
	(void)workDir;
	VORCalc_Stop();
	snprintf(inPath, sizeof inPath, "%s", runParams);
	progressPct = failed = stopAsked = 0;
	if (pthread_create(&worker, NULL, work, NULL)) return 1;
	running = 1;
	return 0;
}

void VORCalc_Stop(void)
{
	if (!running) return;
	stopAsked = 1;
	pthread_join(worker, NULL);
	running = 0;
}

int VORCalc_GetProgress(int *pct)
{
	pct[0] = progressPct;
	return failed ? 3 : 0;
}
