/*
 * Shared singleton that runs each ApiRequest on a cached thread pool and hands the outcome back
 * through a Handler. request performs the HTTP call on a worker thread, then packs the response,
 * the request and its resolved response class into a PendingResult message. handleMessage decodes
 * the JSON envelope and either caches and delivers the data or calls onFailed after setting
 * errorCode. Nothing is sent until context has been set.
 */
package com.welmetor.glinklibrary.net;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.welmetor.glinklibrary.utils.ADLog;
import com.google.gson.Gson;
import com.quickjoy.lib.jkhttp.HttpClient;
import com.quickjoy.lib.jkhttp.Response;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public final class RequestDispatcher {
    private static RequestDispatcher instance;

    private ExecutorService executor;
    public Context context;
    HashMap<String, Object> cache;
    Handler handler;
    /**
     * Tag for completed-request messages; messages with other what values are ignored.
     */
    private final int resultWhat = 1;
    /**
     * Shared by all requests and overwritten on failure: -1 for a body that is not JSON, -2 for no
     * response, -3 for an unsuccessful response.
     */
    int errorCode;

    private RequestDispatcher() {
        // The no-argument Handler uses the Looper of the thread that first calls getInstance, so
        // the callbacks run on that thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == resultWhat) {
                    final PendingResult pendingResult = (PendingResult) msg.obj;
                    final ApiRequest request = pendingResult.request;
                    Response resp = pendingResult.response;
                    final Class resultClass = pendingResult.resultClass;
                    final String[] cacheKey = pendingResult.params;

                    // A null response means the call threw on the worker thread.
                    if (resp != null) {
                        JSONObject result = null;
                        try {
                            result = resp.asJsonObject();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            errorCode = -1;
                            request.onFailed("");
                            return;
                        }
                        // A successful body looks like {"result":"true","data":...}. If "result"
                        // is missing, both strings stay empty and the failure branch runs; with no
                        // readable "error" either, the message is empty.
                        if (resp.isSuccessful()) {
                            Gson gson = new Gson();
                            String isSuccessful = "";
                            String data = "";
                            try {
                                isSuccessful = result.getString("result");
                                data = result.getString("data");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            if ("true".equals(isSuccessful)) {
                                Object obj = data;
                                // For ApiRequest<String> the data stays the raw string; any other
                                // type parameter is parsed from it with Gson.
                                if (!"java.lang.String".equals(resultClass.getName())) {
                                    obj = gson.fromJson(data, resultClass);
                                }
                                // The first extra argument given to request becomes the cache key
                                // for the decoded result; with no extra arguments nothing is
                                // cached.
                                if (cacheKey.length > 0) {
                                    cache.put(cacheKey[0], obj);
                                }
                                request.onSuccess(obj);
                            } else {
                                String errorMessage = "";
                                try {
                                    JSONObject error = new JSONObject(result.getString("error"));
                                    errorMessage = error.getString("message");
                                    errorCode = error.getInt("");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // The message comes from error.message inside the "error" field,
                                // or stays empty if that cannot be parsed.
                                request.onFailed(errorMessage);
                            }
                        } else {
                            errorCode = -3;
                            // The whole JSON body is passed on as the failure message.
                            request.onFailed(result.toString());
                        }
                    } else {
                        errorCode = -2;
                        request.onFailed("");
                    }
                }
            }
        };
        if (null == cache) {
            cache = new HashMap<>();
        }
        if (null == executor) {
            this.executor = Executors.newCachedThreadPool();
        }
    }


    public static RequestDispatcher getInstance() {
        if (instance == null) {
            instance = new RequestDispatcher();
        }
        return instance;
    }

    /**
     * params are optional cache keys, see handleMessage. While context is null the request is
     * dropped and neither callback fires.
     */
    public <T> void request(final ApiRequest<T> request, final String... params) {
        if (this.context != null) {
            this.executor.execute(new Runnable() {
                @Override
                public void run() {
                    HttpClient client = new HttpClient.Builder().build();
                    Response resp = null;
                    try {
                        // Parameters are built only at send time. An exception leaves resp null,
                        // which later becomes errorCode -2.
                        resp = client.newCall(request.requestBuilder.parameter(request.paramsBuilder.build()).build()).excute();
                    } catch (Exception e) {
                        e.printStackTrace();
                        ADLog.log_E("client Exception  " + e);
                    }
                    Message msg = handler.obtainMessage();
                    PendingResult pendingResult = new PendingResult();
                    pendingResult.request = request;
                    pendingResult.response = resp;
                    // Resolves T from the anonymous subclass's generic superclass, so new
                    // ApiRequest<String>(){} gives String.class. The result is stored on the
                    // request, so a repeat send skips the reflection.
                    if (null == request.responseType) {
                        Type type = request.getClass().getGenericSuperclass();
                        request.responseType = (Class<T>) ((ParameterizedType) type).getActualTypeArguments()[0];
                    }
                    pendingResult.resultClass = request.responseType;
                    pendingResult.params = params;
                    msg.what = resultWhat;
                    msg.obj = pendingResult;
                    // Delivery happens on the handler's thread, not on this worker.
                    handler.sendMessage(msg);
                }
            });
        }
    }

    /**
     * Carries one finished call from the worker thread to the handler.
     */
    final class PendingResult {
        public ApiRequest request;
        public Response response;
        public Class resultClass;
        public String[] params;
    }

}
