/*
 * Singleton that drives banner, interstitial and rewarded video ads for the game and reports
 * outcomes through UnityInterface using the Constants ad codes. initMadsSdk must come first: it
 * stores the activity and callback, and two seconds later initDelay creates only the units whose
 * id is set in application meta-data. Loading and showing are posted to the activity's UI thread;
 * interstitials and videos reload after closing, while the banner is reloaded by a Timer every 30
 * seconds that stops after repeated failures and pauses after the user closes the banner. The
 * flags and counters are shared between listener callbacks and that timer thread.
 */
package com.lordarex.sdk;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lantarel.reslibrary.ads.BannerAD;
import com.lantarel.reslibrary.ads.InterstitialAD;
import com.lantarel.reslibrary.ads.RewardRewardVideoAD;
import com.lantarel.reslibrary.base.listener.BannerListener;
import com.lantarel.reslibrary.base.listener.InterstitialListener;
import com.lantarel.reslibrary.base.listener.RewardVideoListener;
import com.lantarel.reslibrary.entity.ADInfo;
import com.lantarel.reslibrary.entity.ADType;
import com.lantarel.reslibrary.utils.ADLog;

import java.util.Timer;
import java.util.TimerTask;

public class MAdsManager {

    private static MAdsManager instance;
    /**
     * All three unit switches copy this default when the instance is created, and nothing in this
     * class changes them afterwards.
     */
    private boolean defaultsOpen = true;            //默认打开广告
    private boolean isBannerOpen = defaultsOpen;    //打开bannder
    private boolean isIntersOpen = defaultsOpen;    //打开插屏
    private boolean isVideosOpen = defaultsOpen;    //打开video
    private Activity mainAct;
    private UnityInterface u3dCallback;
    private BannerAD banner;
    private FrameLayout bannerView = null;
    /**
     * Starts at 0, rises by one on each banner failure and drops back to 1 on each onReady; the
     * timer stops reloading once it exceeds 5, for example after six failures from the start or
     * five after a success.
     */
    private int limit_cnt = 0; //load bannerD失败后，重复加载的次数，上限为5次
    /**
     * Set by the banner's onClose; while set, timer ticks add to isCloseBannerCnt instead of
     * loading.
     */
    private boolean isCloseBanner = false; //banner 被关闭后暂停重新加载
    private int isCloseBannerCnt = 0; //上一次移除banner D计时的次数
    private InterstitialAD interstitial = null;
    private RewardRewardVideoAD rewardRewardVideoAD = null;
    /**
     * True once onReward has fired for the current video, cleared on failure and by
     * PlayVideoCallBack; onClose reads it to pick success or failure.
     */
    private boolean isRaward = false;


    private MAdsManager() {

    }

    public static MAdsManager getInstance() {
        if (instance == null)
            instance = new MAdsManager();

        return instance;
    }


    public void initMadsSdk(Activity _act, UnityInterface _u3dCallback) {
        mainAct = _act;
        u3dCallback = _u3dCallback;

           // new Handler() binds to the calling thread's Looper, so this must be called from a
           // thread that has one, normally the UI thread; unit creation then waits 2000 ms.
           new Handler().postDelayed(new Runnable() {
               @Override
               public void run() {
                   initDelay();
               }
           }, 2000);

    }

    private void initDelay() {
        ADLog.log_D("=============== init ads delay");
        String bannerMeta = Tools.getMetaValueWithApplication(mainAct.getApplication(), "banner");
        String interstitialMeta = Tools.getMetaValueWithApplication(mainAct.getApplication(), "interstitial");
        String rewardedvideoMeta = Tools.getMetaValueWithApplication(mainAct.getApplication(), "rewardedvideo");

        ADLog.log_D("bannerMeta =============== " + bannerMeta);
        ADLog.log_D("interstitialMeta =============== " + interstitialMeta);
        ADLog.log_D("rewardedvideoMeta =============== " + rewardedvideoMeta);

        if(isBannerOpen) {
            // Each unit is created only when its meta-data id is non-empty and differs from its
            // quicksdk_ literal; the banner also gets the reload timer.
            if(bannerMeta != null && bannerMeta.length() > 0 && !bannerMeta.equals("quicksdk_banner")) {
                initBanner(bannerMeta);
                TimerTaskSave(); //每隔30s重新加载banner
            }
        }

        if(isIntersOpen) {
            if(interstitialMeta != null && interstitialMeta.length() > 0 && !interstitialMeta.equals("quicksdk_interstitial")) {
                initInters(interstitialMeta);
            }
        }

         if(isVideosOpen) {
             if(rewardedvideoMeta != null && rewardedvideoMeta.length() > 0 && !rewardedvideoMeta.equals("quicksdk_rewardedvideo")) {
                 initVideo(rewardedvideoMeta);
             }
         }
    }

