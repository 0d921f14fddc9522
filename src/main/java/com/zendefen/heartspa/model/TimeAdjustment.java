/*
 * Turns a timestamp string into a short Chinese label measured against the device's current date.
 * The label is 今天, 昨天 or 前天 plus the time, or a month-day or year-month-day prefix for older
 * dates. getdatenum supplies today as yyyyMMdd in the default time zone. setTime builds yesterday
 * and the day before with a Calendar and compares them with the message.
 */
package com.zendefen.heartspa.model;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeAdjustment {
	/**
	 * Once its dashes are removed, the message must start with yyyyMMdd digits and be at least 14
	 * characters long, or substring or parseInt throws. Characters 8 to 13 become the time part,
	 * so "yyyy-MM-dd HH:mm:ss" yields " HH:mm" with its leading space.
	 */
	public static String setTime(String message) {
		String newTime = null;
		String today = getdatenum();
		today = today.replace(" ", "");
		message = message.replace("-", "");

		Calendar cal = Calendar.getInstance();
		SimpleDateFormat dayFormat = new SimpleDateFormat("yyyyMMdd");
		// The full-date matches below come first because they also work across month ends, where
		// the day-of-month arithmetic further down cannot.
		cal.add(Calendar.DAY_OF_MONTH, -1);
		String yesterday = dayFormat.format(cal.getTime());
		cal.add(Calendar.DAY_OF_MONTH, -1);
		String dayBeforeYesterday = dayFormat.format(cal.getTime());

		// Yesterday and the day before are matched by full date first. Otherwise year, month and
		// day are each compared with today's separately. An earlier year adds the year to the label.
		if (message.startsWith(yesterday)) {
			newTime = "昨天" + message.substring(8, 14);
		} else if (message.startsWith(dayBeforeYesterday)) {
			newTime = "前天" + message.substring(8, 14);
		} else if (Integer.parseInt(message.substring(0, 4)) < Integer
				.parseInt(today.substring(0, 4))) {
			newTime = message.substring(0, 4) + "年" + message.substring(4, 6)
					+ "月" + message.substring(6, 8) + "日"
					+ message.substring(8, 14);
		} else if (Integer.parseInt(message.substring(4, 6)) < Integer
				.parseInt(today.substring(4, 6))) {
			newTime = message.substring(4, 6) + "月" + message.substring(6, 8)
					+ "日" + message.substring(8, 14);
		} else if (Integer.parseInt(message.substring(6, 8)) < Integer
				.parseInt(today.substring(6, 8)) - 2) {
			// Worked case for the same month: if today's day is 10, a day of 7 is below 10 − 2 = 8
			// and gets a month-day label, day 8 becomes 前天, and day 9 becomes 昨天.
			newTime = message.substring(4, 6) + "月" + message.substring(6, 8)
					+ "日" + message.substring(8, 14);
		} else if (Integer.parseInt(message.substring(6, 8)) == Integer
				.parseInt(today.substring(6, 8)) - 2) {
			newTime = "前天" + message.substring(8, 14);
		} else if (Integer.parseInt(message.substring(6, 8)) == Integer
				.parseInt(today.substring(6, 8)) - 1) {
			newTime = "昨天" + message.substring(8, 14);
		} else {
			newTime = "今天" + message.substring(8, 14);
		}
		return newTime;
	}

	public static String getdatenum() {
		SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyyMMdd");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		return sDateFormat.format(curDate);

	}
}
