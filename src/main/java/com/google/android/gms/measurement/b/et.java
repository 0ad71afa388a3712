/*
 * Holds one app's stored settings, ids, times and counters in memory, keyed by the package name
 * fixed at construction, with a flag A that records whether any value has changed since a() last
 * cleared it. Every getter and setter first calls a.q().d(), and so does the constructor. Each
 * setter ORs into A whether the new value differs from the old one, comparing strings through eq.c
 * and numbers and booleans with !=, and then stores the new value. s() advances the bundle index g
 * by one and wraps it to zero past 2147483647, and A() hands out the pending value z once and then
 * clears it.
 */
package com.google.android.gms.measurement.b;

import android.support.annotation.aw;
import android.text.TextUtils;

import com.google.android.gms.common.internal.ae;

final class et {
	/**
	 * Context supplied at construction; every accessor goes through it before touching a field.
	 */
	private final av a;
	private final String b;
	// set whenever a stored value changes
	private boolean A;
	private String c;
	private String d;
	private long h;
	private long i;
	private long k;
	private long m;
	private long n;
	private String e;
	private String z;
	private String f;
	private String j;
	private String l;
	private String s;
	private long t;
	private long u;
	private long v;
	private long B;
	private long C;
	private boolean r;
	private long p;
	private long w;
	private long y;
	private long x;
	/**
	 * Bundle index: f only accepts values of zero or more, and s keeps it at or below 2147483647
	 * by wrapping.
	 */
	private long g;
	private boolean o;
	private boolean q_2;

	@aw
	et(final av context, final String packageName) {
		ae.a(context);
		ae.a(packageName);
		this.a = context;
		this.b = packageName;

		// Made after both fields are assigned, the same call that every accessor makes first.
		context.q().d();
	}

	@aw
	public final String b() {
		this.a.q().d();
		return this.b;
	}

	@aw
	public final String c() {
		this.a.q().d();
		return this.c;
	}

	@aw
	public final void a(final String gmpAppId) {
		this.a.q().d();
		// eq.c gets the old value first and the new one second, and A is ORed with its negation,
		// so a setter can move A from false to true but never back; only a() clears it.
		this.A |= !eq.c(this.c, gmpAppId);
		this.c = gmpAppId;
	}

	@aw
	public final String d() {
		this.a.q().d();
		return this.d;
	}

	@aw
	public final void b(String appInstanceId) {
		this.a.q().d();

		// An empty id is stored as null, so d() returns null rather than an empty string, and ""
		// and null are compared as the same stored value.
		if (TextUtils.isEmpty(appInstanceId)) {
			appInstanceId = null;
		}

		this.A |= !eq.c(this.d, appInstanceId);
		this.d = appInstanceId;
	}

	@aw
	public final long h() {
		this.a.q().d();
		return this.h;
	}

	@aw
	public final void a(final long lastBundleTime) {
		this.a.q().d();
		// Writing the value already held leaves A as it was; for example, with h at 500, a(500)
		// keeps A unchanged while a(600) sets it.
		this.A |= this.h != lastBundleTime;
		this.h = lastBundleTime;
	}

	@aw
	public final long i() {
		this.a.q().d();
		return this.i;
	}

	@aw
	public final void b(final long firstOpenTime) {
		this.a.q().d();
		this.A |= this.i != firstOpenTime;
		this.i = firstOpenTime;
	}

	@aw
	public final long k() {
		this.a.q().d();
		return this.k;
	}

	@aw
	public final void c(final long lastSessionTime) {
		this.a.q().d();
		this.A |= this.k != lastSessionTime;
		this.k = lastSessionTime;
	}

	@aw
	public final long m() {
		this.a.q().d();
		return this.m;
	}

	@aw
	public final void d(final long sessionStartTime) {
		this.a.q().d();
		this.A |= this.m != sessionStartTime;
		this.m = sessionStartTime;
	}

	@aw
	public final long n() {
		this.a.q().d();
		return this.n;
	}

	@aw
	public final void e(final long sessionDuration) {
		this.a.q().d();
		this.A |= this.n != sessionDuration;
		this.n = sessionDuration;
	}

	@aw
	public final String f() {
		this.a.q().d();
		return this.e;
	}

	@aw
	public final void d(final String appToken) {
		this.a.q().d();
		this.A |= !eq.c(this.e, appToken);
		this.e = appToken;
	}

	@aw
	public final String A() {
		this.a.q().d();
		// z is read before it is cleared, so the caller gets the value and a second call returns
		// null.
		String pendingAppId = this.z;
		// Clearing goes through the setter, so it takes part in the same change tracking as any
		// other write.
		h(null);
		return pendingAppId;
	}

	@aw
	public final String z() {
		this.a.q().d();
		return this.z;
	}

	@aw
	public final void h(final String pendingAppId) {
		this.a.q().d();
		this.A |= !eq.c(this.z, pendingAppId);
		this.z = pendingAppId;
	}

	@aw
	public final String g() {
		this.a.q().d();
		return this.f;
	}

	@aw
	public final void e(final String country) {
		this.a.q().d();
		this.A |= !eq.c(this.f, country);
		this.f = country;
	}

