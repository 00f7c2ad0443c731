/*
 * Builds and keeps one Retrofit proxy of ShakeMpuntainApi that every presenter reaches through
 * getShakeMpuntainApis. The first call creates the OkHttp client, wraps it in Retrofit with Gson
 * conversion and RxJava2 call adapting, and stores the proxy; later calls return the stored one.
 * The client keeps a 100 MB disk cache and runs Myintercepter both before and after the network,
 * so that requests made offline are answered from the cache. The client also runs two interceptors
 * taken from OkHttpUtil.
 */
package com.ay.shakemountain.model.http;

import com.ay.shakemountain.constance.Constance;
import com.ay.shakemountain.model.api.ShakeMpuntainApi;
import com.ay.shakemountain.utils.SystemUtils;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpManager {

    /**
     * Null until the first getShakeMpuntainApis call, then reused for the life of the process.
     */
    private static ShakeMpuntainApi mShakeMpuntainApi;

    private static Retrofit getRetrofit(){
        return  new Retrofit.Builder()
                .baseUrl(Constance.SERVER_URL)
                .client(getOkhttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Each call makes a new Cache over the same directory, but only getServerApis reaches this
     * method, and only while mShakeMpuntainApi is still null.
     */
    private static OkHttpClient getOkhttpClient(){
        File file = new File(Constance.PATH_CACHE);
        // 100 MB disk cache
        Cache cache = new Cache(file, 104857600L);

        // Myintercepter is added twice. As a network interceptor, it rewrites Cache-Control before
        // OkHttp stores the response, so entries cached while online are stored with max-age=0 and
        // count as stale at once.
        return new OkHttpClient.Builder()
                .cache(cache)
                .addInterceptor(new Myintercepter())
                .addInterceptor(OkHttpUtil.getInterceptor())
                .addInterceptor(OkHttpUtil.getInterceptorHeader())
                .addNetworkInterceptor(new Myintercepter())
                .writeTimeout(10L, TimeUnit.SECONDS)
                .readTimeout(10L, TimeUnit.SECONDS)
                .connectTimeout(10L,TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build();
    }

    /**
     * The cast is unchecked: T is inferred from the caller's assignment to a ShakeMpuntainApi
     * field, so it matches the created proxy.
     */
    @SuppressWarnings("unchecked")
    private synchronized static <T> T getServerApis() {
        return (T) getRetrofit().create(ShakeMpuntainApi.class);
    }

    public static ShakeMpuntainApi getShakeMpuntainApis() {
        // The null check and the assignment both run under the class monitor, so concurrent first
        // calls are serialized and only the first one builds the proxy. The inner block re-enters
        // the monitor the thread already holds.
        synchronized (HttpManager.class) {
            if (mShakeMpuntainApi == null) {
                synchronized (HttpManager.class) {
                    mShakeMpuntainApi = getServerApis();
                }
            }
        }
        return mShakeMpuntainApi;
    }

    private static class Myintercepter implements Interceptor {
        @Override public Response intercept(Chain chain) throws IOException {

            Request request = chain.request();

            // When offline, FORCE_CACHE makes OkHttp answer only from the disk cache, and a
            // request with no cached entry gets a 504 reply instead of a network attempt.
            if (!SystemUtils.checkNetWork()) {
                request = request.newBuilder()
                        .cacheControl(CacheControl.FORCE_CACHE)
                        .build();

            }
            Response originalResponse = chain.proceed(request);

            // The network is checked again after proceed, so the header written here follows the
            // state at the moment the response arrives.
            if (SystemUtils.checkNetWork()) {
                int maxAge = 0; // read from cache for 0 minute
                return originalResponse.newBuilder()
                        .removeHeader("Pragma")
                        .header("Cache-Control", "public ,max-age=" + maxAge)
                        .build();
            } else {
                // 60*60*24*28 = 2,419,200 seconds, which is 28 days.
                int maxStale = 60 * 60 * 24 * 28; // tolerate 4-weeks stale
                return originalResponse.newBuilder()
                        .removeHeader("Pragma")
                        .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                        .build();
            }
        }

    }
}
