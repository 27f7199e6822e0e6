/*
 * Base for a single HTTP call. Subclasses supply onSuccess and onFailed, while the chained
 * addParams, post and setUrl calls fill the builders that RequestDispatcher reads when it sends
 * the request.
 */
package com.welmetor.glinklibrary.net;

import com.quickjoy.lib.jkhttp.Parameter;
import com.quickjoy.lib.jkhttp.Request;

public abstract class ApiRequest<T> {
    Parameter.Builder paramsBuilder = new Parameter.Builder();
    Request.Builder requestBuilder = new Request.Builder();
    Class<T> responseType;
    private String url;

    public final ApiRequest<T> addParams(String paramStr) {
        String[] params = paramStr.split("&");
        for (String p : params) {
            // Splits on the first '=' only, so "k=a=b" gives key k and value "a=b".
            String[] entry = p.split("=", 2);
            String key = entry[0];
            String value = entry[1];
            paramsBuilder.addParameter(key, value);
        }
        return this;
    }

    public final ApiRequest<T> post() {
        requestBuilder.post();
        return this;
    }

    public final ApiRequest<T> setUrl(String url) {
        requestBuilder.url(url);
        this.url = url;
        return this;
    }

    public abstract void onSuccess(T data);

    public abstract void onFailed(String msg);
}
