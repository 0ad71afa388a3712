package com.calsalia.viet.api.client;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.calsalia.viet.BuildConfig;
import com.calsalia.viet.VietApplication;
import com.calsalia.viet.api.ApiService;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit client over ApiService. The server's base URL is a setting: the system property
 * "viet.baseUrl", else BuildConfig.BASE_URL. The signed-in session (the app's device id) rides on
 * every request in the SESSION_HEADER header. Callbacks run on the main thread, where the screens
 * that receive them live.
 */
public class ApiClient {
    public static final String SESSION_HEADER = "Session-Id";

    /**
     * The service and the URL it was built for; both change together under the class lock.
     */
    private static ApiService service;
    private static String serviceUrl;

    /** The server's base URL, ending in "/"; the app's files (photos) are served under it too. */
    public static String baseUrl() {
        // Retrofit rejects a base URL that does not end in "/".
        return System.getProperty("viet.baseUrl", BuildConfig.BASE_URL);
    }

    public static synchronized ApiService getInstance() {
        String baseUrl = baseUrl();
        // A changed viet.baseUrl takes effect on the next call. An ApiService obtained earlier
        // keeps the old URL.
        if (service == null || !baseUrl.equals(serviceUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        Request.Builder request = chain.request().newBuilder();
                        VietApplication app = VietApplication.getInstance();
                        // Read when each request is sent, so signing in or out applies to later
                        // requests without rebuilding the client.
                        String session = app == null ? null : app.getDeviceId();
                        // An empty session (signed out) sends no header at all.
                        if (!TextUtils.isEmpty(session)) {
                            request.header(SESSION_HEADER, session);
                        }
                        return chain.proceed(request.build());
                    })
                    .build();
            service = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ApiService.class);
            serviceUrl = baseUrl;
        }
        return service;
    }

    /**
     * The same service as getInstance().
     */
    public static ApiService getService() {
        return getInstance();
    }

    /**
     * The same service as getInstance().
     */
    public static ApiService getApi() {
        return getInstance();
    }
}
