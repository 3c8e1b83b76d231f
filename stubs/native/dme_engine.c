/*
 * Plain stand-in for the DME calculation engine, which cannot be had.
 *
 * Built into the program lib./DME_Engine; NPPMDME runs it from the project root as
 *   ./lib./DME_Engine <path><prefix>.dat
 * and it exits 0 on success. It reads the "MLS MATHEMATICAL MODEL INPUT DATA FILE" that
 * NPPMDME.toStringILSCalc() writes: SECTION 2/3 (uplink and downlink FREQUENCY, SIGMIN), SECTION 4
 * (the plates, feet, the DME antenna at the origin), SECTION 12 (the flight path: RADIAL, ORBIT,
 * STRAIGHT, SEGMENTED or DISTANCE; the orbit's azimuth bounds come from the <FPDME> block after END OF
 * INPUT), SECTION 13 (output prefixes and suffixes).
 *
 * Physics (simple): per link, the direct pulse and one reflected pulse per plate, whose relative
 * amplitude a (complex) is the physical-optics strength of the plate at the link's frequency and whose
 * extra path is D. A reflection arriving within the pulse rise time shifts the leading edge:
 *   static error (ft) = sum w D Re(a) / (1 + sum w Re(a)),  w = 1 - D / (c * 2.5 us)  (0 beyond).
 * Reflections weaker than SIGMIN (dB below the direct pulse) are ignored. Dynamic: the static error
 * averaged over the stretch the aircraft flies between two samples; PFE: the dynamic error through a
 * 0.5 rad/s low-pass; CMN: dynamic less PFE; MD: multipath/direct ratio (dB); TD: delay of the strongest
 * reflection (ns). Mean: the average of uplink and downlink. With no plate every error is 0.
 *
 * Output, per link prefix (UP, DN, MEAN) and suffix (.CMN .STA .DYN .PFE .MD .TD): one "x y" pair per
 * line. x: azimuth (deg) for ORBIT, range from the DME (NM) for RADIAL, distance along the centreline
 * from the DME (NM) for STRAIGHT, distance flown (NM for SEGMENTED, feet for DISTANCE).
 */
#include <complex.h>
#include <math.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/stat.h>

typedef double complex cplx;
typedef struct { double x, y, z; } vec;

#define D2R (M_PI / 180.0)
#define FT_PER_NM 6076.11549
#define C_FT_PER_US 983.571056
#define RISE_FT (2.5 * C_FT_PER_US)
#define NLINK 2
#define NKIND 6

static vec v3(double x, double y, double z) { vec r = { x, y, z }; return r; }
static vec vsub(vec a, vec b) { return v3(a.x - b.x, a.y - b.y, a.z - b.z); }
static vec vadd(vec a, vec b) { return v3(a.x + b.x, a.y + b.y, a.z + b.z); }
static vec vmul(vec a, double s) { return v3(a.x * s, a.y * s, a.z * s); }
static double vdot(vec a, vec b) { return a.x * b.x + a.y * b.y + a.z * b.z; }
static double vlen(vec a) { return sqrt(vdot(a, a)); }
static vec vunit(vec a) { double l = vlen(a); return l > 0 ? vmul(a, 1.0 / l) : a; }
static vec vcross(vec a, vec b) { return v3(a.y * b.z - a.z * b.y, a.z * b.x - a.x * b.z, a.x * b.y - a.y * b.x); }
static double sinc(double x) { return fabs(x) < 1e-9 ? 1.0 : sin(x) / x; }

typedef struct { vec c, t, v, n; double w, h, refl; } Plate;

static Plate plates[64];
static int nPlates;
static double freqMhz[NLINK] = { 1041, 978 }, sigMin[NLINK] = { -80, -80 };
static char prefix[3][512] = { "./DME/UP/DMEUPLNK", "./DME/DN/DMEDNLNK", "./DME/MEAN/DMEMEAN" };
static char suffix[NKIND][32] = { ".CMN", ".STA", ".DYN", ".PFE", ".MD", ".TD" };

static int np, cap;
static vec *pos, *step;		/* flight points and the motion from each to the next sample */
static double *xs, *dt;

