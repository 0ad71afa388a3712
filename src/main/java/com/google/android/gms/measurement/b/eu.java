/*
 * Carries an app's metadata (ids, package name, version, times, flags, OS version and country) as
 * an immutable Parcelable. Each field has a number from 2 to 19 that appears three times: on the
 * field, on the matching parameter of the second constructor, and in the writeToParcel call that
 * writes it. writeToParcel emits the fields in ascending number order between an opening and a
 * closing call to c_2.a. The first constructor checks appId through ae.a and maps an empty
 * gmpAppId to null, while the second takes its arguments in number order and stores them as given.
 */
package com.google.android.gms.measurement.b;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.android.gms.common.internal.ae;

@com.google.android.gms.common.internal.b.d_2.f_2(a = { 1, 20 })
@com.google.android.gms.common.internal.b.d_2.a_2(a = "AppMetadataCreator")
public final class eu extends com.google.android.gms.common.internal.b.a_2 {
	// Android's Parcelable contract needs this public static CREATOR to rebuild instances from a
	// Parcel; here it is an ev instance.
	public static final Parcelable.Creator<eu> CREATOR = new ev();
	@com.google.android.gms.common.internal.b.d_2.c_2(a = 2)
	public final String a;
	@com.google.android.gms.common.internal.b.d_2.c_2(a = 3)
	public final String b;
	@com.google.android.gms.common.internal.b.d_2.c_2(a = 4)
	public final String c;
	// Field number 11 although declared fourth; its write in writeToParcel sits between numbers 10
	// and 12, not in declaration order.
	@com.google.android.gms.common.internal.b.d_2.c_2(a = 11, e = "Integer.MIN_VALUE")
	public final long j;
	@com.google.android.gms.common.internal.b.d_2.c_2(a = 5)
	public final String d;
	@com.google.android.gms.common.internal.b.d_2.c_2(a = 6)
	public final long e;
	@com.google.android.gms.common.internal.b.d_2.c_2(a = 7)
	public final long f;
	@com.google.android.gms.common.internal.b.d_2.c_2(a = 8)
	public final String g;
	@com.google.android.gms.common.internal.b.d_2.c_2(d = "true", a = 9)
	public final boolean h;
	@com.google.android.gms.common.internal.b.d_2.c_2(a = 10)
	public final boolean i;
	@com.google.android.gms.common.internal.b.d_2.c_2(a = 12)
	public final String k;
	@com.google.android.gms.common.internal.b.d_2.c_2(a = 13)
	public final long l;
	@com.google.android.gms.common.internal.b.d_2.c_2(a = 14)
	public final long m;
	@com.google.android.gms.common.internal.b.d_2.c_2(a = 15)
	public final int n;
	@com.google.android.gms.common.internal.b.d_2.c_2(d = "true", a = 16)
	public final boolean o;
	@com.google.android.gms.common.internal.b.d_2.c_2(d = "true", a = 17)
	public final boolean p;
	@com.google.android.gms.common.internal.b.d_2.c_2(a = 18)
	public final boolean q;
	@com.google.android.gms.common.internal.b.d_2.c_2(a = 19)
	public final String r;

	// Parameter order here differs from the field numbers: timeZoneOffset comes fourth but is
	// field 11, so callers must match by position in this list, not by number.
	eu(final String appId, final String gmpAppId,
			final String appInstanceId, final long timeZoneOffset,
			final String packageName, final long firstOpenTime,
			final long sessionStartTime, final String appVersion,
			final boolean analyticsEnabled, final boolean adsEnabled,
			final String osVersion, final long lastUpdateTime,
			final long lastRunTime, final int appVersionCode,
			final boolean consentGranted, final boolean firstOpenEnabled,
			final boolean debugEnabled, final String country) {
		// Only appId goes through ae.a; none of the other arguments is checked here.
		ae.a(appId);
		this.a = appId;
		// An empty or null gmpAppId is stored as null, so "" becomes null and "x" stays "x"; the
		// second constructor skips this step.
		this.b = TextUtils.isEmpty(gmpAppId) ? null : gmpAppId;
		this.c = appInstanceId;
		this.j = timeZoneOffset;
		this.d = packageName;
		this.e = firstOpenTime;
		this.f = sessionStartTime;
		this.g = appVersion;
		this.h = analyticsEnabled;
		this.i = adsEnabled;
		this.k = osVersion;
		this.l = lastUpdateTime;
		this.m = lastRunTime;
		this.n = appVersionCode;
		this.o = consentGranted;
		this.p = firstOpenEnabled;
		this.q = debugEnabled;
		this.r = country;
	}

