/*
 * Keeps a process-wide playtime counter through a lazily created singleton. RealNamePlugin calls
 * startWriteTime and then writeTime with a directory. Each writeTime call adds 60 seconds to the
 * total stored in qk.olt.txt under that directory. It then posts a delayed message so the Handler
 * calls writeTime again a minute later. When the daily limit or 22:00 is reached, showDialog opens
 * a dialog that ends the process when it is dismissed. stopWriteTime drops the pending call and
 * sets isStop; a SHOW message sets isStop, which makes the next scheduled call do nothing and ends
 * the loop.
 */
package com.qk.plugin.realname;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.quicksdk.Sdk;
import com.quicksdk.apiadapter.undefined.check.AlertDialog;
import com.quicksdk.apiadapter.undefined.check.LimitAlertDialogLayout;
import com.quicksdk.utility.AppConfig;
import com.quicksdk.utility.FileUtils;

import java.text.SimpleDateFormat;

public class WriteTimeUtils {

	private static WriteTimeUtils instance = null;
	private Activity activity;
	private final String TAG = "Plugin.WriteTimeUtils";
	private String oltFlag = "olTime"; // 游戏时间
	private String oltFileName = "qk.olt.txt"; // 游戏时间所写入的文件变量
	/**
	 * Accumulated playtime in seconds, kept as the string read from and written to the file.
	 */
	private String olt = "0"; // 游戏的时间
	public int time, min;
	public boolean isStop = false;
	/**
	 * Once set, the starting hour and minute are never re-read from config. Later calls keep
	 * advancing the in-memory clock instead.
	 */
	private boolean isGeted = false;
	public static final int HANDLER_MESSAGE_STOP = 0;
	public static final int HANDLER_MESSAGE_CONTINUE = 1;
	public static final int HANDLER_MESSAGE_SHOW = 2;
	public String mPath = "";
	private final String SHARED_OLT_DIR = "shared_olt";
	private final String SHARED_OLT_KEY = "olTime";
	private int count = 0;

	public WriteTimeUtils() {

	}

	public static WriteTimeUtils getInstance() {
		if (instance == null) {
			synchronized (WriteTimeUtils.class) {
				if (instance == null) {
					instance = new WriteTimeUtils();
				}
			}
		}
		return instance;
	}

