/*
 * Builds the network stack and stores each part in RetrofitClient's static fields. It creates a
 * Gson instance from GsonFactory defaults and an OkHttp client with a shared millisecond timeout
 * and no connection retry. It then builds a Retrofit instance on the configured base URL that uses
 * that client.
 */
package unnamed;

import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetworkInitializer {

    public static void initNetwork() {
        RetrofitClient.baseUrl = AppConfig.baseUrl;
        GsonFactory gsonBuilder = new GsonFactory();
        gsonBuilder.applyDefaults();
        Gson gson = gsonBuilder.create();
        RetrofitClient.httpClient = new OkHttpClient.Builder()
                .connectTimeout(NetworkConfig.timeout, TimeUnit.MILLISECONDS)
                .readTimeout(NetworkConfig.timeout, TimeUnit.MILLISECONDS)
                .writeTimeout(NetworkConfig.timeout, TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(false)
                .addInterceptor(new RequestInterceptor())
                .addInterceptor(RetrofitClient.loggingInterceptor)
                .build();

        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(AppConfig.baseUrl);
        builder.client(RetrofitClient.httpClient);
        builder.addConverterFactory(GsonConverterFactory.create(gson));
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        RetrofitClient.retrofit = builder.build();
    }
}
