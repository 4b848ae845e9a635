/*
 * Builds one Retrofit client with Gson conversion and RxJava2 call adapters, and builds it again
 * whenever the base URL property changes.
 */
package net;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

// The API client for the base URL in the setting app.base_url; none while it is unset.
public final class RetrofitClient {

    private static Retrofit instance;
    private static String baseUrl;

    /**
     * Synchronized, so two first calls at once cannot build two clients.
     */
    public static synchronized Retrofit getInstance() {
        // Read on every call, so a changed property takes effect on the next getInstance.
        String url = System.getProperty("app.base_url");
        if (url == null || url.isEmpty()) {
            return null;
        }
        // Retrofit rejects a base URL without a trailing slash, so one is added: a value ending in
        // "api" becomes "api/".
        if (!url.endsWith("/")) {
            url += "/";
        }
        // Compared after the slash is added, so values with and without the slash share one
        // instance.
        if (instance == null || !url.equals(baseUrl)) {
            baseUrl = url;
            instance = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return instance;
    }
}
