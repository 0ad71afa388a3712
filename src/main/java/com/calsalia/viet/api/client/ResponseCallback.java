package com.calsalia.viet.api.client;

import android.content.Context;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback bound to a screen's context. A success reaches onSuccess, whose default hands on to
 * onResult; a failure reaches onError, which shows the message itself. onFinish runs after either,
 * and its default hands on to onComplete.
 */
public class ResponseCallback<T> implements Callback<T> {
    protected final Context context;
    protected final Object tag;

    public ResponseCallback(Context context) {
        this(context, null);
    }

    public ResponseCallback(Context context, Object tag) {
        this.context = context;
        this.tag = tag;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        try {
            if (response.isSuccessful() && response.body() != null) {
                onSuccess(response.body());
            } else {
                // The message comes from ApiCallback.errorOf, e.g. "500 Internal Server Error"
                // when the body has none.
                onError(call, new Exception(ApiCallback.errorOf(response).getMessage()));
            }
        } finally {
            // onFinish runs even when onSuccess or onError throws; the exception still propagates
            // afterwards.
            onFinish();
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        try {
            onError(call, t);
        } finally {
            onFinish();
        }
    }

    public void onSuccess(T response) {
        onResult(response);
    }

    public void onResult(T response) {
    }

    public void onError(Call<T> call, Throwable t) {
        // Without a context no toast is shown. Overriding onError drops the toast entirely.
        if (context != null) {
            Toast.makeText(context, t.getMessage() != null ? t.getMessage() : t.toString(), Toast.LENGTH_LONG).show();
        }
    }

    public void onFinish() {
        onComplete();
    }

    public void onComplete() {
    }
}
