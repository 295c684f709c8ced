/*
 * String parsing and formatting helpers: tolerant number and boolean parsing with defaults, date
 * parsing and formatting through a new SimpleDateFormat per call, file-name trimming, URL
 * encoding, Base64 text and regex search. Most methods swallow failures and return a default, null
 * or "" instead of throwing, so callers must check those results. The date helpers build on each
 * other: getDate feeds getCalendar, getHaveDay and getAgeFromIdNum, and getDateString feeds the
 * ten-character date methods.
 */
package quabelia.architecture.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

	/** 日期格式 */
	public static final String FORM_DATE = "yyyy-MM-dd";
	/**
	 * The first ten characters of this pattern are exactly FORM_DATE, which the getTenDateString
	 * methods rely on.
	 */
	public static final String FORM_DATE_ALL = "yyyy-MM-dd HH:mm:ss";

	public static String deleteEnd(String valueText) {
		String returnText = "";
		if (valueText == null) {
			returnText = "";
		} else {
			// Cuts at the last dot only, so "a.tar.gz" becomes "a.tar"; a leading dot such as
			// ".bashrc" gives index 0 and leaves the text whole.
			int endIndex = valueText.lastIndexOf(".");
			if (endIndex > 0) {
				returnText = valueText.substring(0, endIndex);
			} else {
				returnText = valueText;
			}
		}
		return returnText;
	}

	public static String encode(String url) {
		return encode(url, "UTF-8");
	}

	/**
	 * 进行编码
	 * 
	 * @param url
	 * @param typeCode
	 *            编码类型
	 * @return
	 */
	public static String encode(String url, String typeCode) {
		// With an empty encoding name the url is returned unencoded; an unsupported name yields
		// "".
		if (!TextUtils.isEmpty(typeCode)) {
			try {
				url = URLEncoder.encode(url, typeCode);
			} catch (UnsupportedEncodingException e) {
				url = "";
			}
		}
		return url;
	}

	/**
	 * 由身份证号码获取年龄
	 * 
	 * @param idCard
	 *            身份证号码
	 * @return 年龄
	 */
	public static int getAgeFromIdNum(String idCard) {
		int age = 0;
		if (!TextUtils.isEmpty(idCard)) {
			int idLength = idCard.length();
			// Texts shorter than 12 characters are not parsed, and the age stays 0.
			if (idLength >= 12) {
				// Drops the last four characters and takes the eight before them as yyyyMMdd; for
				// an 18-character number these are characters 7 to 14.
				String idText = idCard.substring(0, idLength - 4);
				int dateLength = idText.length();

				String dateText = idText.substring(dateLength - 8, dateLength);

				String year = dateText.substring(0, 4);
				String month = dateText.substring(4, 6);
				String dayText = dateText.substring(6, 8);

				String ageDate = year + "-" + month + "-" + dayText
						+ " 00:00:00";
				// A date string that does not parse gives null here, and the age stays 0.
				Date ageTime = getDate(ageDate, FORM_DATE_ALL);
				if (ageTime == null) {
					return age;
				}
				Date nowTime = new Date();

				LogUtils.print("ageDate = " + ageDate);
				LogUtils.print("nowDate = " + getDateString(nowTime));

				// Calendar years since birth, less one if this year's birthday has not yet come.
				Calendar birthCalendar = Calendar.getInstance();
				birthCalendar.setTime(ageTime);
				Calendar nowCalendar = Calendar.getInstance();
				nowCalendar.setTime(nowTime);
				age = nowCalendar.get(Calendar.YEAR) - birthCalendar.get(Calendar.YEAR);
				int nowMonth = nowCalendar.get(Calendar.MONTH);
				int birthMonth = birthCalendar.get(Calendar.MONTH);
				if (nowMonth < birthMonth || (nowMonth == birthMonth
						&& nowCalendar.get(Calendar.DAY_OF_MONTH) < birthCalendar.get(Calendar.DAY_OF_MONTH))) {
					age--;
				}
			}
		}
		return age;
	}

	/**
	 * 将字符串装换为布尔值
	 * 
	 * @param text
	 * @param defaultvalue
	 * @return
	 */
	public static Boolean getBoolean(String text, Boolean defaultvalue) {
		Boolean setValue = null;
		if (text != null) {
			// "1" is compared exactly and the words ignore case, but nothing is trimmed, so "
			// true" falls through to the default.
			if ("1".equals(text) || "true".equalsIgnoreCase(text)
					|| "yes".equalsIgnoreCase(text))
				setValue = true;
			else if ("0".equals(text) || "false".equalsIgnoreCase(text)
					|| "no".equalsIgnoreCase(text))
				setValue = false;
			else
				setValue = defaultvalue;
		} else
			setValue = defaultvalue;
		return setValue;
	}

	/**
	 * 将带格式的时间转为日历
	 * 
	 * @param text
	 * @param format
	 * @return
	 */
	public static Calendar getCalendar(String text, String format) {
		Calendar nowCalendar = Calendar.getInstance();
		// When parsing fails the returned Calendar still holds the current time, not an empty
		// value.
		Date changeDate = getDate(text, format);
		if (changeDate != null) {
			nowCalendar.setTime(changeDate);
		}
		return nowCalendar;
	}

	/**
	 * 将字符串转成时间格式
	 * 
	 * @param text
	 * @return
	 */
	public static Date getDate(String text) {
		return getDate(text, FORM_DATE);
	}

	/**
	 * 格式化时间
	 * 
	 * @param text
	 * @param format
	 */
	public static Date getDate(String text, String format) {
		// SimpleDateFormat is lenient by default, so an out-of-range field such as month 13 rolls
		// over instead of failing.
		SimpleDateFormat dateFormat = new SimpleDateFormat(format);
		Date date = null;
		try {
			// Any parse failure, including a null text, is swallowed and null is returned.
			date = dateFormat.parse(text);
		} catch (Exception e) {
		}
		return date;
	}

	public static String getDateString(Date date) {
		return getDateString(date, FORM_DATE_ALL);
	}

	/**
	 * 格式化时间
	 * 
	 * @param date
	 *            时间
	 * @param format
	 *            格式化样式
	 */
	public static String getDateString(Date date, String format) {
		SimpleDateFormat dateFormat = new SimpleDateFormat(format);
		String value = "";
		try {
			// A null date or failing format gives "".
			value = dateFormat.format(date);
		} catch (Exception e) {
		}
		return value;
	}

	/**
	 * 获得文件路径最后的文件名
	 * 
	 * @param resPath
	 *            路径
	 */
	public static String getEndString(String resPath) {
		String endText = "";
		if (!TextUtils.isEmpty(resPath)) {
			// split drops trailing empty strings, so "a/b/" ends in "b" and "/" alone yields an
			// empty array, caught by the length check.
			String[] spliltString = resPath.split("/");
			if (spliltString != null && spliltString.length > 0) {
				String text = spliltString[spliltString.length - 1];
				// "dir/photo.png" becomes "photo".
				endText = deleteEnd(text);
			}

		}
		return endText;
	}

	/**
	 * 根据字符串获取浮点数，默认为defVal
	 * 
	 * @param obj
	 * @param defVal
	 * @return
	 */
	public static float getFloat(Object obj, float defVal) {
		float num = defVal;
		if (obj != null) {
			try {
				// Text is trimmed first, so " 2.5 " parses to 2.5; anything unparsable keeps the
				// default.
				num = Float.parseFloat(obj.toString().trim());
			} catch (Exception e) {
			}
		}
		return num;
	}

	/**
	 * 获得两个时间之间的天数
	 * 
	 * @param beforeDateText
	 * @param havaDay
	 */
	public static int getHaveDay(String beforeDateText, int havaDay) {
		// Today is formatted to the day, so its time of day is midnight and whole-day differences
		// come out exact.
		String haveDate = getDateString(new Date(), FORM_DATE);
		int haveDays = getHaveDay(beforeDateText, haveDate, havaDay);
		return haveDays;
	}

	/**
	 * 获得两个时间之间的天数
	 * 
	 * @param beforeDateText
	 * @param nextDateText
	 */
	public static int getHaveDay(String beforeDateText, String nextDateText,
			int havaDay) {
		return getHaveDay(beforeDateText, nextDateText, havaDay, FORM_DATE);
	}

	/**
	 * 获得两个时间之间的天数
	 * 
	 * @param beforeDateText
	 * @param nextDateText
	 */
	public static int getHaveDay(String beforeDateText, String nextDateText,
			int havaDay, String format) {
		if (!TextUtils.isEmpty(beforeDateText)) {
			try {
				Date beforeDate = getDate(beforeDateText, format);
				Date nextDate = getDate(nextDateText, format);
				// Counts forward from nextDate to beforeDate: if beforeDate is three days later
				// this is 3; integer division drops any part of a day.
				int days = (int) ((beforeDate.getTime() - nextDate.getTime()) / 86400000L);
				// A beforeDate earlier than nextDate keeps the given default, as does a date that
				// fails to parse, whose null ends in the swallowed exception.
				if (days >= 0) {
					havaDay = days;
				}
			} catch (Exception e) {
			}
		}
		return havaDay;
	}

	/**
	 * 根据字符串获取整数，默认为0
	 * 
	 * @param obj
	 * @return
	 */
	public static int getInt(Object obj) {
		// The default 0 means this overload never returns null before unboxing.
		return getInt(obj, 0);
	}

	/**
	 * 根据字符串获取整数
	 * 
	 * @param obj
	 * @param defVal
	 *            默认值
	 * @return
	 */
	public static Integer getInt(Object obj, Integer defVal) {
		Integer num = defVal;
		if (obj != null) {
			try {
				num = Integer.parseInt(obj.toString().trim());
			} catch (Exception e) {
			}
		}
		return num;
	}

	/**
	 * 根据字符串获取long，默认为-1
	 * 
	 * @param obj
	 * @return
	 */
	public static long getLong(Object obj) {
		// Falls back to -1 for null or unparsable input.
		return getLong(obj, Long.valueOf(-1L));
	}

	/**
	 * 根据字符串转成有效的长整型数值 obj 默认值
	 */
	public static Long getLong(Object obj, Long defVal) {
		Long num = defVal;
		if (obj != null) {
			try {
				num = Long.parseLong(obj.toString().trim());
			} catch (Exception e) {
			}
		}
		return num;
	}

	public static String getString(Object obj) {
		return obj == null ? "" : obj.toString();
	}

	public static String getString(byte[] b) {
		String str = "";
		try {
			// Flag 0 is Base64.DEFAULT, which wraps lines and ends with a newline; any failure,
			// such as a null array, gives "".
			str = Base64.encodeToString(b, 0);
		} catch (Exception e) {
		}
		return str;
	}

	/**
	 * 在日期中若不够十位的补零
	 * 
	 * @param dateInt
	 * @return
	 */
	public static String getStringFromDate(int dateInt) {
		String value = "";
		// Pads to two digits for the date fields, so 9 gives "09" and 12 gives "12".
		if (dateInt < 10) {
			value = "0" + dateInt;
		} else {
			value = dateInt + "";
		}
		return value;
	}

	/**
	 * 得到10位数的当前时间
	 * 
	 * @return
	 */
	public static String getTenDateString() {
		String dateTime = getDateString(new Date(), FORM_DATE_ALL);
		// Keeps the "yyyy-MM-dd" part of the full format.
		if (dateTime.length() > 10) {
			dateTime = dateTime.substring(0, 10);
		}
		return dateTime;
	}

	/**
	 * 得到10位数的时间
	 * 
	 * @param date
	 *            yyyy-MM-dd HH:mm:ss
	 * @return 只有年月日的日期值
	 */
	public static String getTenDateString(String date) {
		if (TextUtils.isEmpty(date)) {
			date = "";
		} else {
			// Truncates only; the text is not checked to be a date.
			if (date.length() > 10) {
				date = date.substring(0, 10);
			}
		}
		return date;
	}

	/**
	 * 得到10位数的时间
	 * 
	 * @param date
	 * @return 只有年月日的日期值
	 */
	public static String getTenDateString(Date date) {
		// A null date gives "" from getDateString, which is returned as is.
		String dateTime = getDateString(date, FORM_DATE_ALL);
		if (dateTime.length() > 10) {
			dateTime = dateTime.substring(0, 10);
		}
		return dateTime;
	}

	/**
	 * 判断字符串是否为空
	 * 
	 * @param str
	 * @return
	 */
	public static boolean isEmpty(String str) {
		return (str == null) || (str.length() == 0);
	}

	/**
	 * 判断当前字符串，是否匹配正则表达式要求
	 * 
	 * @param pattern
	 * @param match
	 * @return
	 */
	public static boolean match(String pattern, String match) {
		boolean isMatch = false;
		// An empty match text is never a match, even with an empty pattern.
		if (!TextUtils.isEmpty(match)) {
			if (TextUtils.isEmpty(pattern)) {
				isMatch = true;
			} else {
				Pattern patternText = Pattern.compile(pattern);
				Matcher matcher = patternText.matcher(match);
				// find searches for the pattern anywhere, so "\\d" matches "a1"; anchors are
				// needed for a whole-string match.
				if (matcher.find()) {
					isMatch = true;
				}
			}
		}

		return isMatch;
	}
}
