/*
 * Runs the real-name check for under-18 users when config key checkLoginTime is "1". It starts a
 * background checkReal request, then either blocks play between 22:00 and 8:00 or has
 * WriteTimeUtils count playtime in a per-day, per-user directory. The server timestamp in
 * AppConfig drives both the date folder and the hour check. The hour and minute reach
 * WriteTimeUtils through the config keys time_hours and time_mins.
 */
package com.qk.plugin.realname;

import android.app.Activity;
import android.os.Environment;
import android.util.Log;

import com.quickjoy.lib.jkhttp.HttpClient;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.net.Connect;
import com.quicksdk.plugin.IPlugin;
import com.quicksdk.utility.AppConfig;

import java.io.File;
import java.text.SimpleDateFormat;

/**
 * 实名认证插件
 */
public class RealNamePlugin implements IPlugin {

	private final String TAG = "Plugin.RealName";
	private Activity activity;
	private UserInfo userInfo;
	private int funcType;
	private OrderInfo orderInfo;
	private HttpClient http;

	private final int tag_normal = 1;
	private final int tag_holiday = 2;
	private final int tag_hours = 3;
	private Object[] userInfoObject;
	/**
	 * Static, so it holds the path built by the latest call across every instance.
	 */
	static private String cacheDirPath = "";
	public int time, min;

	public RealNamePlugin() {
		http = new HttpClient.Builder().connectTimeout(5000).readTimeout(5000)
				.build();
	}

	@Override
	public void callPlugin(Object... objects) {
		try {
			activity = (Activity) objects[0];
			funcType = (int) objects[1];
			// Only funcType 10086 is handled; any other value returns without action.
			if (funcType == 10086) {
				Log.d(TAG, "call RealNamePlugin funcType: " + funcType);
				userInfoObject = (Object[]) objects[2];
				userInfo = (UserInfo) userInfoObject[0];
				final String age = userInfo.getAge();
				userInfo.getRealName();
				final String uid = userInfo.getUID();
				Log.d(TAG, "call RealNamePlugin uid:" + uid + "   limitTime:"
						+ AppConfig.getInstance().getConfigValue("loginLimit")
						+ "   age: " + age);
				// The path is external storage, UcQkDir, the yyyyMMdd date, product_code,
				// channel_type and uid. A new day or a different user therefore starts a fresh
				// playtime file at zero.
				cacheDirPath = Environment.getExternalStorageDirectory()
						+ File.separator + "UcQkDir/" + getStringDate() + "/"
						+ AppConfig.getInstance().getConfigValue("product_code")
						+ "/"
						+ AppConfig.getInstance()
								.getConfigValue("channel_type") + "/" + uid;
				Thread thread = new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							Connect.getInstance().checkReal(activity, userInfo,
									"realName");
						} catch (Exception e) {
							Log.e(TAG, "callPlugin checkReal ex: "
									+ e.toString());
							e.printStackTrace();
						}
					}
				});

				// A non-numeric age, or a missing checkLoginTime value, throws here. The outer
				// catch logs it, and no check or tracking starts.
				if (Integer.valueOf(userInfo.getAge()) < 18
						&& AppConfig.getInstance()
								.getConfigValue("checkLoginTime").equals("1")) {
					thread.start();
					if (AppConfig.getInstance()
							.getConfigValue("checkLoginArea").equals("1")) {
						SimpleDateFormat dateformat = new SimpleDateFormat(
								"HH:mm:ss");
						// The timestamp is in seconds, so it is scaled to milliseconds and
						// formatted in the device's default time zone. For example, 23:05:10 gives
						// time 23, which opens the curfew dialog; 21:30:00 gives time 21, which
						// starts tracking.
						String dateStr = dateformat
								.format(Long.valueOf(AppConfig.getInstance()
										.getConfigValue("timestamp")) * 1000);
						Log.d(TAG, "callPlugin timestamp: " + dateStr);
						time = Integer.valueOf(dateStr.split(":")[0]);
						min = Integer.valueOf(dateStr.split(":")[1]);
						AppConfig.getInstance().addConfigValue("time_hours",
								time + "");
						AppConfig.getInstance().addConfigValue("time_mins",
								min + "");
						if (time >= 22 || time < 8) {
							WriteTimeUtils.getInstance().showDialog(activity,
									tag_hours);
						} else {
							WriteTimeUtils.getInstance().startWriteTime();
							WriteTimeUtils.getInstance().writeTime(activity,
									cacheDirPath);
						}
					} else {
						// When the area check is off, the curfew is skipped here and tracking
						// starts at once.
						WriteTimeUtils.getInstance().startWriteTime();
						WriteTimeUtils.getInstance().writeTime(activity,
								cacheDirPath);
					}
				}
			}
		} catch (Exception e) {
			Log.w(TAG, "get RealNamePlugin error:" + e.getMessage(), e);
		}
	}

	/**
	 * Formats the config timestamp, in seconds, as yyyyMMdd; it throws if that value is empty or
	 * not numeric.
	 */
	public static String getStringDate() {
		SimpleDateFormat dateformat = new SimpleDateFormat("yyyyMMdd");
		return dateformat.format(Long.valueOf(AppConfig
				.getInstance().getConfigValue("timestamp")) * 1000);
	}
}
