/*
 * Holds a single shared Retrofit setup for APIPrint calls, separate from RetrofitClient, with its
 * own base URL and 5-second timeouts. Calling setBaseUrl builds Retrofit on the cached
 * OkHttpClient, creates the APIPrint proxy at once and marks isInit. Until then retrofit is null
 * and getApiPrint would fail, so callers can check isInit first. The OkHttpClient is made on first
 * use and kept across base URL changes.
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

public class PrintClint {

    private Retrofit retrofit;
    private String baseUrl;
    private static volatile PrintClint instance;

    public static PrintClint getInstance() {
        if (instance == null) {
            // The volatile field and the second null check under the class lock keep two threads
            // from each creating an instance.
            synchronized (PrintClint.class) {
                if (instance == null) {
                    instance = new PrintClint();
                }
            }
        }
        return instance;
    }


    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;

        retrofit = new Retrofit.Builder()
                .baseUrl(instance.baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .client(instance.getOkHttpClient())
                .build();

        apiPrint =  retrofit.create(APIPrint.class);
        isInit = true;
    }


    private boolean isInit = false;

    public boolean isInit() {
        return isInit;
    }

    private OkHttpClient okHttpClient;

    public OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            // The header interceptor runs before the logging one; each timeout is 5 seconds.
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

    private APIPrint apiPrint;

    private Interceptor getHeaderInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                request = request.newBuilder()
                        .build();
                return chain.proceed(request);
            }
        };
    }

    private Interceptor getInterceptor() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // BODY level logs headers and full bodies of requests and responses.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return httpLoggingInterceptor;
    }

    /**
     * Returns the proxy made by setBaseUrl, which replaces it whenever it runs again.
     */
    public APIPrint getApiPrint() {
        if (apiPrint == null) {
            apiPrint = retrofit.create(APIPrint.class);
        }
        return apiPrint;
    }


}
