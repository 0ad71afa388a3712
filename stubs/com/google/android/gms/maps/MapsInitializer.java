/*
 * Stand-in for Google Maps' MapsInitializer. The stand-in maps load nothing, so there is nothing
 * to set up before they are used.
 */
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {
    private MapsInitializer() {
    }

    public static void initialize(Context context) {
    }
}
