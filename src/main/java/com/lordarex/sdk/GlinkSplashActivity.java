/*
 * Launch screen that obtains the phone-state and storage permissions, initializes ResADManager,
 * and then either shows a splash ad or goes straight to MainActivity. Control moves through the
 * handler: init success posts SHOW_SPLASH after a short delay, which cancels the five-second
 * INIT_TIME_OUT watchdog and builds the ad in splashView; if init fails, or the watchdog fires
 * first, the game starts at once. Every exit goes through startGame, which clears both pending
 * messages, opens MainActivity and finishes this activity. While the splash container is visible
 * the back key is swallowed.
 */
package com.lordarex.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.lantarel.reslibrary.ads.SplashAD;
import com.lantarel.reslibrary.base.listener.ADListener;
import com.lantarel.reslibrary.base.listener.SplashListener;
import com.lantarel.reslibrary.entity.ADInfo;
import com.lantarel.reslibrary.manager.ResADManager;
import com.lantarel.reslibrary.utils.ADLog;

/**
 * 该页面用于初始化 SDK
 */
public class GlinkSplashActivity extends Activity {
    private static final String TAG = "GlinkSplashActivity";

    /**
     * Constant switch checked first in initSplashView; with it false no splash ad is requested and
     * the game starts as soon as init succeeds.
     */
    private final boolean openSplashAD = true;

    private FrameLayout splashView;
    private final int SHOW_SPLASH = 18;
    private final int INIT_TIME_OUT = 19;

    /**
     * Created without a Looper, so it binds to the main thread that constructs the activity, and
     * handleMessage may touch views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            if(msg.what == SHOW_SPLASH) {
                removeMessages(INIT_TIME_OUT); //开屏广告的回调负责启动游戏
                initSplashView();
            } else if(msg.what == INIT_TIME_OUT) {
                // Init gave no answer within five seconds, so the game starts without a splash ad.
                startGame();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout main = new LinearLayout(this);
        splashView = new FrameLayout(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        splashView.setLayoutParams(params);
        main.addView(splashView);
        setContentView(main);

        try {
            int permission1 = ContextCompat.checkSelfPermission(this, "android.permission.READ_PHONE_STATE");
            int permission2 = ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE");
            // If either permission is missing, both are requested with code 1 and init moves to
            // onRequestPermissionsResult; otherwise init runs here directly.
            if(permission1 != PackageManager.PERMISSION_GRANTED || permission2 !=  PackageManager.PERMISSION_GRANTED) {
                String []permissions = {"android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE"};
                ActivityCompat.requestPermissions(this, permissions, 1);
            } else {
                ResADManager.init(this, new ADListener() { //SDK 初始化
                    @Override
                    public void Success() {
                        handler.sendEmptyMessageDelayed(SHOW_SPLASH, 500);
                        Log.e(TAG, "GLinkADManager.init GLinkADManager.init Success...");
                    }

                    @Override
                    public void Failed(String message) {
                        startGame();
                        Log.e(TAG, "GLinkADManager.init Failed..." + message);
                    }
                });
                // Watchdog posted right after init starts; because Success waits 500 ms before
                // SHOW_SPLASH, a success at 4.7 s posts it for 5.2 s, so the timeout at 5.0 s
                // wins, starts the game and removes the splash message.
                handler.sendEmptyMessageDelayed(INIT_TIME_OUT, 5000);
            }
        } catch (Exception e) {
            Log.e(TAG, "requestPermissions Error:" +e);
        }

    }

    public void initSplashView() {
        ADInfo adInfo = new ADInfo();
        adInfo.setAdView(splashView);

        String splashMeta = Tools.getMetaValueWithApplication(getApplication(), "splash");
        ADLog.log_D("splashMeta =============== " + splashMeta);

        // The game starts directly when the switch is off or the splash meta-data is null, empty
        // or the literal quicksdk_splash.
        if(!openSplashAD || splashMeta == null || splashMeta.length() <= 0 || splashMeta.equals("quicksdk_splash")) {
            startGame();
            return;
        }

        SplashAD splashAD = new SplashAD(this, splashMeta);

        // Of these callbacks only onTimeOut, onFail and onClose start the game; onClicked, onShow
        // and onReady just log.
        splashAD.getSplashAD(this, adInfo,
                new SplashListener() {
                    @Override
                    public void onTimeOut() {
                        ADLog.log_D("SplashAD onTimeOut: ");
                        startGame();
                    }

                    @Override
                    public void onFail(String errCode, String msg) {
                        ADLog.log_D("SplashAD onFail: " + msg);
                        startGame();
                    }

                    @Override
                    public void onClicked() {
                        ADLog.log_D("SplashAD onClicked");
                    }

                    @Override
                    public void onShow() {
                        ADLog.log_D("SplashAD onShow");
                    }

                    @Override
                    public void onClose() {
                        ADLog.log_D("SplashAD onClose");
                        startGame();
                    }


                    @Override
                    public void onReady() {
                        ADLog.log_D("SplashAD onReady");
                    }
                });
    }



    /**
     * activity 调用权限申请的回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull  String[] permissions, @NonNull  int[] grantResults) {
        // && binds tighter than ||, so init proceeds when the first result (READ_PHONE_STATE,
        // requested first) is granted, or when the system would no longer show a rationale for it;
        // a plain denial asks for both again, a permanent denial goes on to init without them.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                || !ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.READ_PHONE_STATE")) {//权限获取成功，或已被永久拒绝
            ResADManager.init(this, new ADListener() { //SDK 初始化
                @Override
                public void Success() {
                    // Here the splash waits 1000 ms after success instead of the 500 ms used in
                    // onCreate.
                    handler.sendEmptyMessageDelayed(SHOW_SPLASH, 1000);
                    Log.e(TAG, "onRequestPermissionsResult----- GLinkADManager.init Success...");
                }

                @Override
                public void Failed(String message) {
                    startGame();
                    Log.e(TAG, "GLinkADManager.init Failed..." + message);
                }
            });
            handler.sendEmptyMessageDelayed(INIT_TIME_OUT, 5000);
        } else {//未获取成功
            String []permissions2 = {"android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE"};
            ActivityCompat.requestPermissions(this, permissions2, 1);
        }
    }

    /**
     * Clearing both messages first keeps an already queued watchdog or splash message from firing
     * after the hand-off; finish removes this screen from the back stack, so back from
     * MainActivity does not return here.
     */
    private void startGame() {
        handler.removeMessages(INIT_TIME_OUT);
        handler.removeMessages(SHOW_SPLASH);
        Intent i = new Intent();
        i.setClass(this, MainActivity.class);
        startActivity(i);
        finish();
        Log.d(TAG, "start game...");
    }

    /**
     * 开屏页可见时拦截返回键
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keycode = event.getKeyCode();
        // Back is consumed while the splash container is visible, so the user cannot leave during
        // the ad.
        if(keycode == KeyEvent.KEYCODE_BACK && splashView.getVisibility() == View.VISIBLE) {
            //这里处理开屏广告的按键事件
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
