package quabelia.architecture.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 获取时间
 * 
 */
public class TimeUtils {
	/**
	 * 获取时间,形式为年-月-日 时:分:秒.毫秒
	 * 
	 * @return
	 */
	public static final String getTimeFormatMD() {
		SimpleDateFormat format = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss.SSS");
		String macTime = format.format(new Date(System.currentTimeMillis()));
		return macTime;

	}

	/**
	 * 获取时间,形式为年-月-日 时:分:秒.毫秒
	 * 
	 * @param date1
	 * @return
	 */
	public static final String getTimeFormatMD(Date date1) {
		SimpleDateFormat format = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss.SSS");
		String macTime = format.format(date1);
		return macTime;

	}

	/**
	 * 获取时间(年-月-日-时-分-秒)
	 */
	public static final String getTimeFormatMS() {
		// Uses the 24-hour "HH", so morning and afternoon times differ.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
		String macTime = format.format(new Date(System.currentTimeMillis()));
		return macTime;
	}

}
