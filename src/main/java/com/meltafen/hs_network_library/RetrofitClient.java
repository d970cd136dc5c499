/*
 * Owns the shared Retrofit and OkHttpClient for eleven API interfaces and hands out lazily
 * created, cached proxies for them. setBaseUrl has to run before any getter, because it is the
 * only place Retrofit is built. Each later setBaseUrl call rebuilds Retrofit and clears all eleven
 * proxies. The iconUrl and cutFileUrl prefixes are only stored and returned here.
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

public class RetrofitClient {

    private Retrofit retrofit;
    /**
     * Overwritten by setBaseUrl before any Retrofit is built; retrofit stays null until that call.
     */
    private String baseUrl = "https://app.cutter-vendor.example/api/";


    /**
     * Returns the prefix exactly as stored; nothing here joins it to a file name or checks for a
     * trailing slash.
     */
    public String getCutFileUrl() {
        return cutFileUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    //用于存储切刀图片 icon前缀
    private String iconUrl = "https://storage.cutter-vendor.example/";

    //用于存储切刀线条 icon前缀
    private String cutFileUrl = "https://storage.cutter-vendor.example/model/";

    /**
     * Builds a new Retrofit and drops the cached api proxies, so the next getter creates them
     * against the new base URL; the OkHttpClient is reused.
     */
    public void setBaseUrl(String baseUrl) {
        // Must be assigned first, because the builder below reads it back through
        // instance.baseUrl.
        this.baseUrl = baseUrl;

        // instance is the same object as this when reached through getInstance. The shared
        // OkHttpClient is reused, so its interceptors and 30-second timeouts carry over. Retrofit
        // rejects a base URL whose path lacks a trailing slash.
        retrofit = new Retrofit.Builder()
                .baseUrl(instance.baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .client(instance.getOkHttpClient())
                .build();

        // Clearing every cached proxy makes the lazy getters recreate them on the new Retrofit; a
        // proxy left in place would keep calling the old base URL.
        apiAccount = null;
        apiDevice = null;
        apiUser = null;
        apiStatistics = null;
        apiPhone = null;
        apiDownload = null;
        apiForget = null;
        apiLogin = null;
        apiRegister = null;
        apiWallet = null;
        apiCut = null;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setCutFileUrl(String cutFileUrl) {
        this.cutFileUrl = cutFileUrl;
    }

    /**
     * volatile lets the unlocked first check in getInstance see a fully built object.
     */
    private // 单例对象
    static volatile RetrofitClient instance = null;

    public static RetrofitClient getInstance() {
        if (instance == null) {
            synchronized (RetrofitClient.class) {
                if (instance == null) {
                    instance = new RetrofitClient();
                }
            }
        }
        return instance;
    }

    /**
     * Private, so the only instance comes from getInstance.
     */
    private RetrofitClient() {
    }

    private Interceptor getHeaderInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // Rebuilds the request unchanged; no header is added at this stage, so TOKENKEY
                // comes only from the per-method @Header parameters.
                request = request.newBuilder()
                        .build();
                return chain.proceed(request);
            }
        };
    }

    private Interceptor getInterceptor() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // 不在日志中输出令牌
        httpLoggingInterceptor.redactHeader("TOKENKEY");
        // BODY level logs full request and response headers and bodies, with the TOKENKEY value
        // masked by the line above.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return httpLoggingInterceptor;
    }

    private OkHttpClient okHttpClient;

    /**
     * Built once on the first call and shared by every Retrofit that setBaseUrl creates; cancelAll
     * depends on this field being set.
     */
    public OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient().newBuilder()
                    .addInterceptor(getHeaderInterceptor())
                    .addInterceptor(getInterceptor())
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return okHttpClient;
    }


    private APIAccount apiAccount;
    private APIDevice apiDevice;
    private APIUser apiUser;
    private APIStatistics apiStatistics;
    private APIPhone apiPhone;
    private APIDownload apiDownload;
    private APIForget apiForget;
    private APILogin apiLogin;
    private APIRegister apiRegister;
    private APIWallet apiWallet;
    private APICut apiCut;

    /**
     * Each getter creates its proxy once per Retrofit and needs setBaseUrl to have run, since
     * retrofit is otherwise null.
     */
    public APIAccount getApiAccount() {
        if (apiAccount == null) {
            apiAccount = retrofit.create(APIAccount.class);
        }
        return apiAccount;
    }

    public APIDevice getApiDevice() {
        if (apiDevice == null) {
            apiDevice = retrofit.create(APIDevice.class);
        }
        return apiDevice;
    }


    public APIUser getApiUser() {
        if (apiUser == null) {
            apiUser = retrofit.create(APIUser.class);
        }
        return apiUser;
    }

    public APIStatistics getApiStatistics() {
        if (apiStatistics == null) {
            apiStatistics = retrofit.create(APIStatistics.class);
        }
        return apiStatistics;
    }

    public APIPhone getApiPhone() {
        if (apiPhone == null) {
            apiPhone = retrofit.create(APIPhone.class);
        }
        return apiPhone;
    }

    public APIDownload getApiDownload() {
        if (apiDownload == null) {
            apiDownload = retrofit.create(APIDownload.class);
        }
        return apiDownload;
    }

    public APIForget getApiForget() {
        if (apiForget == null) {
            apiForget = retrofit.create(APIForget.class);
        }
        return apiForget;
    }

    public APILogin getApiLogin() {
        if (apiLogin == null) {
            apiLogin = retrofit.create(APILogin.class);
        }
        return apiLogin;
    }

    public APIRegister getApiRegister() {
        if (apiRegister == null) {
            apiRegister = retrofit.create(APIRegister.class);
        }
        return apiRegister;
    }


    public APIWallet getApiWallet() {
        if (apiWallet == null) {
            apiWallet = retrofit.create(APIWallet.class);
        }
        return apiWallet;
    }

    public APICut getApiCut() {
        if (apiCut == null) {
            apiCut = retrofit.create(APICut.class);
        }
        return apiCut;
    }

    public void cancelAll() {
        // Cancels queued and running calls from every proxy, since all of them share this
        // dispatcher. okHttpClient is null until getOkHttpClient or setBaseUrl has run.
        okHttpClient.dispatcher().cancelAll();
    }

}
