/*
 * Checks and requests runtime permissions for fixed location, contacts and camera groups. Requests
 * go to the given activity with codes 1, 2 and 3, which its onRequestPermissionsResult can use to
 * tell the groups apart. Checks go through the application context.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import quabelia.architecture.common.Common;
import quabelia.architecture.utils.LogUtils;

public class PermissionUtils {
    private static final String[] LOCATION_PERMISSIONS = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    private static final String[] CONTACTS_PERMISSIONS = new String[]{Manifest.permission.READ_CONTACTS};
    private static final String[] CAMERA_PERMISSIONS = new String[]{Manifest.permission.CAMERA};

    /**
     * Fine and coarse location are requested together under code 1.
     */
    public static void requestLocationPermission(Activity activity) {
        requestPermissions(activity, LOCATION_PERMISSIONS, 1);
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // Below API 23 permissions are granted at install, so nothing is requested; a null
        // activity is ignored too.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (null != activity) {
                try {
                    activity.requestPermissions(permissions, requestCode);
                } catch (Exception e) {
                    LogUtils.defaultLog(e);
                }
            }
        }
    }

    public static boolean hasLocationPermission() {
        return hasPermissions(LOCATION_PERMISSIONS);
    }

    public static boolean hasPermission(String perm) {
        return checkPermission(perm) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasPermissions(String... perms) {
        boolean result = true;
        // A null array gives true.
        if (null != perms) {
            for (String perm : perms) {
                result = hasPermission(perm);
            }
        }
        return result;
    }

    public static int checkPermission(String perm) {
        int result = PackageManager.PERMISSION_GRANTED;
        // Before API 23 every permission reads as granted; an exception during the check counts as
        // denied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                result = Common.application.checkSelfPermission(perm);
            } catch (Exception e) {
                result = PackageManager.PERMISSION_DENIED;
                LogUtils.defaultLog(e);
            }
        }
        return result;
    }

    public static void requestContactsPermission(Activity activity) {
        requestPermissions(activity, CONTACTS_PERMISSIONS, 2);
    }

    public static boolean hasContactsPermission() {
        return hasPermissions(CONTACTS_PERMISSIONS);
    }

    public static void requestCameraPermission(Activity activity) {
        requestPermissions(activity, CAMERA_PERMISSIONS, 3);
    }

    public static boolean hasCameraPermission() {
        return hasPermissions(CAMERA_PERMISSIONS);
    }


}
