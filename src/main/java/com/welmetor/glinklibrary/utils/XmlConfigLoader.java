/*
 * Loads string and string-array entries from an XML asset into ConfigStore. The asset is chosen by
 * getXmlName, read whole by readAssetText, and parsed with a pull parser. Text that does not
 * contain "resources" is first decrypted with DeviceUtils.decryptAES. Later entries with the same
 * name replace earlier ones, and the plain XML text is kept in the static xmlContent field.
 */
package com.welmetor.glinklibrary.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public final class XmlConfigLoader {

    /**
     * Holds the last plain (decrypted if needed) XML text; it is set only once loadConfig gets
     * past reading and decryption.
     */
    public static String xmlContent = "";

    /**
     * Returns "" when the asset can't be opened or read. The local xmlContent shadows the static
     * field, which this method never sets.
     */
    private static String readAssetText(Context context, String xmlName) {
        ADLog.log_D("xmlName: " + xmlName);
        InputStream stream;
        String xmlContent = "";
        try {
            stream = context.getResources().getAssets().open(xmlName);
            int size = stream.available();
            byte[] buffer = new byte[size];
            stream.read(buffer);
            xmlContent = new String(buffer, "utf-8");
            stream.close();
        } catch (Exception e) {
            Log.d("AppConfig", "");
        }
        return xmlContent;
    }

    public static void loadConfig(Context context) {
        String xmlContent = readAssetText(context, getXmlName(context));
        // An unreadable or empty asset leaves ConfigStore and the static field untouched.
        if(xmlContent.equals("")){
            return;
        }
        StringReader sReader = null;
        ByteArrayInputStream byteIn = null;
        try {
            XmlPullParser pullReader = Xml.newPullParser();
            // The presence of "resources" anywhere in the text marks plain XML; anything else is
            // treated as Base64 ciphertext from encryptAES.
            if (xmlContent.contains("resources")) {
                sReader = new StringReader(xmlContent);
                pullReader.setInput(sReader);
                XmlConfigLoader.xmlContent = xmlContent;
            } else {
                XmlConfigLoader.xmlContent = DeviceUtils.decryptAES(xmlContent, "");
                byteIn = new ByteArrayInputStream(XmlConfigLoader.xmlContent.getBytes());
                pullReader.setInput(byteIn, "UTF-8");
            }
            int eventType = pullReader.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType)
                {
                    case XmlPullParser.START_TAG:

                        // Only a tag whose first attribute is "name" is read. nextText leaves the
                        // parser on the closing tag, which the next() at the loop end moves past.
                        if ("string".equalsIgnoreCase(pullReader.getName()) &&
                                "name".equalsIgnoreCase(pullReader.getAttributeName(0))) {
                            String key = pullReader.getAttributeValue(0);
                            String value = pullReader.nextText();
                            ConfigStore configStore = ConfigStore.getInstance();
                            if (configStore.stringValues.containsKey(key)) {
                                configStore.stringValues.remove(key);
                            }
                            configStore.stringValues.put(key, value);
                        }


                        // A nameless string-array is skipped by the break, which exits the switch
                        // and goes on parsing.
                        if ("string-array".equalsIgnoreCase(pullReader.getName()) &&
                                "name".equalsIgnoreCase(pullReader.getAttributeName(0))) {

                            String key = pullReader.getAttributeValue(0);
                            if(TextUtils.isEmpty(key))
                                break;
                            List<String> list = new ArrayList<>();

                            // collect <item> entries until the closing </string-array>
                            while (true) {
                                pullReader.nextTag();
                                int nextType = pullReader.getEventType();

                                if (nextType == XmlPullParser.START_TAG) {
                                    if ("item".equalsIgnoreCase(pullReader.getName())) {
                                        list.add(pullReader.nextText());
                                    }
                                } else if (nextType == XmlPullParser.END_TAG) {
                                    if ("string-array".equalsIgnoreCase(pullReader.getName())) {
                                        break;
                                    }
                                }
                            }
                            ConfigStore configStore = ConfigStore.getInstance();
                            if (configStore.listValues.containsKey(key)) {
                                configStore.listValues.remove(key);
                            }
                            configStore.listValues.put(key, list);

                        }
                        break;
                }
                // Any exception while parsing ends the load without logging; entries already put
                // into ConfigStore remain.
                eventType = pullReader.next();
            }

        } catch (Exception e) {

        } finally {
            // Closes whichever input was used; only one of the two is ever non-null.
            try {
                if (sReader != null) {
                    sReader.close();
                }
                if (byteIn != null) {
                    byteIn.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Prefers quicksdk.xml when that asset can be opened, and otherwise falls back to
     * channelcfg.xml without checking that it exists.
     */
    private static String getXmlName(Context context) {
        String xmlName = "quicksdk.xml";
        try {
            context.getAssets().open(xmlName).close();
        } catch (Exception e1) {
            xmlName = "channelcfg.xml";
        }
        return xmlName;
    }
}
