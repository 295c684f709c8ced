/*
 * Static helpers on top of StringUtils that turn loosely typed values into numbers, two-place
 * decimals, dates, durations, an MD5 hex digest and Base64 text. Most of them read their input
 * through the inherited getFloat, getLong, getInt, getString and getBoolean converters, each with
 * a fallback default.
 */
package unnamed;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;

import com.torvonor.yunju.R;

import jodd.util.Base64;

import quabelia.architecture.utils.LogUtils;
import quabelia.architecture.utils.StringUtils;

public class FormatUtils extends StringUtils {

    public static final int toInt(Object p_obj,int p_default) {
        // The float is cast toward zero, so 3.9 becomes 3 and -3.9 becomes -3.
        return (int) getFloat(p_obj,p_default);
    }

    public static final String formatTwoDecimals(Object p_obj) {
        // The output always has two places, so 3 gives 3.00; the default locale chooses the
        // decimal mark.
        return String.format("%.2f", getFloat(p_obj,0.0F));
    }

    public static String formatTime(Object p_obj,String p_format) {

        long y_time = getLong(p_obj,-1l);
        String y_formattedTime = null;

        // A value of -1, including the default used when parsing fails, shows the localized
        // unknown string instead of a date.
        if(y_time == -1l){
            y_formattedTime = ResourceUtils
                    .getStringByName("view_unknow");
        }else{
            try {
                y_formattedTime = new SimpleDateFormat(
                        p_format).format(new Date(y_time));
            } catch (Exception e) {
                // An invalid pattern ends up here and yields an empty string.
                y_formattedTime = "";
                LogUtils.defaultLog(e);
            }
        }

        return y_formattedTime;
    }

    public static final String md5(final String p_content) {
        String y_result;
        try {
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            mdInst.reset();
            // The text is encoded with the platform default charset before it is hashed.
            mdInst.update(p_content.getBytes());

            StringBuilder builder = new StringBuilder();
            byte[] md5Bytes = mdInst.digest();
            for (byte p_byte : md5Bytes) {
                // The 0xFF mask turns each byte into an unsigned value from 0 to 255 before it is
                // written in hex.
                builder.append(Integer.toHexString(p_byte & 0xFF)).append("");
            }

            y_result = builder.toString();

        } catch (Exception e) {
            // If hashing fails, the input comes back unchanged.
            y_result = p_content;
            LogUtils.defaultLog(e);
        }
        return y_result;
    }

    public static String base64Encode(byte[] imageAsBytes) {

        String y_result = "";
        try {
            // Null input returns the empty string.
            if (imageAsBytes != null) {
                // 转换成字符串
                y_result = Base64.encodeToString(imageAsBytes);
            }
        } catch (Exception e) {
            LogUtils.defaultLog(e);
        }

        return y_result;
    }

    public static boolean containsInt(int p_int, int... p_ints) {

        boolean y_exist = false;
        // A null or empty list gives false, and the loop stops at the first match.
        if (p_ints != null) {

            for (int s : p_ints) {

                if (p_int == s) {

                    y_exist = true;
                    break;
                }
            }
        }

        return y_exist;
    }

    public static boolean toBoolean(Object object, boolean p_default) {

        return getBoolean(getString(object), p_default);
    }

    public static String formatDateTime(Object p_obj) {
        return formatTime(p_obj,"yyyy年MM月dd日 HH:mm:ss");
    }

    public static String formatDuration(String durationMilliSeconds) {

        int y_duration = getInt(durationMilliSeconds);

        // The value is treated as seconds: 3725 gives 1 hour with a residue of 125, then 2 minutes
        // and 5 seconds, so the result is 01:02:05.
        int y_hours = y_duration / 3600;
        int y_residue = y_duration - (y_hours * 3600);
        int y_minutes = y_residue / 60;
        int y_seconds = y_residue - (y_minutes * 60);

        String y_result;
        if(y_hours > 0){

            y_result = (y_hours < 10 ? "0" : "") + y_hours + ":" +
                    (y_minutes < 10 ? "0" : "") + y_minutes + ":" +
                    (y_seconds < 10 ? "0" : "") + y_seconds;

        }else{

            // Under an hour only minutes and seconds are shown, so 125 gives 02:05.
            y_result = (y_minutes < 10 ? "0" : "") + y_minutes + ":" +
                    (y_seconds < 10 ? "0" : "") + y_seconds;
        }

        return y_result;
    }

    public static String formatDurationWithDays(String durationMilliSeconds) {

        int y_duration = getInt(durationMilliSeconds);

        int y_days = y_duration / 86400;
        // 90061 gives 1 day with a residue of 3661, then 1 hour, 1 minute and 1 second; the day
        // count is not zero padded.
        int y_residue = y_duration - (y_days * 3600 * 24);
        int y_hours = y_residue / 3600;
        y_residue = y_residue - (y_hours * 3600);
        int y_minutes = y_residue / 60;
        int y_seconds = y_residue - (y_minutes * 60);

        String y_result = y_days + ResourceUtils.getString2(R.string.format_day)
                + (y_hours < 10 ? "0" : "") + y_hours + ResourceUtils.getString2(R.string.format_hour)
                + (y_minutes < 10 ? "0" : "") + y_minutes + ResourceUtils.getString2(R.string.format_minute)
                + (y_seconds < 10 ? "0" : "") + y_seconds + ResourceUtils.getString2(R.string.format_second);
        return y_result;
    }
}