    public void initOhers() {
        mainAct.runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }


    private void initBanner(String bannerId) {
        //1. 加载View
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The banner layout is inflated and laid over the activity's existing content at full
        // size, and its app_layout_banner frame becomes the ad container.
        View layout = LayoutInflater.from(mainAct).inflate(R.layout.activity_banner, null);
        mainAct.addContentView(layout, params);
        bannerView = layout.findViewById(R.id.app_layout_banner);
        if(bannerView == null) {
            ADLog.log_D("Banner =============== bannerView is null");
            return;
        }
        ADInfo adInfo = new ADInfo();
        adInfo.adType = ADType.BANNER;
        adInfo.adView = bannerView;
        adInfo.adHeigth = 100;

        //2. 创建banner广告位
        banner = new BannerAD(mainAct, adInfo, bannerId);
        banner.setBannerListener(new BannerListener() {
            @Override
            public void onReady() {
                ADLog.log_D("Banner =============== onReady");
                // A successful load resets the failure count to 1, so the timer keeps reloading.
                limit_cnt = 1;
            }

            @Override
            public void onFail(String errCode, String errMsg) {
                ADLog.log_D("Banner =============== onFail： code: "+errCode + "   msg:" +errMsg);
                limit_cnt++;
                if(u3dCallback!=null){
                    u3dCallback.adFailed(Constants.BannerAD);
                }
            }

            @Override
            public void onClicked() {
                ADLog.log_D("Banner =============== onClicked");
            }

            @Override
            public void onShow() {
                ADLog.log_D("Banner =============== onShow");
            }

            @Override
            public void onClose() {
                ADLog.log_D("Banner =============== onClose");
                // Pauses timer reloads for three ticks; see TimerTaskSave.
                isCloseBanner = true;
            }
        });

        loadBanner();
    }

