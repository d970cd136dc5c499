/*
 * Keeps one process-wide Retrofit setup for the APIImages calls, with its own base URL and
 * 5-second connect, read and write timeouts. setBaseUrl builds Retrofit over the lazily made
 * OkHttpClient, creates the APIImages proxy and sets isInit. getApiImages reads retrofit, which
 * stays null until then, so setBaseUrl has to run first. Later setBaseUrl calls replace Retrofit
 * and the proxy but keep the same OkHttpClient.
 */
package com.meltafen.hs_network_library;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ImagesClint {

    private Retrofit retrofit;
    private String baseUrl;
    private static volatile ImagesClint instance;

    public static ImagesClint getInstance() {
        if (instance == null) {
            synchronized (PrintClint.class) {
                if (instance == null) {
                    instance = new ImagesClint();
                }
            }
        }
        return instance;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;

        // Reads baseUrl and the client through the static instance, which is this object when
        // reached via getInstance. Retrofit throws IllegalArgumentException if the URL has a path
        // that does not end in a slash.
        retrofit = new Retrofit.Builder()
                .baseUrl(instance.baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .client(instance.getOkHttpClient())
                .build();

        apiImages =  retrofit.create(APIImages.class);
        isInit = true;
    }


    /**
     * Only ever set to true, by setBaseUrl; nothing resets it.
     */
    private boolean isInit = false;

    public boolean isInit() {
        return isInit;
    }

    private OkHttpClient okHttpClient;

    public OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient().newBuilder()
                    .addInterceptor(getHeaderInterceptor())
                    .addInterceptor(getInterceptor())
                    .connectTimeout(5, TimeUnit.SECONDS)
                    .readTimeout(5, TimeUnit.SECONDS)
                    .writeTimeout(5, TimeUnit.SECONDS)
                    .build();
        }
        return okHttpClient;
    }

    private APIImages apiImages;

    private Interceptor getHeaderInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // Rebuilds the request without changes, so it goes out as it came in.
                request = request.newBuilder()
                        .build();
                return chain.proceed(request);
            }
        };
    }

    private Interceptor getInterceptor() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // BODY level logs the headers and full body of each request and response.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return httpLoggingInterceptor;
    }

    public APIImages getApiImages() {
        if (apiImages == null) {
            apiImages = retrofit.create(APIImages.class);
        }
        return apiImages;
    }


}