	/**
	 * Each call is one tick of a once-a-minute loop. The first call for a path only creates the
	 * file with "0". Later calls add time, check the limits and either save and schedule the next
	 * tick or show a dialog.
	 */
	public void writeTime(Activity activity, String path) {
		this.activity = activity;
		mPath = path;
		if (!isGeted) {
			if (!AppConfig.getInstance().getConfigValue("time_hours")
					.equals("")
					&& !AppConfig.getInstance().getConfigValue("time_mins")
							.equals("")) {
				time = Integer.valueOf(AppConfig.getInstance()
						.getConfigValue("time_hours"));
				min = Integer.valueOf(AppConfig.getInstance().getConfigValue(
						"time_mins"));
			}

			isGeted = true;
		}
		if (!isStop) {
			// Without storage permission, nothing is read, saved or scheduled, so the loop stops
			// quietly.
			if (ContextCompat.checkSelfPermission(Sdk.getInstance()
					.getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
				olt = FileUtils.getInstance().getFlagFromInternal(path,
						oltFileName, oltFlag);
				Log.d(TAG, "writeTime olt from file :" + olt);

				if ("".equals(olt)) {
					FileUtils.getInstance().saveFlag2Internal(path, oltFileName,
							oltFlag, "0");
					mHandler.sendEmptyMessageDelayed(HANDLER_MESSAGE_CONTINUE,
							60000);
				} else {
					// The in-memory clock advances with count rather than min. For example, at min
					// 58 the second tick makes 58 + 2 reach 60. The hour then increases, min
					// resets to 0 and count resets to 0.
					olt = (Integer.valueOf(olt) + 60) + "";
					count++;
					if (min + count >= 60) {
						time++;
						min = 0;
						count = 0;
					}
					if (time == 22) {
						showDialog(activity, 4);
						mHandler.sendEmptyMessageDelayed(HANDLER_MESSAGE_SHOW,
								60 * 1000);
					}
					if (HolidayUtils.getInstance().isHolidays(
							AppConfig.getInstance().getConfigValue("timestamp"))) {
						// On holidays the fixed limit is 3 * 3600 = 10800 seconds, which is 180
						// one-minute ticks.
						if (Integer.valueOf(olt) >= 3 * 3600) {
							showDialog(activity, 2);
							mHandler.sendEmptyMessageDelayed(
									HANDLER_MESSAGE_SHOW, 60 * 1000);
						} else {
							FileUtils.getInstance().saveFlag2Internal(path,
									oltFileName, oltFlag, olt);
							mHandler.sendEmptyMessageDelayed(
									HANDLER_MESSAGE_CONTINUE, 60 * 1000);
						}
					} else {
						// On other days the limit is the loginLimit config value in seconds. With
						// 5400, the dialog appears on the tick where olt reaches 5400. The limit
						// is checked before saving, so that final value is not written.
						if (Integer.valueOf(olt) >= Integer
								.valueOf(AppConfig.getInstance().getConfigValue(
										"loginLimit"))) {
							showDialog(activity, 1);
							mHandler.sendEmptyMessageDelayed(
									HANDLER_MESSAGE_SHOW, 60 * 1000);
						} else {
							FileUtils.getInstance().saveFlag2Internal(path,
									oltFileName, oltFlag, olt);
							mHandler.sendEmptyMessageDelayed(
									HANDLER_MESSAGE_CONTINUE, 60 * 1000);
						}
					}
				}
			}
		}
	}

	/**
	 * The Handler is bound to the looper of the thread that first calls getInstance. STOP and SHOW
	 * both only set isStop; CONTINUE runs the next tick.
	 */
	public Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HANDLER_MESSAGE_STOP:
				isStop = true;
				break;
			case HANDLER_MESSAGE_SHOW:
				isStop = true;
				break;
			case HANDLER_MESSAGE_CONTINUE:
				writeTime(activity, mPath);
				break;
			default:
				break;
			}
		};
	};

	/**
	 * The pending CONTINUE message is removed, so a start within the minute runs a single loop.
	 */
	public void stopWriteTime() {
		Log.d(TAG, "stopWriteTime");
		mHandler.removeMessages(HANDLER_MESSAGE_CONTINUE);
		isStop = true;
	}

	public void startWriteTime() {
		Log.d(TAG, "startWriteTime");
		isStop = false;
	}

	/**
	 * The dialog is built on the SDK's current activity. The tag selects the text: 1 for the
	 * normal-day limit, 2 for the holiday limit, 3 for the login curfew and 4 for the in-game
	 * curfew. Any other tag leaves the content unset.
	 */
	public void showDialog(final Activity activity, int tag) {
		Log.d(TAG, "showDialog");
		LimitAlertDialogLayout limitAlertDialogLayout = new LimitAlertDialogLayout(
				Sdk.getInstance().getActivity());
		switch (tag) {

		case 1:
			limitAlertDialogLayout
					.setContent("您今日累计游戏时间已经超过1.5个小时,根据防沉迷规则,您今日无法继续游戏,请合理安排游戏时间,劳逸结合.");
			break;
		case 2:
			limitAlertDialogLayout
					.setContent("您今日累计游戏时间已经超过3个小时,根据防沉迷规则,您今日无法继续游戏,请合理安排游戏时间,劳逸结合.");
			break;
		case 3:
			SimpleDateFormat dateformat = new SimpleDateFormat("HH:mm:ss");
			int localTime = Integer.valueOf(dateformat.format(Long
					.valueOf(AppConfig.getInstance().getConfigValue(
							"timestamp")) * 1000)
					.split(":")[0]);
			// An hour of 22 or later means the next allowed entry is tomorrow at 8:00; earlier
			// hours mean today at 8:00.
			if (localTime >= 22 && localTime <= 24) {
				limitAlertDialogLayout
						.setContent("暂时不能进入游戏,根据防沉迷规则,在每日22:00-次日8:00无法进入游戏,您下次可进入时间为明日8:00,请合理安排游戏时间,劳逸结合.");
			} else {
				limitAlertDialogLayout
						.setContent("暂时不能进入游戏,根据防沉迷规则,在每日22:00-次日8:00无法进入游戏,您下次可进入时间为今日8:00,请合理安排游戏时间,劳逸结合.");
			}
			break;
		case 4:
			limitAlertDialogLayout
					.setContent("暂时不能继续进行游戏,根据防沉迷规则,在每日22:00-次日8:00无法进入游戏,您下次可进入时间为明日8:00,请合理安排游戏时间,劳逸结合.");
			break;
		default:
			break;
		}
		// Dismissing any of these dialogs finishes the given activity and exits the whole process.
		AlertDialog warnAlertDialog = new AlertDialog(limitAlertDialogLayout) {
			public void onDismiss() {
				Log.d(TAG, "showDialog  dialog dismiss");
				activity.finish();
				System.exit(0);
			}
		};
		warnAlertDialog.setCancelable(false);
		warnAlertDialog.show();
	}
}
