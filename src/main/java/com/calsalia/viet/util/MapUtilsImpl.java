/*
 * Builds a GoogleLocationHelper by hand from a Context. init sets the application and, for an
 * Activity context, activity, then calls buildClient, which needs that activity. attach reruns
 * init, so it replaces the client and location request with new ones.
 */
package com.calsalia.viet.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.calsalia.viet.VietApp_;

public final class MapUtilsImpl extends GoogleLocationHelper {
    private Context context;

    public static MapUtilsImpl create(Context context) {
        return new MapUtilsImpl(context);
    }

    private MapUtilsImpl(Context context) {
        this.context = context;
        init();
    }

    private void init() {
        session = VietApp_.getInstance();
        if (context instanceof Activity) {
            activity = (Activity) context;
        } else {
            Log.w("GoogleMapApiUtils_", "Due to Context class " + context.getClass().getSimpleName() + ", the @RootContext Activity won't be populated");
        }

        buildClient();
    }

    public void attach(Context context) {
        this.context = context;
        init();
    }
}
