/*
 * Stand-in for easypermissions' EasyPermissions (the published 3.0.0 takes AndroidX fragments
 * only), working with support-library fragments: checks permissions, asks for them through the
 * activity or fragment (after a rationale dialog when Android says one should be shown), and once
 * every asked permission is granted runs the receivers' @AfterPermissionGranted methods.
 */
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class EasyPermissions {
    private EasyPermissions() {
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Unlike the library, which runs the granted path at once when every permission is already
     * held, this stub always asks the system.
     */
    public static void requestPermissions(PermissionRequest request) {
        boolean showRationale = false;
        for (String permission : request.permissions) {
            showRationale |= request.fragment != null
                    ? request.fragment.shouldShowRequestPermissionRationale(permission)
                    : ActivityCompat.shouldShowRequestPermissionRationale(request.activity, permission);
        }
        Activity activity = request.fragment != null ? request.fragment.getActivity() : request.activity;
        // A rationale of 0 skips the dialog here; the library shows a default rationale text
        // instead.
        if (showRationale && request.rationale != 0 && activity != null) {
            new AlertDialog.Builder(activity)
                    .setMessage(request.rationale)
                    .setPositiveButton(request.positiveButtonText, (dialog, which) -> ask(request))
                    .setNegativeButton(request.negativeButtonText, null)
                    .setCancelable(false)
                    .show();
        } else {
            ask(request);
        }
    }

    private static void ask(PermissionRequest request) {
        if (request.fragment != null) {
            request.fragment.requestPermissions(request.permissions, request.requestCode);
        } else {
            ActivityCompat.requestPermissions(request.activity, request.permissions, request.requestCode);
        }
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults,
                                                  Object... receivers) {
        if (grantResults.length == 0) {
            return;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                // Denials end here silently; the library also tells receivers implementing its
                // PermissionCallbacks which permissions were granted or denied.
                return;
            }
        }
        for (Object receiver : receivers) {
            for (Class<?> type = receiver.getClass(); type != null; type = type.getSuperclass()) {
                for (Method method : type.getDeclaredMethods()) {
                    AfterPermissionGranted annotation = method.getAnnotation(AfterPermissionGranted.class);
                    if (annotation != null && annotation.value() == requestCode) {
                        invoke(receiver, method);
                    }
                }
            }
        }
    }

    private static void invoke(Object receiver, Method method) {
        try {
            method.setAccessible(true);
            method.invoke(receiver);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Cannot run " + method, e);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException("Running " + method + " failed", e.getCause());
        }
    }
}