static void addPoint(vec p, vec s, double x, double t)
{
	if (np == cap) {
		cap = cap ? 2 * cap : 1024;
		pos = realloc(pos, cap * sizeof *pos); step = realloc(step, cap * sizeof *step);
		xs = realloc(xs, cap * sizeof *xs); dt = realloc(dt, cap * sizeof *dt);
	}
	pos[np] = p; step[np] = s; xs[np] = x; dt[np++] = t;
}

/* Samples every inc feet from a to b; x is xa plus the distance flown times xPerFt, or the range (NM) if xPerFt is 0. */
static void addLine(vec a, vec b, double inc, double vel, double xa, double xPerFt, int last)
{
	double len = vlen(vsub(b, a));
	int n = len > 0 ? (int)ceil(len / inc - 1e-9) : 0;
	vec u = vunit(vsub(b, a));
	for (int i = 0; i <= n; i++) {
		if (i == n && !last) break;
		double d = i < n ? i * inc : len;
		vec p = vadd(a, vmul(u, d));
		addPoint(p, vmul(u, inc), xPerFt ? xa + d * xPerFt : hypot(p.x, p.y) / FT_PER_NM, inc / vel);
	}
}

static char *trim(char *s)
{
	while (*s == ' ' || *s == '\t') s++;
	for (int n = strlen(s); n > 0 && strchr(" \t\r\n", s[n - 1]); n--) s[n - 1] = 0;
	return s;
}

static double num(const char *s, double dflt)
{
	char *e;
	double v = strtod(s, &e);
	return e == s ? dflt : v;
}

