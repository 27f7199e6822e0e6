/*
 * Wraps the game server's mobile endpoints as blocking static calls: login token exchange, order
 * status query, prop delivery notice, gift-code redemption, cloud file listing, and cloud save
 * upload and download. Every request builds its URL from QpySingle.getServerURL(), and most read
 * identity fields from the QpyUserInfo singleton, so both must be filled in before any call.
 * Replies share an envelope with an integer status, where 200 means success, plus data and msg
 * fields. Any failure is logged or printed and turned into null or false, never thrown to the
 * caller.
 */
package com.lordarex.sdk.platform;

import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class QpyProxy {

    /**
     * Posts the current user's identity to the login-token endpoint. ParseUserResult returns null
     * on every path, so callers read the token from QpySingle after this call rather than from its
     * return value.
     */
    public static String sendUserInfo() {
        try {
            Map<String, String> hashMap = new HashMap<>();
            hashMap.put("uid", QpyUserInfo.getInstance().getUserId());
            hashMap.put("username", QpyUserInfo.getInstance().getUserName());
            hashMap.put("gameId", QpyUserInfo.getInstance().getGameKey());
            hashMap.put("productCode", QpyUserInfo.getInstance().getGameCode());
            hashMap.put("token", QpyUserInfo.getInstance().getUserToken());
            Log.e("QPY", "user into ======== uid=" + hashMap.get("uid"));
            String resultStr = QpyHttpUtils.httpPost(QpySingle.getInstance().getServerURL() + "/quick-game-server/mobile/quickuser/getLoginToken", hashMap, 0);
            Log.e("QPY", "token result received, empty=" + TextUtils.isEmpty(resultStr));
            if (resultStr != null && !TextUtils.isEmpty(resultStr)) {
                return ParseUserResult(resultStr);
            }
            return null;
        } catch (Exception e) {
            Log.e("QPY", "ascserver check exception.", e);
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Stores data as the server token only when status is 200 and data is not JSON null. A reply
     * with no status key makes getInt throw, which is caught like any other parse error.
     */
    private static String ParseUserResult(String resultStr) {
        try {
            JSONObject jReq = new JSONObject(resultStr);
            if (jReq.getInt("status") != 200) {
                return null;
            }
            if (jReq.isNull("data")) {
                Log.d("QPY", "check failed. the data is null");
                return null;
            }
            String result = jReq.getString("data");
            if (result != null) {
                QpySingle.getInstance().setServerToken(result);
                Log.e("QPY", "token =================== received");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Asks the server for an order's state. A null order id returns null without any request, and
     * so do an empty reply and an exception.
     */
    public static UCheckResult check(String orderId) {
        if (orderId == null) {
            return null;
        }
        try {
            Map<String, String> hashMap = new HashMap<>();
            hashMap.put("uid", QpyUserInfo.getInstance().getUserId());
            hashMap.put("gameId", QpyUserInfo.getInstance().getGameKey());
            hashMap.put("productCode", QpyUserInfo.getInstance().getGameCode());
            hashMap.put("gameOrder", orderId);
            String str = QpyHttpUtils.httpPost(QpySingle.getInstance().getServerURL() + "/quick-game-server/mobile/quickorder/payQuery", hashMap, 1);
            if (TextUtils.isEmpty(str)) {
                return null;
            }
            return ParseCheckResult(str, orderId);
        } catch (Exception ex) {
            Log.e("QPY", "ascserver check exception.", ex);
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Status 400 queues the order on QpySingle through addCheckOrder, while any other non-200
     * status simply drops it; both cases return null.
     */
    private static UCheckResult ParseCheckResult(String resultStr, String orderId) {
        Log.e("QPY", "check ================================" + resultStr);
        try {
            JSONObject jReq = new JSONObject(resultStr);
            int statusCode = jReq.getInt("status");
            if (statusCode != 200) {
                if (statusCode == 400) {
                    QpySingle.getInstance().addCheckOrder(orderId);
                }
                return null;
            }
            if (jReq.isNull("data")) {
                Log.d("QPY", "check failed. the data is null");
                return null;
            }
            JSONObject dataReq = jReq.getJSONObject("data");
            // optInt falls back to 0 when a field is missing or can't be read as a number, so data
            // {"orderState":2} yields orderState 2 and supplyNum 0.
            return new UCheckResult(dataReq.optInt("orderState"), dataReq.optInt("supplyNum"));
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Tells the server that an order's prop was delivered. It returns true only when the reply
     * parses and its status is 200. A null or empty order id, an empty reply, any other status or
     * an exception all give false.
     */
    public static boolean completeProp(String orderId) {
        boolean ret = false;
        try {
            if (orderId != null && !orderId.isEmpty()) {
                Map<String, String> hashMap = new HashMap<>();
                hashMap.put("uid", QpyUserInfo.getInstance().getUserId());
                hashMap.put("gameId", QpyUserInfo.getInstance().getGameKey());
                hashMap.put("productCode", QpyUserInfo.getInstance().getGameCode());
                hashMap.put("gameOrder", orderId);
                String ascResult = QpyHttpUtils.httpPost(QpySingle.getInstance().getServerURL() + "/quick-game-server/mobile/quickorder/notifyProp", hashMap, 1);
                Log.d("QPY", "The completeProp result is " + ascResult);
                if (ascResult != null && !TextUtils.isEmpty(ascResult) && new JSONObject(ascResult).getInt("status") == 200) {
                    ret = true;
                }
                return ret;
            }
            return false;
        } catch (Exception ex) {
            Log.e("QPY", "ascserver completePay exception.", ex);
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * Redeems a gift code for the current user and returns the parsed data JSON or null. The code
     * is sent exactly as given, with no null or empty check.
     */
    public static String getGiftInfo(String redeemCode) {
        try {
            Map<String, String> hashMap = new HashMap<>();
            hashMap.put("uid", QpyUserInfo.getInstance().getUserId());
            hashMap.put("username", QpyUserInfo.getInstance().getUserName());
            hashMap.put("redeemCode", redeemCode);
            hashMap.put("gameId", QpyUserInfo.getInstance().getGameKey());

            String resultStr = QpyHttpUtils.httpPost(QpySingle.getInstance().getServerURL() + "/quick-game-server/mobile/quickgiftbag/exchangeGiftbag", hashMap, 1);
            Log.d("QPY", "The gift result is " + resultStr);
            return parseGiftResult(resultStr);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the data object with the envelope's msg copied into it, so
     * {"status":200,"msg":"ok","data":{"n":1}} becomes an object holding n=1 and msg="ok". A
     * malformed reply, a non-200 status, or a missing msg or data key all end in null.
     */
    private static String parseGiftResult(String resultStr) {
        try {
            JSONObject jReq = new JSONObject(resultStr);
            if (jReq.getInt("status") != 200) {
                Log.d("QPY", "get gift failed. the msg is " + jReq.getString("msg"));
                return null;
            }
            JSONObject dataReq = jReq.getJSONObject("data");
            dataReq.put("msg", jReq.getString("msg"));
            return dataReq.toString();
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }


    /**
     * Lists cloud files under one game and timestamp folder by appending a prefix query to the URL
     * and passing no form map. For example, gameKey "g1" and timestampStr "123" give
     * prefix=/g1/123/. The reply comes back unparsed.
     */
    public static String getTencentFileList(String gameKey, String timestampStr) {
        try { 
        	String params = String.format("prefix=/%s/%s/", gameKey, timestampStr);
        	
            String resultStr = QpyHttpUtils.httpPost(QpySingle.getInstance().getServerURL() + "/quick-game-server/mobile/cloudapi/getTencentFileList?" + params, null, 1);
            Log.d("QPY", "getTencentFileList  responce" + resultStr);
            return resultStr;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
    
    /**
     * Returns the raw upload reply, or null on exception, so the caller must check the envelope
     * status itself.
     */
    public static String uploadUserArchive(String gameID, String archiveContent) {
        try {
        	String paramUrl = QpySingle.getInstance().getServerURL() + "/quick-game-server/mobile/userArchive/uploadUserArchive";
        	Map<String, String> hashMap = new HashMap<String, String>();
        	hashMap.put("archiveContent", archiveContent);
        	hashMap.put("gameId", gameID);
        	
            return QpyHttpUtils.httpPost(paramUrl, hashMap, 1);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
    
    
    /**
     * Fetches the saved archive with a GET, not a POST, and passes gameId through the map. The
     * reply comes back raw, or null on exception.
     */
    public static String getUserArchive(String gameID) {
        try {
        	String paramUrl = QpySingle.getInstance().getServerURL() + "/quick-game-server/mobile/userArchive/getUserArchive";
        	Map<String, String> hashMap = new HashMap<String, String>();
        	hashMap.put("gameId", gameID);
        	
            return QpyHttpUtils.httpGet(paramUrl, hashMap, 1);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
