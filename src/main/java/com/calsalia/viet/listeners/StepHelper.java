/*
 * Static dispatch methods with empty bodies; neither calls the given StepListener.
 */
package com.calsalia.viet.listeners;

public abstract class StepHelper {
    public static void dispatchStart(StepListener l, int step) {
    }

    public static void dispatchFinish(StepListener l, int step) {
    }
}
