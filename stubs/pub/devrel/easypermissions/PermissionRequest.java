/*
 * Stand-in for easypermissions' PermissionRequest (the published 3.0.0 takes AndroidX fragments
 * only): a permission request from an activity or a support-library fragment, with the texts of
 * its rationale dialog.
 */
package pub.devrel.easypermissions;

import android.app.Activity;
import android.support.v4.app.Fragment;

public final class PermissionRequest {
    final Activity activity;
    final Fragment fragment;
    final int requestCode;
    final String[] permissions;
    final int rationale;
    final int positiveButtonText;
    final int negativeButtonText;

    private PermissionRequest(Builder builder) {
        activity = builder.activity;
        fragment = builder.fragment;
        requestCode = builder.requestCode;
        permissions = builder.permissions;
        rationale = builder.rationale;
        positiveButtonText = builder.positiveButtonText;
        negativeButtonText = builder.negativeButtonText;
    }

    public static final class Builder {
        private final Activity activity;
        private final Fragment fragment;
        private final int requestCode;
        private final String[] permissions;
        private int rationale;
        private int positiveButtonText = android.R.string.ok;
        private int negativeButtonText = android.R.string.cancel;

        public Builder(Activity activity, int requestCode, String... permissions) {
            this.activity = activity;
            this.fragment = null;
            this.requestCode = requestCode;
            this.permissions = permissions;
        }

        public Builder(Fragment fragment, int requestCode, String... permissions) {
            this.activity = null;
            this.fragment = fragment;
            this.requestCode = requestCode;
            this.permissions = permissions;
        }

        /**
         * Only a string resource id is accepted here; the library's Builder also takes the
         * rationale as a String and a dialog theme through setTheme.
         */
        public Builder setRationale(int rationale) {
            this.rationale = rationale;
            return this;
        }

        public Builder setPositiveButtonText(int positiveButtonText) {
            this.positiveButtonText = positiveButtonText;
            return this;
        }

        public Builder setNegativeButtonText(int negativeButtonText) {
            this.negativeButtonText = negativeButtonText;
            return this;
        }

        public PermissionRequest build() {
            return new PermissionRequest(this);
        }
    }
}