	// Each parameter's number matches the field it is assigned to, and the parameters run from 2
	// to 19 in order, so timeZoneOffset sits at position 11 here.
	@com.google.android.gms.common.internal.b.d_2.b_2
	eu(@com.google.android.gms.common.internal.b.d_2.e_2(a = 2) final String appId,
			@com.google.android.gms.common.internal.b.d_2.e_2(a = 3) final String gmpAppId,
			@com.google.android.gms.common.internal.b.d_2.e_2(a = 4) final String appInstanceId,
			@com.google.android.gms.common.internal.b.d_2.e_2(a = 5) final String packageName,
			@com.google.android.gms.common.internal.b.d_2.e_2(a = 6) final long firstOpenTime,
			@com.google.android.gms.common.internal.b.d_2.e_2(a = 7) final long sessionStartTime,
			@com.google.android.gms.common.internal.b.d_2.e_2(a = 8) final String appVersion,
			@com.google.android.gms.common.internal.b.d_2.e_2(a = 9) final boolean analyticsEnabled,
			@com.google.android.gms.common.internal.b.d_2.e_2(a = 10) final boolean adsEnabled,
			@com.google.android.gms.common.internal.b.d_2.e_2(a = 11) final long timeZoneOffset,
			@com.google.android.gms.common.internal.b.d_2.e_2(a = 12) final String osVersion,
			@com.google.android.gms.common.internal.b.d_2.e_2(a = 13) final long lastUpdateTime,
			@com.google.android.gms.common.internal.b.d_2.e_2(a = 14) final long lastRunTime,
			@com.google.android.gms.common.internal.b.d_2.e_2(a = 15) final int appVersionCode,
			@com.google.android.gms.common.internal.b.d_2.e_2(a = 16) final boolean consentGranted,
			@com.google.android.gms.common.internal.b.d_2.e_2(a = 17) final boolean firstOpenEnabled,
			@com.google.android.gms.common.internal.b.d_2.e_2(a = 18) final boolean debugEnabled,
			@com.google.android.gms.common.internal.b.d_2.e_2(a = 19) final String country) {
		// Values are stored exactly as passed, with no ae.a check and no empty-to-null mapping, so
		// an empty gmpAppId stays empty.
		this.a = appId;
		this.b = gmpAppId;
		this.c = appInstanceId;
		this.j = timeZoneOffset;
		this.d = packageName;
		this.e = firstOpenTime;
		this.f = sessionStartTime;
		this.g = appVersion;
		this.h = analyticsEnabled;
		this.i = adsEnabled;
		this.k = osVersion;
		this.l = lastUpdateTime;
		this.m = lastRunTime;
		this.n = appVersionCode;
		this.o = consentGranted;
		this.p = firstOpenEnabled;
		this.q = debugEnabled;
		this.r = country;
	}

	@Override
	public final void writeToParcel(final Parcel dest, final int flags) {
		// beginPos is returned by the opening call and handed back to the closing call at the end;
		// every field write must sit between the two.
		int beginPos = com.google.android.gms.common.internal.b.c_2.a(dest);
		// String fields pass false as the last argument; long, int and boolean fields use the
		// three-argument form.
		com.google.android.gms.common.internal.b.c_2.a(dest, 2, this.a, false);
		com.google.android.gms.common.internal.b.c_2.a(dest, 3, this.b, false);
		com.google.android.gms.common.internal.b.c_2.a(dest, 4, this.c, false);
		com.google.android.gms.common.internal.b.c_2.a(dest, 5, this.d, false);
		com.google.android.gms.common.internal.b.c_2.a(dest, 6, this.e);
		com.google.android.gms.common.internal.b.c_2.a(dest, 7, this.f);
		com.google.android.gms.common.internal.b.c_2.a(dest, 8, this.g, false);
		com.google.android.gms.common.internal.b.c_2.a(dest, 9, this.h);
		com.google.android.gms.common.internal.b.c_2.a(dest, 10, this.i);
		// timeZoneOffset is written here as field 11 to keep the numbers ascending, even though
		// the field is declared earlier.
		com.google.android.gms.common.internal.b.c_2.a(dest, 11, this.j);
		com.google.android.gms.common.internal.b.c_2.a(dest, 12, this.k, false);
		com.google.android.gms.common.internal.b.c_2.a(dest, 13, this.l);
		com.google.android.gms.common.internal.b.c_2.a(dest, 14, this.m);
		com.google.android.gms.common.internal.b.c_2.a(dest, 15, this.n);
		com.google.android.gms.common.internal.b.c_2.a(dest, 16, this.o);
		com.google.android.gms.common.internal.b.c_2.a(dest, 17, this.p);
		com.google.android.gms.common.internal.b.c_2.a(dest, 18, this.q);
		com.google.android.gms.common.internal.b.c_2.a(dest, 19, this.r, false);
		// Closes the block opened at the start by passing back the position saved in beginPos.
		com.google.android.gms.common.internal.b.c_2.a(dest, beginPos);
	}
}
