/*
 * Builds the three platform POST requests (initialisation, event reporting and source lookup) and
 * submits them through the shared DataManager. Each call assembles form parameters with
 * RequestParameter, which adds common fields and a signature. The callbacks sit in an anonymous
 * HttpRequest typed to String, so the envelope's "data" field arrives unparsed. init and getSource
 * forward results to the caller's RequestCallBack, while report only logs. All three depend on
 * DataManager having been given a Context; without one nothing is sent.
 */
package com.lantarel.reslibrary.net;

import android.content.Context;

import com.lantarel.reslibrary.base.listener.RequestCallBack;
import com.lantarel.reslibrary.constant.Constant;
import com.lantarel.reslibrary.entity.ADType;
import com.lantarel.reslibrary.entity.Action;
import com.lantarel.reslibrary.utils.ADLog;
import com.welmetor.glinklibrary.utils.DeviceUtils;

public class NetUtils {
    public static final  String  API_INIT ="https://api.adplatform.example/v1/common/init2" ;
    public static final  String  API_REPORT ="https://api.adplatform.example/v1/common/data" ;
    public static final  String  API_SOURCE ="https://api.adplatform.example/v1/common/getSource" ;


    /**
     * Sends the app, channel, source and device identifiers, with oaid as "0" when Constant.OAID
     * is empty. Success passes the raw data string to callBack.Success; failure passes an empty
     * first argument plus the message.
     */
    public static void init(Context context,String appID,String sourceID,RequestCallBack callBack){
        HttpRequest<String> request =  new HttpRequest<String>() {
            @Override
            public void onSuccess(String object) {

                callBack.Success(object);
            }

            @Override
            public void onFailed(String errmsg) {
                callBack.Failed("",errmsg);
                ADLog.log_E("init onFailed : "+errmsg );
            }
        }.addParameter(
                new RequestParameter(context)
                                 .addParameter("appId",appID )
                                 .addParameter("channelCode", DeviceUtils.readAdId(context))
                                 .addParameter("sources",sourceID )
                                 .addParameter("imei", DeviceUtils.getImei(context))
                                 .addParameter("platform","1")
                                 .addParameter("oaid",Constant.OAID.isEmpty()?"0": Constant.OAID)
        .create()
        ).post().setUrl(API_INIT);
        // No cache key is passed, so the result is not kept in DataManager's map.
        DataManager.getInstance().requestHttp(request);
    }


    /**
     * Results go only to the log. adType and action are added as objects, so their form values are
     * whatever their toString returns.
     */
    public static void report(Context context, String appID, String sourceID,ADType adType, Action action){

        HttpRequest<String> request =  new HttpRequest<String>() {
            @Override
            public void onSuccess(String object) {
                ADLog.log_D("report onSuccess : "+action.name());
            }

            @Override
            public void onFailed(String errmsg) {
                ADLog.log_E("report onFailed : action name:"+action.name()+ "     msg: "+errmsg );

            }
        }.addParameter(
                new RequestParameter(context).addParameter("appId",appID )
                        .addParameter("sources",sourceID )
                        .addParameter("adType",adType )
                        .addParameter("eventNode",action )
                        .addParameter("channelCode", DeviceUtils.readAdId(context))
                        .addParameter("imei", DeviceUtils.getImei(context))
                        .addParameter("platform","1")
                        .addParameter("oaid",Constant.OAID.isEmpty()?"0":Constant.OAID)
                        .create()
        ).post().setUrl(API_REPORT);
        DataManager.getInstance().requestHttp(request);
    }

    /**
     * Sends only the app and source IDs plus RequestParameter's common fields; unlike init, no
     * channel or device identifiers are added here.
     */
    public static void getSource(Context context, String appID, String sourceID,RequestCallBack callBack){

        HttpRequest<String> request =  new HttpRequest<String>() {
            @Override
            public void onSuccess(String object) {
                callBack.Success(object);
            }

            @Override
            public void onFailed(String errmsg) {
                callBack.Failed("",errmsg);
                ADLog.log_E("getSource onFailed : "+errmsg );

            }
        }.addParameter(
                new RequestParameter(context).addParameter("appId",appID )
                        .addParameter("sources",sourceID )
                        .create()
        ).post().setUrl(API_SOURCE);
        DataManager.getInstance().requestHttp(request);
    }

    /**
     * Always returns false.
     */
    public static boolean isEUUser(){
        return false;
    }
}
