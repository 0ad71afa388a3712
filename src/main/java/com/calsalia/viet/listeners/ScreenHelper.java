/*
 * Three static methods taking a ScreenListener; each body is empty, so no listener callback is
 * invoked.
 */
package com.calsalia.viet.listeners;

public abstract class ScreenHelper {
    public static void showScreen(ScreenListener listener) {

    }

    public static void hideScreen(ScreenListener listener) {

    }

    public static void resetScreen(ScreenListener listener) {

    }


}
