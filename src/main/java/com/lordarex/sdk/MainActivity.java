/*
 * Hosts the Unity player view and bridges the game script to native services. Unity calls
 * recieveMessageFromUnity with an integer type and a string payload. Ad and event requests are
 * posted to a main-thread Handler, while login, payment, gift, resource-list and cloud-archive
 * requests go straight to the QpySingle singleton. Results come back through the QpyInitListener
 * callbacks and the UnityInterface ad callbacks. Both routes end in sendMessageToUnity, which
 * wraps type and content as JSON for the NativeCtrl object. The listener is registered in
 * onCreate, and the ad manager is initialised 500 ms later.
 */
package com.lordarex.sdk;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.bytedance.applog.GameReportHelper;
import com.lordarex.sdk.platform.QpyInitListener;
import com.lordarex.sdk.platform.QpySingle;
import com.lordarex.sdk.platform.QpyUserInfo;
import com.qk.unity.QuickUnityPlayerproxyActivity;
import com.quicksdk.Extend;
import com.quicksdk.Sdk;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.utility.AppConfig;
import com.lantarel.reslibrary.manager.ResADManager;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends QuickUnityPlayerproxyActivity implements UnityInterface {

    private static final String TAG = "MainActivity";

    /**
     * Set in onCreate and passed to the exit call in onBackPressed; it stays null until onCreate
     * runs.
     */
    public static Activity activity;
    protected FrameLayout bannerFrameLayout;

    /**
     * Created during field initialisation, so it is bound to the thread that constructs the
     * activity, the main thread. Only the InitAD message is acted on; any other what value is
     * ignored.
     */
    private Handler glinkHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            //初始化Glink
            if (msg.what == Constants.InitAD) initGlink();
        }
    };

    /**
     * Runs ad display, banner hiding and event reporting on the main thread.
     * recieveMessageFromUnity posts here rather than calling the ad manager directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == Constants.BannerAD) MAdsManager.getInstance().showBanner();
            else if (msg.what == Constants.RewardedVideo) {
                // If no rewarded video is ready, Unity is told Fail at once under the same type it
                // requested, and a long toast is shown. Otherwise the outcome is left to the ad
                // manager.
                if (MAdsManager.getInstance().getVideoFlag()) MAdsManager.getInstance().showVideo();
                else {
                    Log.d(TAG, "暂无激励视频广告...");
                    sendMessageToUnity(Constants.RewardedVideo, "Fail");
                    Toast.makeText(MainActivity.this, "暂无广告", Toast.LENGTH_LONG).show();
                }
            }
            else if (msg.what == Constants.Interstitial) {
                // Same check-then-show flow as the rewarded video branch, gated by the
                // interstitial readiness flag.
                if (MAdsManager.getInstance().getIntersFlag()) MAdsManager.getInstance().showInters();
                else {
                    Log.d(TAG, "暂无插屏广告...");
                    sendMessageToUnity(Constants.Interstitial, "Fail");
                    Toast.makeText(MainActivity.this, "暂无广告", Toast.LENGTH_LONG).show();
                }
            }
            else if (msg.what == Constants.HideBanner) MAdsManager.getInstance().hideBanner();
            else if (msg.what == Constants.Event) {
                // msg.obj holds the event id string from Unity; String.valueOf turns a null obj
                // into the text null rather than throwing.
                String eventID = String.valueOf(msg.obj);

                // Every event is sent with the same fixed single-entry map, so no per-event
                // parameters reach the plugin call.
                HashMap eventMap = new HashMap();
                eventMap.put("key1", "value1");

                Extend.getInstance().callPlugin(MainActivity.this, 20000, eventID, eventMap);
                Log.d(TAG, "UMeng OnEvent --- " + eventID);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        activity = this;

        initViews();

        // Each callback below forwards a platform result to Unity as a typed JSON message, so
        // Unity can match replies to the request type it sent.
        QpySingle.getInstance().initWithListener(this, new QpyInitListener() {
            @Override
            public void onLoginSuccess(String userInfo) {
                sendMessageToUnity(Constants.LoginSuccess, userInfo);
                // After the login is forwarded, a registration event is reported with a fixed
                // channel string and a success flag of true.
                GameReportHelper.onEventRegister("taptap", true);
            }

            @Override
            public void onSinglePayResult(int status, String message) {
                Log.d("QPY", "onSinglePayResult ============= message : " + message);
                sendMessageToUnity(Constants.Pay, message);
            }

            @Override
            public void onGiftResult(String message) {
                Log.d("QPY", "onGiftResult ============= message : " + message);
                sendMessageToUnity(Constants.Gift, message);
            }

            @Override
            public void onFetchResourceFileList(String message) {
                sendMessageToUnity(Constants.FetchResourceFile, message);
            }

            @Override
            public void onUserArchive(boolean isPost, String archive) {
                // Upload replies come back as UploadUserArchive and fetch replies as
                // GetUserArchive, the same types Unity used for the request.
                int type = isPost ? Constants.UploadUserArchive : Constants.GetUserArchive;
                sendMessageToUnity(type, archive);
            }
        });

        // Ad initialisation is deferred 500 ms through glinkHandler, so it runs on the main thread
        // after onCreate has returned and the listener above is registered.
        glinkHandler.sendEmptyMessageDelayed(Constants.InitAD, 500);
        Log.d(TAG, "versionCode:" + Constants.versionCode);
    }

    protected void initGlink() {
        MAdsManager.getInstance().initMadsSdk(this, this);
    }

    private void initViews() {
        // The container comes from activity_main, so setContentView must run first or findViewById
        // returns null.
        FrameLayout root = findViewById(R.id.flUnityView);
        root.addView(mUnityPlayer.getView());
    }

    @Override
    public String getProductCode() {
        // Both product values come from the app configuration; the product_key value is also
        // looked up again as the key for cloud archive upload and fetch.
        return AppConfig.getInstance().getConfigValue("product_code");
    }

    @Override
    public String getProductKey() {
        return AppConfig.getInstance().getConfigValue("product_key");
    }

    @Override
    public void onBackPressed() {
        // super runs first, which by default finishes the activity, then the exit call receives
        // the static activity reference.
        super.onBackPressed();
        Sdk.getInstance().exit(activity);
    }

    @Override
    protected void onDestroy() {
        // Each lifecycle hook notifies ResADManager and then the Unity player before calling
        // super.
        ResADManager.onDestory(this);
        mUnityPlayer.destroy();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        ResADManager.onResume(this);
        mUnityPlayer.resume();
        super.onResume();

    }

    @Override
    protected void onPause() {
        ResADManager.onPause(this);
        mUnityPlayer.pause();
        super.onPause();
    }

    /**
     * For example, type 7 with Success gives {"type":7,"content":"Success"}. The finally block
     * sends whatever was built even if put throws, and a null content leaves the content key out,
     * because org.json removes a key that is put with null.
     */
    public void sendMessageToUnity(int type, String content) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", type);
            jsonObject.put("content", content);
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            sendMessageToUnity(jsonObject.toString());
        }
    }

    public void sendMessageToUnity(String content) {
        // Invokes recieveMessageFromAndroid on the Unity GameObject named NativeCtrl; both names
        // must match the Unity side exactly.
        UnityPlayer.UnitySendMessage("NativeCtrl", "recieveMessageFromAndroid", content);
        Log.d(TAG, "sendMessageToUnity ---- " + content);
    }

    /**
     * type selects the action and message carries its payload, plain text or JSON depending on the
     * type. Types that match no branch are only logged.
     */
    public void recieveMessageFromUnity(int type, String message) {
        Log.e(TAG, "recieveMessageFromUnity ---- " + type + " paramter:" + message);

        //1
        if (type == Constants.BannerAD) {
            handler.sendEmptyMessage(Constants.BannerAD);
        }
        //2
        else if (type == Constants.RewardedVideo) {
            handler.sendEmptyMessage(Constants.RewardedVideo);
        }
        //3
        else if (type == Constants.Interstitial) {
            handler.sendEmptyMessage(Constants.Interstitial);
        }
        //5
        else if (type == Constants.HideBanner) {
            handler.sendEmptyMessage(Constants.HideBanner);
        }
        //10
        else if (type == Constants.ToastMessage) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
        //20
        else if (type == Constants.UserInfo) {
            // Requires userName, userId and token. If any of them is missing, the JSONException is
            // caught and nothing is stored or sent.
            try {
                JSONObject jsonObject = new JSONObject(message);
                String userName = jsonObject.getString("userName");
                String userId = jsonObject.getString("userId");
                String userToken = jsonObject.getString("token");

                QpyUserInfo.getInstance().setUserId(userId);
                QpyUserInfo.getInstance().setUserName(userName);
                QpyUserInfo.getInstance().setUserToken(userToken);
                QpySingle.getInstance().sendUserInfo();

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        //21
        else if (type == Constants.Pay) {
            //单机支付 商品ID,商品名称,价格,扩展数据,自定义订单号
            try {
                JSONObject jsonObject = new JSONObject(message);
                String goodsId = jsonObject.getString("goodsId");
                String goodsName = jsonObject.getString("goodsName");
                // Unity must send goodsId, goodsName, price, extrasParams and cpOrderID. price
                // fills both price and amount, and count is fixed at 1.
                double price = jsonObject.getDouble("price");
                String extraParams = jsonObject.getString("extrasParams");
                String cpOrderId = jsonObject.getString("cpOrderID");

                OrderInfo orderInfo = new OrderInfo();
                orderInfo.setGoodsID(goodsId);
                orderInfo.setGoodsName(goodsName);
                orderInfo.setExtrasParams(extraParams);
                orderInfo.setCpOrderID(cpOrderId);
                orderInfo.setPrice(price);
                orderInfo.setAmount(price);
                orderInfo.setCount(1);

                QpySingle.getInstance().storeOrder(orderInfo);

                // The reported price is truncated to int, so 6.99 is reported as 6 while the order
                // keeps 6.99. This report runs only after storeOrder returns without throwing.
                GameReportHelper.onEventPurchase(goodsName, "prop", goodsId, 1, "taptap", "¥", true, (int) price);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        //22
        else if (type == Constants.PropDelivered) {
            // message is passed through as given, without parsing.
            QpySingle.getInstance().setPropDeliveredComplete(message);
        }
        //23
        else if (type == Constants.PayResult) {
            try {
                // Expects resultCode and cpOrderId, spelled with a lowercase d, unlike the Pay
                // request's cpOrderID. If parsing fails, handleResult is never called.
                JSONObject jsonObject = new JSONObject(message);
                int resultCode = jsonObject.getInt("resultCode");
                String cpOrderId = jsonObject.getString("cpOrderId");
                QpySingle.getInstance().handleResult(resultCode, cpOrderId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        //24
        else if (type == Constants.Gift) {
            QpySingle.getInstance().exchangeGift(message);
        }
        //25
        else if (type == Constants.CheckFailedOrders) {
            QpySingle.getInstance().checkFailedOrders();
        }
        //26
        else if (type == Constants.FetchResourceFile) {
            try {
                JSONObject jsonObject = new JSONObject(message);
                String gameName = jsonObject.getString("gameName");
                String versionCode = jsonObject.getString("versionCode");
                QpySingle.getInstance().fetchResourceFileList(gameName, versionCode);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        //40
        else if (type == Constants.Event) {
            // The event id travels as msg.obj so the handler can report it on the main thread.
            Message msg = new Message();
            msg.what = Constants.Event;
            msg.obj = message;

            handler.sendMessage(msg);
        }
        //41
        else if (type == Constants.NotifyRefreshPhoto) {
            // message is treated as a file path to be scanned into the media store.
            refreshPhoto(message);
        }
        //100 上传云端记录
        else if (type == Constants.UploadUserArchive) {
            // product_key is looked up on each request. The upload sends message as the archive
            // body, while the fetch ignores message; both results return through onUserArchive.
            String productKey = AppConfig.getInstance().getConfigValue("product_key");
            QpySingle.getInstance().uploadUserArchive(productKey, message);
        }
        //101 获取云端记录
        else if (type == Constants.GetUserArchive) {
            String productKey = AppConfig.getInstance().getConfigValue("product_key");
            QpySingle.getInstance().getUserArchive(productKey);
        }
    }

    public boolean getVideoFlag() {
        Log.d(TAG, "--------- getVideoFlag ---------");
        // Reads the same flag that gates showing a video in the handler.
        return MAdsManager.getInstance().getVideoFlag();
    }

    public boolean getIntersFlag() {
        Log.d(TAG, "--------- getIntersFlag ---------");
        return MAdsManager.getInstance().getIntersFlag();
    }

    /**
     * Appends a UUID with its four hyphens removed, which leaves 32 hex characters, to the game
     * key. A game key of g1 gives g1 followed by 32 hex digits, so each call yields a new id.
     */
    public String getCpOrderID() {
        return QpyUserInfo.getInstance().getGameKey() + UUID.randomUUID().toString().replace("-", "");
    }

    public void jumpGameCenter() {
        Extend.getInstance().callFunction(this, 304);
    }

    /**
     * Does nothing when the path does not exist. Otherwise it broadcasts a media scan for that
     * single file so the file appears in media listings.
     */
    public void refreshPhoto(String path) {
        File file = new File(path);
        if (file.exists()) {
            Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            intent.setData(Uri.fromFile(file));
            sendBroadcast(intent);
        }
    }

    /**
     * Builds a path under external storage: DCIM/Camera for two specific brand values, and plain
     * DCIM for any other brand. The first brand check is case-sensitive; the second ignores case.
     */
    public String getPhotoPath() {
        String mobileType = Build.BRAND;
        String scrPath;
        if (mobileType.equals("xiaomi")) {// 判断手机类型，设置不同手机的存储路径
            scrPath = Environment.getExternalStorageDirectory().getPath() + File.separator + Environment.DIRECTORY_DCIM
                    + File.separator + "Camera";
        } else if (mobileType.equalsIgnoreCase("Huawei")) {
            scrPath = Environment.getExternalStorageDirectory().getPath() + File.separator + Environment.DIRECTORY_DCIM
                    + File.separator + "Camera";
        } else {// 其他型号手机的存储路径
            scrPath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM;
        }
        return scrPath;
    }

    @Override
    public void adSuccess(int type) {
        // The ad manager received this activity as its UnityInterface in initGlink. The ad type is
        // echoed back to Unity with Success here or Fail below.
        sendMessageToUnity(type, "Success");
    }

    @Override
    public void adFailed(int type) {
        sendMessageToUnity(type, "Fail");
    }
}
