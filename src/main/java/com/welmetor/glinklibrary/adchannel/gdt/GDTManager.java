/*
 * Adapts the com.qq.e unified ad SDK to the BaseADManager interface for splash, banner,
 * interstitial and rewarded video. init does no SDK work; the app id is read from ConfigStore when
 * the singleton is first built and is used only for the splash. The initX methods store the
 * Activity context and placement id and also create the SDK ad objects. The loadX methods ask
 * those objects to fetch, and the showX methods display them. The inner listener classes forward
 * SDK events to the callbacks built in setXListener and set the inherited ready flags. onDestroy
 * releases the ad objects, so the initX methods must run again before further loads.
 */
package com.welmetor.glinklibrary.adchannel.gdt;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lantarel.reslibrary.base.listener.ADListener;
import com.welmetor.glinklibrary.base.listener.BannerCallBack;
import com.lantarel.reslibrary.base.listener.BannerListener;
import com.welmetor.glinklibrary.base.listener.InterstitialCallBack;
import com.lantarel.reslibrary.base.listener.InterstitialListener;
import com.welmetor.glinklibrary.base.listener.RewardVideoCallBack;
import com.lantarel.reslibrary.base.listener.RewardVideoListener;
import com.welmetor.glinklibrary.base.listener.SplashCallBack;
import com.lantarel.reslibrary.base.listener.SplashListener;
import com.lantarel.reslibrary.entity.ADInfo;
import com.welmetor.glinklibrary.manager.BaseADManager;
import com.welmetor.glinklibrary.utils.ADLog;
import com.welmetor.glinklibrary.utils.ConfigStore;
import com.welmetor.glinklibrary.utils.ParamStorage;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

public class GDTManager extends BaseADManager {

    /**
     * Builds the singleton lazily under a class lock. In the same first-creation branch it reads
     * the app id under "GDT_appid" into the static gdtAppId, so the id is read once, when the
     * instance is first created.
     */
    public static GDTManager getInstance() {
        if (instance == null) {
            synchronized (GDTManager.class) {
                if (instance == null) {
                    instance = new GDTManager();
                if (gdtAppId == null) gdtAppId = ConfigStore.getInstance().getValue("GDT_appid");
                }
            }
        }
        return instance;
    }

    //---------------  init  --------------------------


    @Override
    public void initApplication(Application context) {

    }

    /**
     * No SDK initialisation happens here. Success is reported at once, so listener must not be
     * null.
     */
    @Override
    public void init(Context context, ADListener listener) {


        listener.Success();
    }

    /**
     * Builds the splash layout in code and hands it to SplashAD, which fetches and shows the ad
     * straight away. adInfo.getAdView() is the caller's container and must be non-null. Each call
     * adds a new full-size layout to it without removing earlier ones.
     */
    @Override
    public void getSplash(final Activity context, ADInfo adInfo, String placementId, SplashListener listener) {
        super.getSplash(context, adInfo, placementId, listener);

        splash = placementId;
        mContext = context;
        splashCallBack = new SplashCallBack(listener);

        // A full-screen RelativeLayout holds two children. The FrameLayout the ad is drawn into is
        // added first, so it sits below; the label is added after it, so it is drawn on top.
        RelativeLayout relativeLayout = new RelativeLayout(context);
        relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        FrameLayout view = new FrameLayout(context);
        view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        relativeLayout.addView(view);


        // Builds a white 14sp label sized 146 by 65 pixels, pinned to the top-right corner 20
        // pixels below the top edge. It is passed to SplashAD together with the FrameLayout.
        TextView textView = new TextView(context);
        textView.setText("跳过");
        textView.setTextColor(Color.parseColor("#FFFFFF"));
        textView.setTextSize(14);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(146, 65);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.topMargin = 20;
        textView.setLayoutParams(layoutParams);

        relativeLayout.addView(textView);

        adInfo.getAdView().addView(relativeLayout);


        // The placement id is resolved through ParamStorage, and gdtAppId was filled in by
        // getInstance.
        splashAD = new SplashAD(context, textView, gdtAppId,
                ParamStorage.getParam(context, splash), new MySplashListener(),
                0);

        splashAD.fetchAndShowIn(view);


    }


    /**
     * Creates the UnifiedBannerView right away with the resolved placement id, so mContext must be
     * an Activity or the cast throws ClassCastException. A null adInfo keeps the previous
     * bannerInfo.
     */
    @Override
    public void initBanner(Context context, ADInfo adInfo, String placementId) {
        super.initBanner(context, adInfo, placementId);

        banner = placementId;
        mContext = context;
        if (adInfo != null) bannerInfo = adInfo;

        bannerView = new UnifiedBannerView((Activity) mContext, ParamStorage.getParam(mContext, banner), new MyBannerListener());

        // Asks the SDK to refresh the banner every 30 seconds.
        bannerView.setRefresh(30);

    }

