/*
 * Static device and crypto helpers used across the library. These cover display size in dp, a
 * hashed device fingerprint, an IMEI-or-random identifier, MD5 signing of sorted parameters, and
 * AES/ECB string encryption wrapped in Base64. FileFlagStore and XmlConfigLoader call encryptAES
 * and decryptAES, and methods here log through ADLog. No method keeps state between calls.
 */
package com.welmetor.glinklibrary.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class DeviceUtils {

    public static String deviceId;


    /**
     * Divides by display density and adds 0.5 before the int cast to round to the nearest dp; e.g.
     * 301 px at density 2.0 gives 150.5 + 0.5 = 151. If resources can't be read, it returns the
     * raw px value truncated.
     */
    public static int pxToDp(Context ctx, float px) {
        try {
            final float scale =
                    ctx.getResources().getDisplayMetrics().density;
            return (int) (px / scale + 0.5f);
        } catch (Exception e) {
            return (int) px;
        }
    }

    /**
     * Hashes build properties, telephony ids, ANDROID_ID and the system serial with MD5 into 32
     * uppercase hex characters; any exception in the body returns "".
     */
    public static String getDeviceUniqueId(Context ctx) {

        try {

            MessageDigest messageDigest;
            try {
                messageDigest = MessageDigest.getInstance("MD5");
            } catch (NoSuchAlgorithmException e) {

                e.printStackTrace();
                return "";
            }
            String buildInfo = Build.BOARD + Build.BRAND + Build.CPU_ABI + Build.DEVICE
                    + Build.DISPLAY + Build.ID + Build.MANUFACTURER;
            TelephonyManager telephonyMgr = (TelephonyManager) ctx
                    .getSystemService(Context.TELEPHONY_SERVICE);
            String tmDevice;
            String tmSerial;
            String tmPhone;
            // On Android M and later without READ_PHONE_STATE, the three telephony parts are left
            // blank and become "null" in the hashed source.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && ctx.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                tmDevice = "";
                tmSerial = "";
                tmPhone = "";
            } else {
                tmDevice = telephonyMgr.getDeviceId();
                tmSerial = telephonyMgr.getSimSerialNumber();
                tmPhone = telephonyMgr.getSubscriberId();

            }

            String androidId = Settings.Secure.getString(ctx.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            // An empty ANDROID_ID is replaced by three random ints in hex, so on such devices the
            // resulting id differs on every call.
            if ("".equals(androidId)) {
                final Random random = new Random();
                androidId = Integer.toHexString(random.nextInt())
                        + Integer.toHexString(random.nextInt())
                        + Integer.toHexString(random.nextInt());
            }
            // Reads ro.serialno through reflection with "unknown" as default; if reflection fails,
            // the value stays null and is hashed as "null".
            String tmpSerial = null;
            try {
                Class<?> clz = Class.forName("android.os.SystemProperties");
                Method mGet = clz.getMethod("get", String.class, String.class);
                tmpSerial = (String) mGet.invoke(clz, "ro.serialno", "unknown");
            } catch (Exception exception) {

            }
            // Empty or null parts are written as the literal "null", so a missing value and an
            // empty one give the same hash.
            String source = buildInfo +
                    (TextUtils.isEmpty(tmDevice) ? "null" : tmDevice)
                    + (TextUtils.isEmpty(tmSerial) ? "null" : tmSerial)
                    + (TextUtils.isEmpty(tmPhone) ? "null" : tmPhone)
                    + (TextUtils.isEmpty(androidId) ? "null" : androidId)
                    + (TextUtils.isEmpty(tmpSerial) ? "null" : tmpSerial);
            messageDigest.update(source.getBytes(), 0, source.length());
            byte[] digestBytes = messageDigest.digest();
            String hex = new String();
            // Masks each byte to 0..255 and left-pads values up to 15 with "0", so each byte gives
            // two hex digits; e.g. 0x0A becomes "0a".
            for (int digestArrayIndex = 0; digestArrayIndex < digestBytes.length; digestArrayIndex++) {
                int value = digestBytes[digestArrayIndex] & 255;
                if (value <= 15) {
                    hex = hex + "0";
                }
                hex = hex + Integer.toHexString(value);
            }
            return hex.toUpperCase(Locale.ENGLISH);
        } catch (Exception e) {
            ADLog.log_E("getDeviceUniqueId  Exception " +e.toString());
            return "";
        }


    }



    /**
     * Decodes each 100-byte chunk as UTF-8 and appends it. On IOException it returns what was read
     * so far. It does not close the stream, so callers must.
     */
    private static String readStream(InputStream stream) {
        StringBuffer baos = new StringBuffer();
        int i = -1;
        byte[] b = new byte[100];
        try {
            while ((i = stream.read(b)) != -1) {
                baos.append(new String(b, 0, i, "utf-8"));
            }

        } catch (IOException e) {

            e.printStackTrace();
        }
        return baos.toString();
    }


    /**
     * Returns the lowercase hex MD5 of the UTF-8 bytes, padding single-digit bytes with a leading
     * zero; e.g. byte 0x05 gives "05", and the result is 32 characters.
     */
    private static String md5(String content) {
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("MD5");
            md.reset();
            md.update(content.getBytes("UTF-8"));
        } catch (Exception e) {

            e.printStackTrace();
        }
        byte[] bytes = md.digest();

        StringBuffer sign = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            if (Integer.toHexString(0xFF & bytes[i]).length() == 1) {
                sign.append("0").append(Integer.toHexString(0xFF & bytes[i]));
            } else {
                sign.append(Integer.toHexString(0xFF & bytes[i]));
            }
        }
        return sign.toString();
    }


    /**
     * Encrypts with AES/ECB/PKCS5Padding, using the key string's platform-default bytes as the raw
     * key. It returns Base64 with DEFAULT flags, which wraps lines and ends with a newline. Cipher
     * exceptions are printed to stdout.
     */
    public static String encryptAES(String src, String key) {
        byte[] sign = null;
        try {
            SecretKeySpec keyspec = new SecretKeySpec(key.getBytes(), "AES");

            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");

            cipher.init(Cipher.ENCRYPT_MODE, keyspec);

            sign = cipher.doFinal(src.getBytes());
        } catch (Exception e) {
            System.out.println(e.toString());
        }
        return Base64.encodeToString(sign, Base64.DEFAULT);
    }


    /**
     * Joins entries as k=v& in ascending key order (TreeMap), appends key, and returns lowercase
     * MD5 hex; e.g. {b=2, a=1} with key "s" hashes "a=1&b=2&s". A null or empty map returns null.
     */
    public static String signParams(
            HashMap<String, Object> map, String key) {
        if (map == null || map.size() == 0) {
            return null;
        } else {
            TreeMap<String, Object> treeMap = new TreeMap<String, Object>();
            treeMap.putAll(map);
            StringBuffer buffer = new StringBuffer();
            Set<String> keys = treeMap.keySet();
            for (String str : keys) {
                buffer.append(str).append("=").append(treeMap.get(str))
                        .append("&");
            }
            buffer.append(key);
            return md5(buffer.toString());
        }

    }

    public static void doNothing() {

    }


    /**
     * Reads the asset quickgame_sdk/ad_id.txt. If the asset can't be opened, it logs and returns
     * "".
     */
    public static String readAdId(Context ctx) {
        AssetManager asset = ctx.getAssets();

        String ad_id = "";



        try {
            InputStream inputStream = asset.open("quickgame_sdk/ad_id.txt");
            ad_id = readStream(inputStream);
            inputStream.close();
        } catch (IOException e1) {
            ADLog.log_E("ad_id.txt is not exist :"+e1.toString());
        }
        return ad_id;


    }

    /**
     * Reverses encryptAES: it Base64-decodes src, decrypts with AES/ECB/PKCS5Padding under the
     * same key bytes, and builds the string with the platform default charset.
     */
    public static String decryptAES(String src, String key) {
        byte[] sign = null;
        try {
            SecretKeySpec keyspec = new SecretKeySpec(key.getBytes(), "AES");

            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");

            cipher.init(Cipher.DECRYPT_MODE, keyspec);

            sign = cipher.doFinal(Base64.decode(src, Base64.DEFAULT));
        } catch (Exception e) {
            System.out.println(e.toString());
        }
        return new String(sign);
    }


    /**
     * Returns TelephonyManager.getDeviceId() only below Android Q with READ_PHONE_STATE granted,
     * or below M. Every other case, and any exception, returns the MD5 of a fresh random UUID,
     * which differs on each call.
     */
    public static String getImei(Context context)
    {
        String result;
        try
        {
            TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED)
                {
                    String uuid = UUID.randomUUID().toString().replace("-", "");
                    result = md5(uuid);
                    return result;
                }
                // Reached only when the permission is granted; Q and later still take the
                // random-UUID value.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                {
                    String uuid = UUID.randomUUID().toString().replace("-", "");
                    result = md5(uuid);
                    return result;
                }
            }
            result = tm.getDeviceId();
        }
        catch (Exception e)
        {
            String uuid = UUID.randomUUID().toString().replace("-", "");
            result = md5(uuid);
            ADLog.log_E("getImei Exception : " +e.toString());
        }


        return result;
    }

    /**
     * Returns the screen width in dp. With no WindowManager the metrics stay at their zero
     * default, so the result is 0.
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics outMetrics = new DisplayMetrics();

        if(wm!=null){

            wm.getDefaultDisplay().getMetrics(outMetrics);
        }



        return pxToDp(context,outMetrics.widthPixels);
    }

    /**
     * Returns the screen height in dp; like the width, it gives 0 when no WindowManager is
     * available.
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        if(wm!=null){
            wm.getDefaultDisplay().getMetrics(outMetrics);
        }

        return pxToDp(context,outMetrics.heightPixels);
    }
}
