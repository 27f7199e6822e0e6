/*
 * Integer message codes shared by the SDK bridge and the game, grouped by range: 0 to 10 for ad
 * actions, 20 to 27 for game callbacks, 40 and 41 for events and 100 and up for calls made by the
 * game; MAdsManager passes the ad codes to UnityInterface adSuccess and adFailed.
 */
package com.lordarex.sdk;

public class Constants
{
    public static final String versionCode = "v0.0.2";     // SDK 版本号

    /// 初始化
    public static final int InitAD = 0;

    /// 内部调用SDK的广告接口
    public static final int BannerAD = 1;                   /// 自动填充广告
    /**
     * MAdsManager sends this code to adSuccess only when a reward arrived before the video closed;
     * a video closed early, or one that fails, sends it to adFailed.
     */
    public static final int RewardedVideo = 2;              /// 激励广告
    public static final int Interstitial = 3;               /// 插屏广告
    public static final int HideBanner = 5;                 /// 隐藏bannerD
    public static final int ToastMessage = 10;              /// 通用消息提示

    /// 内部调用游戏接口回调
    public static final int UserInfo = 20;                  /// 获取到渠道用户信息,显示在游戏内
    public static final int Pay = 21;                       /// 发起支付
    public static final int PropDelivered = 22;             /// 发放道具
    public static final int PayResult = 23;                 /// 支付结果通知
    public static final int Gift = 24;                      /// 礼包通知
    public static final int CheckFailedOrders = 25;         /// 发现服务器存在未验证到订单
    public static final int FetchResourceFile = 26;         /// 获取资源文件

    public static final int LoginSuccess      = 27;         /// 登录成功


    public static final int Event             = 40;         /// event事件
    public static final int NotifyRefreshPhoto  = 41;       /// 刷新相册文件

    /// 游戏调用SDK的接口
    public static final int UploadUserArchive = 100;        /// 上传用户存档
    public static final int GetUserArchive = 101;           /// 获取用户存档

}