    /**
     * Creates the interstitial object now. loadInterstitial only fetches into it, so this must run
     * first.
     */
    @Override
    public void initInstitial(Context context, String placementId) {
        inter = placementId;
        mContext = context;

        interstitialAD = new UnifiedInterstitialAD((Activity) mContext, ParamStorage.getParam(mContext, inter), new MyInterListener());

    }

    /**
     * Creates the reward video object now. loadRewardedVideoAd only fetches into it, so this must
     * run first.
     */
    @Override
    public void initVideo(Context context, String placementId) {
        mContext = context;
        video = placementId;

        rewardVideoAD = new RewardVideoAD((Activity) mContext, ParamStorage.getParam(mContext, video), new MyVideoListener());
    }


    //---------------  load  --------------------------

    @Override
    public void loadBanner() {
        super.loadBanner();
        bannerView.loadAD();
        // The view is attached to the inherited bannerViewGroup straight after the fetch is
        // requested, replacing whatever was there, rather than waiting for onADReceive.
        bannerViewGroup.removeAllViews();

        // The size comes from getUnifiedBannerLayoutParams: the full screen width by that width
        // divided by 6.4.
        bannerViewGroup.addView(bannerView, getUnifiedBannerLayoutParams((Activity) mContext));

    }

    @Override
    public void loadInterstitial() {
        interstitialAD.loadAD();
    }

    @Override
    public void loadRewardedVideoAd() {
        rewardVideoAD.loadAD();
    }


    /**
     * Destroys the banner and the interstitial through the SDK and clears the reward video
     * reference. Afterwards bannerView, interstitialAD and rewardVideoAD are null, so loads and
     * shows need the matching initX call again. The splash object is left as it is.
     */
    @Override
    public void onDestroy(Activity context) {
        if (bannerView != null) {
            bannerView.destroy();
            bannerView = null;
        }

        if (interstitialAD != null) {
            interstitialAD.destroy();
            interstitialAD = null;
        }

        rewardVideoAD = null;
        super.onDestroy(context);
    }

    //---------------  load  --------------------------


    //---------------  show  --------------------------

    @Override
    public void showInterstitialAD() {
        super.showInterstitialAD();
        // Shows the loaded interstitial in a popup window. interstitialAD is null unless
        // initInstitial has run since the last onDestroy.
        interstitialAD.showAsPopupWindow();
    }


    @Override
    public void showRewardVideoAD() {
        super.showRewardVideoAD();
        // rewardVideoAD is null unless initVideo has run since the last onDestroy.
        rewardVideoAD.showAD();
    }

    //---------------  show  --------------------------


    //---------------  setListener  --------------------------

    @Override
    public void setBannerListener(BannerListener listener) {
        // Only wraps the listener; the banner view itself is built in initBanner.
        bannerCallBack = new BannerCallBack(listener);
    }

    @Override
    public void setInterstitialListener(InterstitialListener listener) {
        interstitialCallBack = new InterstitialCallBack(listener);
    }

    @Override
    public void setVideoListener(RewardVideoListener listener) {
        rewardVideoCallBack = new RewardVideoCallBack(listener);
    }





    //---------------  CallBack  --------------------------


    class MySplashListener implements SplashADListener {

        @Override
        public void onADDismissed() {
            splashCallBack.onClose();
        }

        @Override
        public void onNoAD(AdError adError) {
            // The SDK's numeric error code is turned into text by concatenation with an empty
            // string, then passed on with the message.
            splashCallBack.onFail(adError.getErrorCode() + "", adError.getErrorMsg());
            ADLog.log_E("GDT splash Failed: " + adError.getErrorCode() + "   msg: " + adError.getErrorMsg());
        }

        /**
         * Presentation, tick and loaded events are ignored; the caller learns that the splash is
         * displayed from onADExposure.
         */
        @Override
        public void onADPresent() {

        }

        @Override
        public void onADClicked() {
            splashCallBack.onClicked();
        }


        @Override
        public void onADTick(long l) {

        }

        @Override
        public void onADExposure() {
            splashCallBack.onShow();
        }

        @Override
        public void onADLoaded(long l) {


        }

    }

    /**
     * Forwards banner events to bannerCallBack. Overlay and left-application events are ignored.
     */
    class MyBannerListener implements UnifiedBannerADListener {
        @Override
        public void onNoAD(AdError adError) {
            bannerCallBack.onFail(adError.getErrorCode() + "", adError.getErrorMsg());
            ADLog.log_E("GDT banner Failed : " + adError.getErrorCode() + " " + adError.getErrorMsg());
        }

