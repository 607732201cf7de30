package unnamed;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;

/**
 * Holds the one OkHttpClient and Retrofit the app's API services share. NetworkInitializer fills
 * them; getRetrofit does so on first use if it has not run yet.
 */
public class RetrofitClient {

    public static String baseUrl = AppConfig.baseUrl;
    public static OkHttpClient httpClient;
    public static Retrofit retrofit;
    public static final HttpLoggingInterceptor loggingInterceptor =
            new HttpLoggingInterceptor(message -> DebugLog.debug("http", message))
                    .setLevel(HttpLoggingInterceptor.Level.BODY);

    public static synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            NetworkInitializer.initNetwork();
        }
        return retrofit;
    }

    public static synchronized OkHttpClient getHttpClient() {
        if (httpClient == null) {
            NetworkInitializer.initNetwork();
        }
        return httpClient;
    }
}