    private void loadBanner() {
        mainAct.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                banner.load();
            }
        });
    }

    /**
     * Only toggles the container's visibility; unlike the loaders it does not post to the UI
     * thread, so callers must already be on it.
     */
    public void showBanner() {
        if(bannerView!=null){
            bannerView.setVisibility(View.VISIBLE);
        }
    }

    public void hideBanner() {
        if(bannerView!=null){
            // GONE also frees the space the banner took in the layout.
            bannerView.setVisibility(View.GONE);
        }
    }

    private void initInters(String intersId) {
        interstitial = new InterstitialAD(mainAct, intersId);
        interstitial.init();
        interstitial.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onReady() {
                ADLog.log_D("Inters ===================== onReady ");
            }

            @Override
            public void onFail(String errCode, String errMsg) {
                ADLog.log_D("Inters ===================== onFail： code: "+errCode + "   msg:" +errMsg);
                if(u3dCallback!=null){
                    u3dCallback.adFailed(Constants.Interstitial);
                }
            }

            @Override
            public void onClicked() {
                ADLog.log_D("Inters ===================== onClicked");
            }

            @Override
            public void onShow() {
                ADLog.log_D("Inters ===================== onShow");
            }

            @Override
            public void onClose() {
                // A closed interstitial is reloaded at once and then reported to the game as
                // success.
                loadInters();
                ADLog.log_D("Inters ===================== onClose");
                if(u3dCallback!=null){
                    u3dCallback.adSuccess(Constants.Interstitial);
                }
            }
        });

        loadInters();
    }

    private void loadInters() {
        mainAct.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (interstitial != null) {
                    interstitial.load();
                }
            }
        });
    }


    /**
     * If the ad is not ready a load is posted and the current readiness is returned, so a later
     * call may find it ready.
     */
    public boolean getIntersFlag() {
        ADLog.log_D("=============== getIntersFlag");
        if (interstitial != null) {
            if (!interstitial.isReady()) {
                loadInters();
            }

            return interstitial.isReady();
        } else {
            return false;
        }
    }

    /**
     * Shows the ad when ready; otherwise it starts a load instead of showing.
     */
    public void showInters() {
        ADLog.log_D("=============== showInters");
        mainAct.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (interstitial != null) {
                    if (interstitial.isReady()) {
                        interstitial.show();
                    } else {
                        loadInters();
                    }
                }
            }
        });
    }


    private void initVideo(String videoId) {
        ADLog.log_D("=============== initVideo");
        rewardRewardVideoAD = new RewardRewardVideoAD(mainAct, videoId);
        rewardRewardVideoAD.init();
        rewardRewardVideoAD.setRewardVideoListener(new RewardVideoListener() {
            @Override
            public void onReward() {
                ADLog.log_D("video ad is onReward");
                // PlayVideoCallBack clears isRaward and queues a reload, so the flag is set true
                // after that call to last until onClose.
                PlayVideoCallBack();
                isRaward = true;
            }

            @Override
            public void onReady() {
                ADLog.log_D("video ad is ready");
            }

            @Override
            public void onFail(String errCode, String errMsg) {
                isRaward = false;
                ADLog.log_D("video ad is fail, code: "+errCode + "    msg:" +errMsg);
                if(u3dCallback!=null){
                    u3dCallback.adFailed(Constants.RewardedVideo);
                }
            }

            @Override
            public void onClicked() {
                ADLog.log_D("video ad is onClicked");
            }

            @Override
            public void onShow() {
                ADLog.log_D("video ad is onshow");
            }

            @Override
            public void onClose() {
                // The flag is read before PlayVideoCallBack clears it: a video closed after
                // onReward reports success, one closed before any reward reports failure.
                boolean rewarded = isRaward;
                PlayVideoCallBack();
                ADLog.log_D("video ad is onClose");
                if(u3dCallback!=null){
                    if (rewarded) {
                        u3dCallback.adSuccess(Constants.RewardedVideo);
                    } else {
                        u3dCallback.adFailed(Constants.RewardedVideo);
                    }
                }
            }
        });

        loadVideo();
    }

    private void loadVideo() {
        mainAct.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (rewardRewardVideoAD != null) {
                    rewardRewardVideoAD.load();
                }
            }
        });
    }


    /**
     * Returns true only for a ready video; otherwise it posts a load and returns false.
     */
    public boolean getVideoFlag() {
        ADLog.log_D("=============== getVideoFlag");
        if (rewardRewardVideoAD != null) {
            if (rewardRewardVideoAD.isReady()) {
                return true;
            } else {
                loadVideo();
            }

            return false;
        } else {
            return false;
        }
    }

    public void showVideo() {
        ADLog.log_D("=============== showVideo");
        mainAct.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (rewardRewardVideoAD != null) {
                    if (rewardRewardVideoAD.isReady()) {
                        rewardRewardVideoAD.show();
                    } else {
                        loadVideo();
                    }
                }
            }
        });
    }

    /**
     * Shared by onReward and onClose: resets the reward flag and queues the next video load.
     */
    private void PlayVideoCallBack() {
        isRaward = false;
        loadVideo();
    }

    /**
     * 使用timer定时器来控制load bannerD，上限为load 5次
     */
    public void TimerTaskSave() {
        // A new Timer, and with it a new background thread, is made per call; its ticks post
        // loadBanner to the UI thread.
        Timer timer = new Timer();
        /**
         * 20s后第一次执行定时操作，在之后的每隔30s重复执行操作
         */
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                ADLog.log_D("TimerTaskSave ================= limit_cnt : "+limit_cnt);
                // Once failures push limit_cnt past 5, each tick returns at once; if a later
                // onReady sets it back to 1, reloading resumes.
                if(limit_cnt > 5) {
                    // 如果5次全部没加载成功，则不在load banner
                    return;
                }

                // After a close, ticks one and two only count; tick three resets the counter and
                // the flag, so loading resumes on tick four, some 90 to 120 seconds after the
                // close.
                if(isCloseBanner) {
                    isCloseBannerCnt++;
                    if (isCloseBannerCnt > 2) {
                        // 如果超过两次，将记数值清零
                        isCloseBannerCnt = 0;
                        // 清零后将标志位置为false
                        isCloseBanner = false;
                    }
                } else {
                    loadBanner();
                }
            }
            /**
             * 20s后执行第一次
             */
        }, 20000, 30000);
    }


}