/* Returns 0 if the file was read and the flight path made. */
static int readModel(char *txt)
{
	char type[32] = "", *l, *next;
	int sec = 0, rows = 0, nseg = 0;
	double faf = 0, vel = 0, inc = 0, angle = 0, sdist = 0, edist = 0, elev = 0, radius = 0;
	double seg[256][5];
	vec datum = v3(0, 0, 0);
	char *lo = strstr(txt, "lowAzimuthDeg="), *hi = strstr(txt, "highAzimuthDeg=");
	double azLo = lo ? num(lo + 14, -30) : -30, azHi = hi ? num(hi + 15, 30) : 30;
	if (strncmp(trim(txt), "*******************MLS MATHEMATICAL MODEL INPUT DATA FILE", 57) != 0) return 1;
	for (l = txt; l && strncmp(l, "END OF INPUT", 12) != 0; l = next) {
		next = strchr(l, '\n');
		if (next) *next++ = 0;
		char *s = trim(l), *colon = strchr(s, ':');
		if (*s == '*') continue;
		if (strncmp(s, "SECTION", 7) == 0) { sec = atoi(s + 7); continue; }
		if (strncmp(s, "--", 2) == 0) { rows = 1; continue; }
		int link = sec == 2 ? 0 : sec == 3 ? 1 : -1;
		if (sec == 4 && nPlates < 64) {
			int i, flag;
			double a[8];
			if (sscanf(s, "%d %lf %lf %lf %lf %lf %lf %lf %d %lf", &i, &a[0], &a[1], &a[2], &a[3], &a[4], &a[5], &a[6], &flag, &a[7]) == 10) {
				Plate *p = &plates[nPlates];
				vec pa = v3(a[0], a[1], a[4]), pb = v3(a[2], a[3], a[4]);
				p->t = vunit(vsub(pb, pa));
				p->v = vadd(vmul(v3(0, 0, 1), cos(a[6] * D2R)), vmul(v3(-p->t.y, p->t.x, 0), sin(a[6] * D2R)));
				p->n = vunit(vcross(p->t, p->v));
				p->w = vlen(vsub(pb, pa));
				p->h = a[5];
				p->c = vadd(vmul(vadd(pa, pb), 0.5), vmul(p->v, a[5] / 2));
				p->refl = a[7] * (flag == 1 ? -1 : 1);
				if (p->w > 0 && p->h > 0 && p->refl != 0) nPlates++;
			}
			continue;
		}
		if (sec == 12 && rows && nseg < 256 && sscanf(s, "%*d %lf %lf %lf %lf %lf", &seg[nseg][0], &seg[nseg][1], &seg[nseg][2], &seg[nseg][3], &seg[nseg][4]) == 5) {
			nseg++;
			continue;
		}
		if (!colon) continue;
		*colon = 0;
		char *k = trim(s), *v = trim(colon + 1);
		if (link >= 0 && !strcmp(k, "FREQUENCY")) freqMhz[link] = num(v, freqMhz[link]);
		else if (link >= 0 && !strcmp(k, "SIGMIN")) sigMin[link] = num(v, sigMin[link]);
		else if (sec == 12 && !strcmp(k, "TYPE")) sscanf(v, "%31s", type);
		else if (sec == 12 && !strcmp(k, "FAF")) faf = num(v, faf);
		else if (sec == 12 && !strcmp(k, "DATUM")) sscanf(v, "%lf %lf %lf", &datum.x, &datum.y, &datum.z);
		else if (sec == 12 && !strcmp(k, "VELOCITY")) vel = num(v, vel);
		else if (sec == 12 && !strcmp(k, "INCREMENT")) inc = num(v, inc);
		else if (sec == 12 && !strcmp(k, "ANGLE")) angle = num(v, angle);
		else if (sec == 12 && !strcmp(k, "SDIST")) sdist = num(v, sdist);
		else if (sec == 12 && !strcmp(k, "EDIST")) edist = num(v, edist);
		else if (sec == 12 && !strcmp(k, "ELEV")) elev = num(v, elev);
		else if (sec == 12 && !strcmp(k, "RADIUS")) radius = num(v, radius);
		else if (sec == 13 && !strcmp(k, "UPLINK")) snprintf(prefix[0], sizeof prefix[0], "%s", v);
		else if (sec == 13 && !strcmp(k, "DOWNLINK")) snprintf(prefix[1], sizeof prefix[1], "%s", v);
		else if (sec == 13 && !strcmp(k, "MEAN")) snprintf(prefix[2], sizeof prefix[2], "%s", v);
		else if (sec == 13 && !strcmp(k, "SUFFIXES"))
			sscanf(v, "%31s %31s %31s %31s %31s %31s", suffix[0], suffix[1], suffix[2], suffix[3], suffix[4], suffix[5]);
	}
	if (!l) return 1;
	if (vel <= 0 || inc <= 0) return 2;
	if (!strcmp(type, "RADIAL")) {
		vec u = v3(cos(angle * D2R), sin(angle * D2R), 0);
		addLine(vadd(vmul(u, sdist * FT_PER_NM), v3(0, 0, elev)), vadd(vmul(u, edist * FT_PER_NM), v3(0, 0, elev)), inc, vel, 0, 0, 1);
	} else if (!strcmp(type, "ORBIT")) {
		double r = radius * FT_PER_NM, dAz = inc / r / D2R * (azHi < azLo ? -1 : 1);
		if (r <= 0) return 2;
		int n = (int)floor((azHi - azLo) / dAz + 1e-9);
		for (int i = 0; i <= n; i++) {
			double az = azLo + i * dAz;
			addPoint(v3(r * cos(az * D2R), r * sin(az * D2R), elev), vmul(v3(-sin(az * D2R), cos(az * D2R), 0), inc * (dAz < 0 ? -1 : 1)), az, inc / vel);
		}
	} else if (!strcmp(type, "STRAIGHT")) {
		/* straight-in from the final approach fix on a 3 degree path down to the datum */
		double x = faf * FT_PER_NM;
		vec a = v3(x, 0, x * tan(3 * D2R));
		addLine(a, datum, inc, vel, x / FT_PER_NM, vunit(vsub(datum, a)).x / FT_PER_NM, 1);
	} else if (!strcmp(type, "SEGMENTED") || !strcmp(type, "DISTANCE")) {
		double done = 0, per = !strcmp(type, "SEGMENTED") ? 1 / FT_PER_NM : 1;
		for (int i = 0; i + 1 < nseg; i++) {
			vec a = v3(seg[i][0], seg[i][1], seg[i][2]), b = v3(seg[i + 1][0], seg[i + 1][1], seg[i + 1][2]);
			if (seg[i][3] <= 0 || seg[i][4] <= 0) return 2;
			addLine(a, b, seg[i][4], seg[i][3], done * per, per, i + 2 == nseg);
			done += vlen(vsub(b, a));
		}
	} else return 2;
	return np > 0 ? 0 : 2;
}

