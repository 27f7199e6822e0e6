package com.lantarel.reslibrary.net;

import com.quickjoy.lib.jkhttp.Parameter;
import com.quickjoy.lib.jkhttp.Request;

import java.lang.reflect.ParameterizedType;

/**
 * 一次平台请求：参数、地址和回调
 */
public abstract class HttpRequest<T> {
    private Parameter.Builder paramsBuilder = new Parameter.Builder();
    private Request.Builder requestBuilder = new Request.Builder();

    public HttpRequest<T> addParameter(String paramStr) {
        for (String p : paramStr.split("&")) {
            String[] entry = p.split("=", 2);
            paramsBuilder.addParameter(entry[0], entry.length > 1 ? entry[1] : "");
        }
        return this;
    }

    public HttpRequest<T> post() {
        requestBuilder.post();
        return this;
    }

    public HttpRequest<T> setUrl(String url) {
        requestBuilder.url(url);
        return this;
    }

    public Request getRequest() {
        return requestBuilder.parameter(paramsBuilder.build()).build();
    }

    public Class<T> getClz() {
        return (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    public abstract void onSuccess(T object);

    public abstract void onFailed(String errmsg);

    public void onFailed(int code, String errmsg) {
        onFailed(errmsg);
    }
}
