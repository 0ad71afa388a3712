/*
 * Four static methods that take a DealOptionsListener; each body is empty, so a call has no
 * effect.
 */
package com.calsalia.viet.listeners;

public abstract class AdHelper {
    public static void bindAd(DealOptionsListener listener) {}
    public static void unbindAd(DealOptionsListener listener) {}
    public static void showAd(DealOptionsListener listener) {}
    public static void hideAd(DealOptionsListener listener) {}
}
