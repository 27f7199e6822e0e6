/*
 * Loads an XML configuration file from the app's assets and copies its string and string-array
 * entries into AppConfig. The file name is chosen by probing the assets, and the whole file is
 * read into memory. If the text lacks the word "resources" it is first decrypted with AES. One
 * pass over the pull-parser events fills AppConfig, and the plain or decrypted text is kept in
 * sXmlOriginalContent. Any exception ends the pass quietly, and entries already added are kept.
 */
package com.lantarel.reslibrary.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.Xml;

import com.welmetor.glinklibrary.utils.DeviceUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;

/**
 * 资源文件辅助类
 */

public class AssetHelper {

    private static final String TAG = "AppConfig";

    // quicksdk.xml中的<resources></resources>内的字符串，FOR AES
    public static String sXmlOriginalContent = "";

    /**
     * 初始化XML配置属性
     */
    public static void parseQuickSdkXml(Context context) {
        String xmlName = AssetHelper.getQuickSdkXmlName(context);
        parseQuickSdkXml(context, xmlName);
    }
    private static void parseQuickSdkXml(Context context, String xmlName) {
        String content = getContent(context, xmlName);

        // An empty string means the file could not be read (getContent swallows errors), so
        // nothing is parsed and sXmlOriginalContent keeps its previous value.
        if (content.equals("")) {
            return;
        }
        InputStream inputStream = null;
        StringReader stringReader = null;
        try {
            XmlPullParser parser = Xml.newPullParser();
            // The plain-text check is a substring test on the whole content.
            if (content.contains("resources")) {
                stringReader = new StringReader(content);
                parser.setInput(stringReader);
                sXmlOriginalContent = content;
            } else { // 加密的xml文件
                sXmlOriginalContent = DeviceUtils.decryptAES(content,"YOUR_XML_AES_KEY");
                inputStream = new ByteArrayInputStream(sXmlOriginalContent.getBytes());
                parser.setInput(inputStream, "UTF-8");
            }
            int eventType = parser.getEventType();
            do {
                if (eventType == XmlPullParser.START_TAG) {
                    // Only the first attribute is checked, so a name attribute in any other
                    // position is skipped. Example: <string name="k">v</string> stores k mapped to
                    // v.
                    if ("string".equalsIgnoreCase(parser.getName())
                            &&
                            "name".equalsIgnoreCase(parser.getAttributeName(0))) {
                        AppConfig.getInstance().addConfigValue(parser.getAttributeValue(0), parser.nextText());
                    }
                    if ("string-array".equalsIgnoreCase(parser.getName())
                            &&
                            "name".equalsIgnoreCase(parser.getAttributeName(0))) {
                        String attrName = parser.getAttributeValue(0);
                        if (!TextUtils.isEmpty(attrName)){
                            ArrayList<String> arrayValue = new ArrayList<String>();
                            // The inner loop steps with nextTag, which throws on non-whitespace
                            // text between tags, and the outer catch then ends parsing. Example:
                            // <string-array name="a"><item>x</item><item>y</item></string-array>
                            // stores a mapped to [x, y].
                            parser.nextTag();
                            do {
                                eventType = parser.getEventType();
                                if (eventType == XmlPullParser.START_TAG){
                                    if ("item".equalsIgnoreCase(parser.getName())){
                                        arrayValue.add(parser.nextText());
                                    }
                                    parser.nextTag();
                                }else if (eventType == XmlPullParser.END_TAG){
                                    if ("string-array".equalsIgnoreCase(parser.getName())){
                                        AppConfig.getInstance().addConfigArrays(attrName,arrayValue);
                                        // Leaves only the inner loop; the outer parser.next then
                                        // moves past the closing tag.
                                        break;
                                    }
                                    parser.nextTag();
                                }
                            }while (true);
                        }
                    }
                }
                eventType = parser.next();
            } while (eventType != XmlPullParser.END_DOCUMENT);
        } catch (Exception e) {
            // a malformed configuration is ignored
        } finally {
            try {
                if (stringReader != null) {
                    stringReader.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    // 获取quicksdk.xml资源文件的名字
    private static String getQuickSdkXmlName(Context context) {
        // open serves only as an existence check, and an exception selects the fallback name.
        String xmlName = "quicksdk.xml";
        try {
            context.getAssets().open(xmlName).close();
        }catch (Exception e){
            xmlName = "channelcfg.xml";
        }
        return xmlName;
    }

    private static String getContent(Context context, String xmlName) {
        ADLog.log_D("xmlName: " + xmlName);
        String content = "";
        try {
            AssetManager assetManager = context.getResources().getAssets();
            InputStream inputStream = assetManager.open(xmlName);
            // available() is taken as the full file size, and a single read fills the buffer.
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            content = new String(buffer, "utf-8");
            inputStream.close();
        } catch (Exception e) {
            Log.d(TAG, "无法读取到xml配置文件");
        }
        return content;
    }

    public static String getPlatformName() {
        String str = getPlatformNameShortening() + "SDK".toLowerCase(Locale.getDefault());
        ADLog.log_D("platformName: " + str);
        return str;
    }

    /**
     * Lowercases "QU" joined with "IC" and appends the lowercased third character of "SDK";
     * getPlatformName adds "sdk" to that result.
     */
    public static String getPlatformNameShortening() {
        return new StringBuilder()
                .append("QU").append("IC").toString()
                .toLowerCase(Locale.getDefault())
                + "SDK"
                .substring(2, 3).toLowerCase(Locale.getDefault());
    }
}
