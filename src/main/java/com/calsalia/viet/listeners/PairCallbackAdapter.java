/*
 * Empty accept and reject bodies so subclasses override just one outcome.
 */
package com.calsalia.viet.listeners;

public abstract class PairCallbackAdapter implements PairCallback {
    @Override
    public void onAccept() {
    }

    @Override
    public void onReject() {
    }
}