/* Static range error (ft) at p on a link of wavelength lam, the multipath/direct ratio and the strongest delay (ft). */
static double staticError(vec p, double lam, double sigMinDb, double *ratio, double *delay)
{
	double k = 2 * M_PI / lam, d0 = fmax(vlen(p), 1), num = 0, den = 0, best = 0;
	*ratio = 0;
	*delay = 0;
	for (int i = 0; i < nPlates; i++) {
		Plate *s = &plates[i];
		double d1 = fmax(vlen(s->c), 1), d2 = fmax(vlen(vsub(p, s->c)), 1), d = d1 + d2 - d0;
		vec uin = vunit(s->c), dl = vsub(vunit(vsub(p, s->c)), uin);
		double f = fabs(vdot(s->n, uin)) * sinc(k * s->w * vdot(dl, s->t) / 2) * sinc(k * s->h * vdot(dl, s->v) / 2);
		cplx a = I / lam * s->w * s->h * f * -s->refl * d0 / (d1 * d2) * cexp(-I * k * d);
		if (cabs(a) == 0 || 20 * log10(cabs(a)) < sigMinDb) continue;
		double w = d < RISE_FT ? 1 - d / RISE_FT : 0;
		num += w * d * creal(a);
		den += w * creal(a);
		*ratio += cabs(a);
		if (cabs(a) > best) { best = cabs(a); *delay = d; }
	}
	return num / fmax(1 + den, 0.05);
}

/* Makes the folders of a file path. */
static void mkdirs(char *file)
{
	for (char *s = file + 1; *s; s++)
		if (*s == '/') { *s = 0; mkdir(file, 0777); *s = '/'; }
}

static int writeFile(int link, int kind, double *y)
{
	char f[sizeof prefix + sizeof suffix];
	snprintf(f, sizeof f, "%s%s", prefix[link], suffix[kind]);
	mkdirs(f);
	FILE *o = fopen(f, "w");
	if (!o) return 1;
	for (int i = 0; i < np; i++) fprintf(o, "%.6f %.6f\n", xs[i], y[i]);
	return fclose(o) != 0;
}

int main(int argc, char **argv)
{
	if (argc < 2) { fprintf(stderr, "usage: DME_Engine <model>.dat\n"); return 1; }
	FILE *f = fopen(argv[1], "rb");
	if (!f) { fprintf(stderr, "cannot read %s\n", argv[1]); return 1; }
	fseek(f, 0, SEEK_END);
	long sz = ftell(f);
	fseek(f, 0, SEEK_SET);
	char *txt = malloc(sz + 1);
	txt[fread(txt, 1, sz, f)] = 0;
	fclose(f);
	int r = readModel(txt);
	if (r) { fprintf(stderr, r == 1 ? "not a DME model file\n" : "no usable flight path\n"); return 2; }

	double *out[3][NKIND];
	for (int l = 0; l < 3; l++)
		for (int k = 0; k < NKIND; k++) out[l][k] = calloc(np, sizeof(double));
	for (int l = 0; l < NLINK; l++) {
		double lam = C_FT_PER_US / freqMhz[l], ratio, delay, dummy, pfe = 0;
		for (int i = 0; i < np; i++) {
			double dyn = 0;
			out[l][1][i] = staticError(pos[i], lam, sigMin[l], &ratio, &delay);
			for (int j = 0; j < 16; j++)
				dyn += staticError(vadd(pos[i], vmul(step[i], (j + 0.5) / 16 - 0.5)), lam, sigMin[l], &dummy, &dummy) / 16;
			pfe = i == 0 ? dyn : pfe + (dyn - pfe) * (1 - exp(-0.5 * dt[i]));
			out[l][0][i] = dyn - pfe;
			out[l][2][i] = dyn;
			out[l][3][i] = pfe;
			out[l][4][i] = ratio > 0 ? fmax(20 * log10(ratio), -100) : -100;
			out[l][5][i] = delay / C_FT_PER_US * 1000;
		}
	}
	for (int k = 0; k < NKIND; k++)
		for (int i = 0; i < np; i++)
			out[2][k][i] = k == 4 ? fmax(20 * log10((pow(10, out[0][4][i] / 20) + pow(10, out[1][4][i] / 20)) / 2), -100)
				: (out[0][k][i] + out[1][k][i]) / 2;
	for (int l = 0; l < 3; l++)
		for (int k = 0; k < NKIND; k++)
			if (writeFile(l, k, out[l][k])) { fprintf(stderr, "cannot write %s%s\n", prefix[l], suffix[k]); return 3; }
	printf("DME_Engine: %d points, %d plates\n", np, nPlates);
	return 0;
}
