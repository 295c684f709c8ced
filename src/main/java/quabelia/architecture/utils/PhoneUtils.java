package quabelia.architecture.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import quabelia.architecture.common.Common;

/**
 * 手机相关: 系统信息, 拨号, 应用市场, 跳转其他应用
 */
public class PhoneUtils {

	/**
	 * 是否竖屏
	 */
	public static boolean isOriatationPortrait() {
		return Common.application.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
	}

	/**
	 * 通知媒体库扫描, 使相册显示新保存的图片
	 */
	public static void updateSDCard() {
		Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
				Uri.fromFile(Environment.getExternalStorageDirectory()));
		Common.application.sendBroadcast(intent);
	}

	public static String getSystemVersion() {
		return Build.VERSION.RELEASE;
	}

	public static String getDeviceModel() {
		return Build.MODEL;
	}

	/**
	 * 设备号(IMEI), 没有读取权限时用ANDROID_ID
	 */
	public static String getDeviceId() {
		String deviceId = null;
		try {
			TelephonyManager tm = (TelephonyManager) Common.application
					.getSystemService(Context.TELEPHONY_SERVICE);
			deviceId = tm.getDeviceId();
		} catch (Exception e) {
			LogUtils.defaultLog(e);
		}
		if (deviceId == null) {
			deviceId = Settings.Secure.getString(Common.application.getContentResolver(),
					Settings.Secure.ANDROID_ID);
		}
		return deviceId == null ? "" : deviceId;
	}

	public static int getAppVersionCode() {
		return UnifiedFileUtils.getAppVersionCode();
	}

	/**
	 * 打开拨号界面
	 * 
	 * @param telUrl
	 *            tel:开头的url
	 */
	public static void callPhone(Activity activity, String telUrl) {
		startActivity(activity, new Intent(Intent.ACTION_DIAL, Uri.parse(telUrl)));
	}

	/**
	 * 用浏览器下载新版本apk
	 */
	public static void updateAppUrl(Activity activity, String apkUrl) {
		startActivity(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(apkUrl)));
	}

	/**
	 * 打开应用市场中本应用的页面(评分)
	 */
	public static void updateAppStore(Activity activity) {
		downloadAppJumpToMarket(activity, "market://details?id=" + activity.getPackageName());
	}

	/**
	 * 打开应用市场
	 * 
	 * @param marketUri
	 *            如 market://search?q=com.tencent.mm
	 */
	public static void downloadAppJumpToMarket(Activity activity, String marketUri) {
		startActivity(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(marketUri)));
	}

	/**
	 * 打开微信
	 * 
	 * @return 已打开返回true, 未安装微信返回false
	 */
	public static boolean jumpToWechatAppPager(Activity activity) {
		Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
		return intent != null && startActivity(activity, intent);
	}

	/**
	 * 没有能打开的应用时返回false
	 */
	private static boolean startActivity(Activity activity, Intent intent) {
		try {
			activity.startActivity(intent);
			return true;
		} catch (Exception e) {
			LogUtils.defaultLog(e);
			return false;
		}
	}
}
