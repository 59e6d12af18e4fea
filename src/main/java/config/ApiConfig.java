package config;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Server and gateway addresses. Each is a setting (a system property) so that a run can point the
 * app at another machine; the defaults are the addresses the app ships with.
 */
public final class ApiConfig {
    private static ApiService api;
    private static String apiBaseUrl;

    private ApiConfig() {
    }

    public static String getBaseUrl() {
        return System.getProperty("matka.baseUrl", "http://127.0.0.1:8080/");
    }

    public static String getNoticeUrl() {
        return getBaseUrl() + "notice";
    }

    public static String getImbOrderUrl() {
        return System.getProperty("matka.imbUrl", "https://secure-stage.imb.org.in/api/create-order");
    }

    public static String getPay0OrderUrl() {
        return System.getProperty("matka.pay0Url", "https://pay0.shop/api/create-order");
    }

    public static String getEkqrOrderUrl() {
        return System.getProperty("matka.ekqrUrl", "https://api.ekqr.in/api/create_order");
    }

    /** The backend's calls; answers are handed to callbacks on the main thread. */
    public static synchronized ApiService getApi() {
        if (api == null || !getBaseUrl().equals(apiBaseUrl)) {
            Handler main = new Handler(Looper.getMainLooper());
            apiBaseUrl = getBaseUrl();
            api = new Retrofit.Builder()
                    .baseUrl(apiBaseUrl)
                    .callbackExecutor(main::post)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return api;
    }
}
