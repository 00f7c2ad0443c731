package com.ay.shakemountain.model.http;

import com.ay.shakemountain.constance.Constance;
import com.ay.shakemountain.utils.LogUtil;
import com.ay.shakemountain.utils.UserInfo;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Application interceptors of the API client: request logging, and the Authorization header.
 */
public class OkHttpUtil {

    public static Interceptor getInterceptor() {
        return chain -> {
            Request request = chain.request();
            Response response = chain.proceed(request);
            LogUtil.showLog(Constance.D, request.method() + " " + request.url() + " -> " + response.code());
            return response;
        };
    }

    /**
     * Authorization: the user's uqid while logged in; no header otherwise.
     */
    public static Interceptor getInterceptorHeader() {
        return chain -> {
            Request request = chain.request();
            if (UserInfo.getInstance().isLogin()) {
                request = request.newBuilder().header("Authorization", UserInfo.getInstance().getUserId()).build();
            }
            return chain.proceed(request);
        };
    }
}
