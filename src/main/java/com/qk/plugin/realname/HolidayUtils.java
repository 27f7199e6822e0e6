package com.qk.plugin.realname;

import java.util.Calendar;

public class HolidayUtils {
	private static HolidayUtils instance;

	public static HolidayUtils getInstance() {
		if (instance == null) {
			instance = new HolidayUtils();
		}
		return instance;
	}

	/**
	 * Whether the day of the timestamp (seconds), in the device's time zone, is a Saturday or a
	 * Sunday.
	 */
	public boolean isHolidays(String timestamp) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(Long.parseLong(timestamp) * 1000);
		int day = calendar.get(Calendar.DAY_OF_WEEK);
		return day == Calendar.SATURDAY || day == Calendar.SUNDAY;
	}
}
