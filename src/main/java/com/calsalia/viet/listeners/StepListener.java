/*
 * Callbacks for a numbered step starting, finishing or failing.
 */
package com.calsalia.viet.listeners;

public interface StepListener {
    void onStepStarted(int step);

    void onStepFinished(int step);

    void onStepFailed(int step);
}
