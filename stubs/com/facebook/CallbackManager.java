/*
 * Stand-in for the Facebook SDK's CallbackManager. No Facebook activity is started here, so no
 * activity result belongs to it: onActivityResult handles nothing and returns false.
 */
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