        @Override
        public void onADClicked() {
            bannerCallBack.onClicked();
        }

        @Override
        public void onADCloseOverlay() {
        }

        @Override
        public void onADClosed() {
            // The banner view is removed from the container before the caller is told, so the slot
            // is already empty when onClose runs.
            bannerViewGroup.removeAllViews();
            bannerCallBack.onClose();
        }

        @Override
        public void onADExposure() {
            bannerCallBack.onShow();
        }

        @Override
        public void onADLeftApplication() {

        }

        @Override
        public void onADOpenOverlay() {

        }

        @Override
        public void onADReceive() {
            // isBannerReady is set before onReady, so a listener that checks the flag from inside
            // onReady sees true.
            isBannerReady = true;
            bannerCallBack.onReady();
        }


    }


    /**
     * Forwards interstitial events to interstitialCallBack. Opened, left-application and
     * video-cached events are ignored.
     */
    class MyInterListener implements UnifiedInterstitialADListener {

        @Override
        public void onADClicked() {
            interstitialCallBack.onClicked();
        }

        @Override
        public void onADClosed() {
            interstitialCallBack.onClose();
        }

        @Override
        public void onADExposure() {
            interstitialCallBack.onShow();
        }

        @Override
        public void onADLeftApplication() {

        }

        @Override
        public void onADOpened() {

        }

        @Override
        public void onADReceive() {
            // The flag is set before the caller is notified, so readiness checks made inside
            // onReady succeed.
            isInterstitialReady = true;
            interstitialCallBack.onReady();
        }

        @Override
        public void onNoAD(AdError adError) {
            interstitialCallBack.onFail(adError.getErrorCode() + "", adError.getErrorMsg());
            ADLog.log_E("GDT inter Failed : " + adError.getErrorCode() + " " + adError.getErrorMsg());
        }

        @Override
        public void onVideoCached() {

        }
    }


    /**
     * Forwards reward video events. onReward is the reward signal here, while exposure, caching
     * and completion events are ignored.
     */
    class MyVideoListener implements RewardVideoADListener {
        @Override
        public void onADClick() {
            rewardVideoCallBack.onClicked();
        }

        @Override
        public void onADClose() {
            rewardVideoCallBack.onClose();
        }

        @Override
        public void onADExpose() {

        }

        @Override
        public void onADLoad() {
            isVideoReady = true;
            rewardVideoCallBack.onReady();
        }

        @Override
        public void onADShow() {
            rewardVideoCallBack.onShow();
        }

        @Override
        public void onError(AdError adError) {
            // Passes the error code as text, like the other failure handlers; unlike them, this
            // handler does not log.
            rewardVideoCallBack.onFail("" + adError.getErrorCode(), adError.getErrorMsg());
        }

        @Override
        public void onReward() {
            rewardVideoCallBack.onReward();
        }

        @Override
        public void onVideoCached() {

        }

        @Override
        public void onVideoComplete() {

        }
    }
    //----------- Methods  ----------------

    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams(Activity activity) {
        // Computes the banner size from the current display: full width, with the height being the
        // width divided by 6.4 and rounded. For example, a width of 1080 px gives 1080 / 6.4 =
        // 168.75, rounded to 169 px.
        Point screenSize = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(screenSize);
        return new FrameLayout.LayoutParams(screenSize.x, Math.round(screenSize.x / 6.4f));
    }


    // ---------- 参数 ---------------

    private Context mContext;
    /**
     * Set by initVideo and cleared by onDestroy.
     */
    private RewardVideoAD rewardVideoAD;

    /**
     * Created by initBanner and initInstitial, then destroyed and cleared by onDestroy.
     */
    private UnifiedBannerView bannerView;
    private UnifiedInterstitialAD interstitialAD;

    private ADInfo interstitialInfo;
    private ADInfo bannerInfo;
    private ADInfo videoInfo;

    /**
     * Kept from the last getSplash call; onDestroy does not touch it.
     */
    private SplashAD splashAD;
    private SplashCallBack splashCallBack;
    private BannerCallBack bannerCallBack;
    private InterstitialCallBack interstitialCallBack;
    private RewardVideoCallBack rewardVideoCallBack;

    /**
     * Raw placement ids, resolved through ParamStorage when each SDK object is created.
     */
    private String splash;
    private String banner;
    private String inter;
    private String video;

    /**
     * App id read in getInstance and used only by getSplash.
     */
    private static String gdtAppId;

    /**
     * Singleton built by getInstance.
     */
    public static GDTManager instance;

}
