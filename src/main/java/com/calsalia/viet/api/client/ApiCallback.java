package com.calsalia.viet.api.client;

import com.calsalia.viet.api.response.BaseResponse;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for one server call. A success reaches onSuccess, whose default hands on to
 * handleResponse; any failure, the network's included, reaches onError with a response that is
 * never null and carries a message, and onError's default hands on to onFailure.
 */
public class ApiCallback<T> implements Callback<T> {

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // A 2xx answer with no body goes to onError, so onSuccess never receives null.
        if (response.isSuccessful() && response.body() != null) {
            onSuccess(response.body());
        } else {
            onError(errorOf(response));
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // Some throwables have no message; toString() keeps at least the class name, so the
        // message is never null.
        onError(new BaseResponse(t.getMessage() != null ? t.getMessage() : t.toString()));
    }

    public void onSuccess(T response) {
        handleResponse(response);
    }

    public void handleResponse(T response) {
    }

    public void onError(BaseResponse response) {
        // This overload takes a BaseResponse, unlike Retrofit's onFailure(Call, Throwable).
        // Overriding onError skips it.
        onFailure(response);
    }

    public void onFailure(BaseResponse response) {
    }

    /**
     * The server's error body read as a BaseResponse; the HTTP status stands in for a missing
     * message.
     */
    static BaseResponse errorOf(Response<?> response) {
        BaseResponse error = null;
        try {
            if (response.errorBody() != null) {
                // The error body can be read only once.
                error = new Gson().fromJson(response.errorBody().string(), BaseResponse.class);
            }
        } catch (Exception ignored) {
            // not JSON: the status line below is the message
        }
        if (error == null || error.getMessage() == null) {
            // For example "404 Not Found" when the body has no message or is not JSON.
            error = new BaseResponse(response.code() + " " + response.message());
        }
        return error;
    }
}
