/*
 * Converts between date strings and times in the default time zone: age from a birthday, time left
 * until a deadline, adding hours, and comparing with now. Most string inputs go through parse,
 * which tries three patterns, so a string that does not parse gives a fallback value (empty, 0分, 0
 * or the input) instead of an exception.
 */
package com.zendefen.heartspa.model;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期与时间的换算
 */
public class YearModel {

	private static final String DAY = "yyyy-MM-dd";
	private static final String FULL = "yyyy-MM-dd HH:mm:ss";

	/** 按 yyyy-MM-dd HH:mm:ss、yyyy-MM-dd HH:mm、yyyy-MM-dd 依次解析，都不行返回 null */
	private static Date parse(String time) {
		String[] patterns = { FULL, "yyyy-MM-dd HH:mm", DAY };
		for (String p : patterns) {
			try {
				// SimpleDateFormat.parse stops once the pattern is matched and ignores trailing
				// text, so the longest pattern must be tried first or the time part would be
				// dropped.
				return new SimpleDateFormat(p).parse(time);
			} catch (ParseException e) {
			}
		}
		return null;
	}

	/** 由生日(yyyy-MM-dd)算出周岁，只含数字；无法解析时返回 "" */
	public static String getYear(String birthday) {
		Date date = parse(birthday);
		if (date == null) {
			return "";
		}
		Calendar birth = Calendar.getInstance();
		birth.setTime(date);
		Calendar now = Calendar.getInstance();
		int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
		// The month is zero-based and multiplied by 100 so month and day compare as one number:
		// birth month index 4 day 20 gives 420, now month index 2 day 10 gives 210, so this year's
		// birthday has not come yet and one is subtracted.
		if (now.get(Calendar.MONTH) * 100 + now.get(Calendar.DAY_OF_MONTH)
				< birth.get(Calendar.MONTH) * 100 + birth.get(Calendar.DAY_OF_MONTH)) {
			age--;
		}
		return String.valueOf(age < 0 ? 0 : age);
	}

	/** 当前年份 */
	public static String getdatenum() {
		return new SimpleDateFormat("yyyy").format(new Date());
	}

	/** 毫秒 -> yyyy-MM-dd HH:mm:ss */
	public static String converts(long time) {
		return new SimpleDateFormat(FULL).format(new Date(time));
	}

	/** 毫秒 -> yyyy-MM-dd */
	public static String convert(long time) {
		return new SimpleDateFormat(DAY).format(new Date(time));
	}

	/** 距离到期时间还剩多久，例如 "1天2小时3分"；已过期或无法解析为 "0分" */
	public static String getTimes(String expire) {
		Date date = parse(expire);
		long left = date == null ? 0 : date.getTime() - System.currentTimeMillis();
		if (left <= 0) {
			return "0分";
		}
		// Example: 93784000 ms left gives 1563 minutes, which is 1 day, 123 % 1440 / 60 = 2 hours
		// and 1563 % 60 = 3 minutes, so "1天2小时3分".
		long minutes = left / 60000;
		long days = minutes / 1440;
		long hours = minutes % 1440 / 60;
		minutes = minutes % 60;
		if (days > 0) {
			return days + "天" + hours + "小时" + minutes + "分";
		}
		if (hours > 0) {
			return hours + "小时" + minutes + "分";
		}
		return minutes + "分";
	}

	/** 预约的日期和时段，例如 "2016-05-20 14:00" */
	public static String getTimes(String day, String times) {
		return day + " " + times;
	}

	/** 结束时间已过去 24 小时以上（不能再投诉） */
	public static boolean getTimesB(String time) {
		// If time does not parse, setTimes returns it unchanged, compare_date gives 0, and the
		// result is false.
		return compare_date(setTimes(time, 24)) == 1;
	}

	/** 时间加上若干小时，返回 yyyy-MM-dd HH:mm:ss；无法解析时原样返回 */
	public static String setTimes(String time, int hours) {
		Date date = parse(time);
		if (date == null) {
			return time;
		}
		return converts(date.getTime() + hours * 3600000L);
	}

	/** 时刻(HH:mm)加上若干小时，例如 ("14:00", 1) -> "15:00" */
	public static String setTime(String time, int hours) {
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
		try {
			// Only the clock part is formatted, so the result wraps past midnight: ("23:30", 1)
			// gives "00:30".
			return sdf.format(new Date(sdf.parse(time).getTime() + hours * 3600000L));
		} catch (ParseException e) {
			return time;
		}
	}

	/** 现在晚于给定时间返回 1，早于返回 -1，相同或无法解析返回 0 */
	public static int compare_date(String time) {
		Date date = parse(time);
		if (date == null) {
			return 0;
		}
		long now = System.currentTimeMillis();
		return now > date.getTime() ? 1 : now < date.getTime() ? -1 : 0;
	}
}
