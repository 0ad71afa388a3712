/*
 * Builds a BusinessFollowingHelper by hand from a Context. init takes the application from
 * VietApp_.getInstance() and sets activity only for an Activity context; otherwise it logs a
 * warning. attach reruns init for a new context, keeping the previous activity when the new
 * context is not an Activity.
 */
package com.calsalia.viet.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.calsalia.viet.VietApp_;

public final class CommandUtilsFactory extends BusinessFollowingHelper {
    private Context context;

    public static CommandUtilsFactory create(Context context) {
        return new CommandUtilsFactory(context);
    }

    private CommandUtilsFactory(Context context) {
        this.context = context;
        init();
    }

    private void init() {
        session = VietApp_.getInstance();
        if (context instanceof Activity) {
            activity = (Activity) context;
        } else {
            Log.w("CommandUtils_", "Due to Context class " + context.getClass().getSimpleName() + ", the @RootContext Activity won't be populated");
        }
    }

    public void attach(Context context) {
        this.context = context;
        init();
    }
}
