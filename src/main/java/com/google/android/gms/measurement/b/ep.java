/*
 * Immutable record of a named value with origin, app id and timestamp; name, app id and value go
 * through ae.a, origin does not.
 */
package com.google.android.gms.measurement.b;

import com.google.android.gms.common.internal.ae;

final class ep {
	final long d;
	final Object e;
	final String a;
	final String b;
	final String c;

	ep(final String name, final String origin, final String appId,
			final long timestamp, final Object value) {
		ae.a(name);
		ae.a(appId);
		ae.a(value);

		this.a = name;
		this.b = origin;
		this.c = appId;
		this.d = timestamp;
		this.e = value;
	}
}
