/*
 * Runs HTTP requests on a cached thread pool and hands each response back through a Handler, which
 * reads the JSON envelope, turns it into a typed object and calls the request's success or failure
 * callback. A pool Runnable executes the call, packs the request, response, target class and
 * optional cache keys into a DataHolder, and posts it as a Message. The Handler reads the
 * "result", "data" and "error" fields. A successful result can also be stored in a shared
 * key/value map that callers read and write directly. init must supply a Context before
 * requestHttp does anything.
 */
package com.lantarel.reslibrary.net;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.quickjoy.lib.jkhttp.HttpClient;
import com.quickjoy.lib.jkhttp.Response;
import com.lantarel.reslibrary.utils.ADLog;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({"rawtypes","unchecked"})
public class DataManager {
    private Context mContext;
    // Message "what" code for holder messages; the Handler ignores any other code.
    private final int RESPONSE = 1;
    private ExecutorService mThreadPool;
    private static DataManager mDataManager;
    private HashMap<String, Object> mDatas;
    // Library failure codes passed to onFailed; server-side failures instead carry the "id" read
    // from the error object.
    public static final int PARESE_JSON_FAILED = -1;
    public static final int RESPONE_NULL = -2;
    public static final int REQUEST_FAILED = -3;
    private int mFailCode;
    // Parses the response and dispatches it to the request's callbacks
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (msg.what == RESPONSE) {
                DataHolder holder = (DataHolder) msg.obj;
                HttpRequest request = holder.request;
                Response response = holder.response;
                Class bean = holder.bean;
                String errormsg = "";
                String[] key = holder.key;
                // A null response means execute threw (requestHttp sets it to null in its catch),
                // so it is reported as a network error without any parsing.
                if (response == null) {
                    mFailCode = RESPONE_NULL;
                    request.onFailed(mFailCode,"网络错误");
                } else {
                    Gson gson = new Gson();
                    String result = "";
                    String dataText;
                    JSONObject responseJson = null;
                    // A body that is not JSON ends handling here with PARESE_JSON_FAILED, and no
                    // other callback is called.
                    try {
                        responseJson = response.asJsonObject();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        mFailCode = PARESE_JSON_FAILED;
                        request.onFailed(mFailCode,"非JSON格式返回");
                        return;
                    }
                    // A non-success status reports REQUEST_FAILED with the whole JSON body as the
                    // message.
                    if (response.isSuccessful()) {
                        // If "result" is missing, result stays "" and neither branch below runs,
                        // so no callback fires; if only "data" is missing, dataText is "" and handling
                        // goes on with that.
                        try {
                            result = responseJson.getString("result");
                            dataText = responseJson.getString("data");
                        } catch (Exception e) {
                            dataText = "";
                            e.printStackTrace();
                        }
                        Object data;
                        // For a String target the "data" text is passed through as is; otherwise
                        // Gson maps it onto the class from getClz. Example: target String with
                        // {"result":"true","data":"abc"} delivers "abc".
                        if ("true".equals(result)) {
                            if (!"java.lang.String".equals(bean.getName())) {
                                data = gson.fromJson(dataText, bean);
                            } else {
                                data = dataText;
                            }
                            // Only the first key is used and extra keys are ignored; with no keys
                            // nothing is cached.
                            if(key.length>=1){
                                mDatas.put(key[0], data);
                            }
                            request.onSuccess(data);
                        } else if ("false".equals(result)) {
                            try {
                                // The error field holds JSON text that is parsed again here; its
                                // message and id fill errormsg and mFailCode, and if parsing fails
                                // the message stays "".
                                JSONObject errorResponse = new JSONObject(responseJson.getString("error"));
                                errormsg = errorResponse.getString("message");
                                mFailCode = errorResponse.getInt("id");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            request.onFailed(mFailCode,errormsg);
                        }
                    } else {
                        mFailCode = REQUEST_FAILED;
                        request.onFailed(mFailCode,responseJson.toString());
                    }

                }
            }
        };
    };

    // Carries everything the Handler needs from the pool thread inside one Message object.
    private class DataHolder {
        public HttpRequest request;
        public Response response;
        public Class bean;
        public String[] key;
    }

    // Private, so instances come only from getInstance; at construction both null checks always
    // pass.
    private DataManager() {
        if (mDatas == null) {
            mDatas = new HashMap<String, Object>();
        }
        if (mThreadPool == null) {
            mThreadPool = Executors.newCachedThreadPool();
        }
    }

    public void init(final Context context) {
        this.mContext = context;
    }

    // Clears only the static reference: the next getInstance builds a new manager with an empty
    // map, while requests already queued still finish through the old instance's Handler.
    public void destroy() {
        mDataManager = null;
    }

    // Does nothing, and calls no callback, until init has set a Context. key optionally names the
    // map entry that a successful result is stored under.
    public <T> void requestHttp(final HttpRequest<T> request, final String... key) {
        if (mContext != null) {
            mThreadPool.execute(new Runnable() {
                public void run() {
                    // A new client is built for each request on the pool thread, so the blocking
                    // execute call never runs on the caller's thread.
                    HttpClient client = new HttpClient.Builder().build();
                    Response response = null;

                        try {
                            response=client.newCall(request.getRequest()).excute();
                        } catch (Exception e) {
                            e.printStackTrace();
                            ADLog.log_E("client Exception  " + e);
                           response = null;
                        }

                    // The message goes to mHandler, so parsing and callbacks run on the thread
                    // that owns that Handler, not on the pool thread.
                    Message msg = mHandler.obtainMessage();
                    DataHolder holder = new DataHolder();
                    holder.request = request;
                    holder.response = response;
                    holder.bean = request.getClz();
                    holder.key = key;
                    msg.what = RESPONSE;
                    msg.obj = holder;
                    mHandler.sendMessage(msg);

                };
            });
        }
    }

    // Creates the shared instance lazily on the first call.
    public static DataManager getInstance() {
        if (mDataManager == null) {
            mDataManager = new DataManager();
        }
        return mDataManager;
    }

    // Returns null for keys that were never stored or that were removed or cleared.
    public Object getData(String key) {
        return mDatas.get(key);
    }

    public void putData(String key, Object data) {
        this.mDatas.put(key, data);
    }

    public void clear() {
        this.mDatas.clear();
    }

    public void remove(String key) {
        this.mDatas.remove(key);
    }

}
