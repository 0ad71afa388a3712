/*
 * Stand-in for Play services' Api: names a service a GoogleApiClient is built for. The stand-in
 * client needs nothing from it.
 */
package com.google.android.gms.common.api;

public final class Api {
}
