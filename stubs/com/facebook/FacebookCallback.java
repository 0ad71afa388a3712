/*
 * Stand-in for the Facebook SDK's FacebookCallback: what a sign-in reports to its caller.
 */
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