	@aw
	public final String j() {
		this.a.q().d();
		return this.j;
	}

	@aw
	public final void f(final String osVersion) {
		this.a.q().d();
		this.A |= !eq.c(this.j, osVersion);
		this.j = osVersion;
	}

	@aw
	public final String l() {
		this.a.q().d();
		return this.l;
	}

	@aw
	public final void g(final String appKey) {
		this.a.q().d();
		this.A |= !eq.c(this.l, appKey);
		this.l = appKey;
	}

	@aw
	public final String e() {
		this.a.q().d();
		return this.s;
	}

	@aw
	public final void c(String firebaseInstanceId) {
		this.a.q().d();

		// Same normalisation as the app instance id: an empty value is stored as null.
		if (TextUtils.isEmpty(firebaseInstanceId)) {
			firebaseInstanceId = null;
		}

		this.A |= !eq.c(this.s, firebaseInstanceId);
		this.s = firebaseInstanceId;
	}

	@aw
	public final long t() {
		this.a.q().d();
		return this.t;
	}

	@aw
	public final void i(final long sessionCount) {
		this.a.q().d();
		this.A |= this.t != sessionCount;
		this.t = sessionCount;
	}

	@aw
	public final long u() {
		this.a.q().d();
		return this.u;
	}

	@aw
	public final void j(final long trialStartTime) {
		this.a.q().d();
		this.A |= this.u != trialStartTime;
		this.u = trialStartTime;
	}

	@aw
	public final long v() {
		this.a.q().d();
		return this.v;
	}

	@aw
	public final void k(final long trialEnd) {
		this.a.q().d();
		this.A |= this.v != trialEnd;
		this.v = trialEnd;
	}

	@aw
	public final long w() {
		this.a.q().d();
		return this.w;
	}

	@aw
	public final void l(final long appLaunchCount) {
		this.a.q().d();
		this.A |= this.w != appLaunchCount;
		this.w = appLaunchCount;
	}

	@aw
	public final long q() {
		this.a.q().d();
		return this.B;
	}

	@aw
	public final void g(final long lastUpdateTime) {
		this.a.q().d();
		this.A |= this.B != lastUpdateTime;
		this.B = lastUpdateTime;
	}

	@aw
	public final long r() {
		this.a.q().d();
		return this.C;
	}

	@aw
	public final void h(final long lastRunTime) {
		this.a.q().d();
		this.A |= this.C != lastRunTime;
		this.C = lastRunTime;
	}

	@aw
	public final void f(final long bundleIndex) {
		// The index must be zero or more; the check is handed to ae.b before the context call or
		// any field change.
		ae.b(bundleIndex >= 0L);
		this.a.q().d();
		this.A |= this.g != bundleIndex;
		this.g = bundleIndex;
	}

	@aw
	public final void s() {
		this.a.q().d();
		// Worked example: with g at 41 the new index is 42; with g at 2147483647 it becomes
		// 2147483648, which is over the limit, so the index is reset to 0.
		long recentBundleIndex = this.g + 1L;

		if (recentBundleIndex > 2147483647L) {
			// The warning carries this.b passed through q.a.
			this.a.r().i().a("Bundle index overflow. appId",
					q.a(this.b));
			recentBundleIndex = 0L;
		}

		// Set without comparing, because the stored index always differs afterwards: it either
		// goes up by one or drops from above the limit to 0.
		this.A = true;
		this.g = recentBundleIndex;
	}

	@aw
	public final long p() {
		this.a.q().d();
		return this.g;
	}

	@aw
	public final long x() {
		this.a.q().d();
		return this.y;
	}

	@aw
	public final void m(final long lastSettingsFetch) {
		this.a.q().d();
		this.A |= this.y != lastSettingsFetch;
		this.y = lastSettingsFetch;
	}

	@aw
	public final long y() {
		this.a.q().d();
		return this.x;
	}

	@aw
	public final void n(final long settingsVersion) {
		this.a.q().d();
		this.A |= this.x != settingsVersion;
		this.x = settingsVersion;
	}

	@aw
	public final long B() {
		this.a.q().d();
		return this.p;
	}

	@aw
	public final void o(final long val) {
		this.a.q().d();
		this.A |= this.p != val;
		this.p = val;
	}

	@aw
	public final boolean C() {
		this.a.q().d();
		return this.q_2;
	}

	@aw
	public final void b(final boolean enabled) {
		this.a.q().d();
		this.A |= this.q_2 != enabled;
		this.q_2 = enabled;
	}

	@aw
	public final boolean D() {
		this.a.q().d();
		return this.r;
	}

	@aw
	public final void c(final boolean consentGranted) {
		this.a.q().d();
		this.A |= this.r != consentGranted;
		this.r = consentGranted;
	}

	@aw
	public final boolean o() {
		this.a.q().d();
		return this.o;
	}

	@aw
	public final void a(final boolean enabled) {
		this.a.q().d();
		this.A |= this.o != enabled;
		this.o = enabled;
	}

	@aw
	public final void a() {
		this.a.q().d();
		// The only place A goes back to false; any setter that changes a value afterwards sets it
		// again.
		this.A = false;
	}
}
