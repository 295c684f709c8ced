/*
 * Measures and clears the app's internal cache directory, and also its external cache directory
 * when external storage is mounted. getCacheSize and clearCache each walk both trees through
 * recursive helpers. formatSize turns a byte count into a short string with two decimals and a
 * unit.
 */
package unnamed;

import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

import quabelia.architecture.common.Common;
import quabelia.architecture.utils.LogUtils;

public class CacheUtils {

    public static String getFormattedCacheSize() {
        return formatSize(getCacheSize());
    }

    /**
     * Divides by 1024 at each step until the value at the next unit would drop below 1, then
     * rounds half up (mode 4) to two places. For example, 1536 bytes gives kb 1.5 and returns
     * "1.50KB", while anything under 1024 bytes returns "0K".
     */
    public static String formatSize(double size) {
        String fileSizeString = "";
        double kb = size / 1024;

        if (kb < 1) {
            fileSizeString = "0K";
        } else {
            double mb = kb / 1024;
            if (mb < 1) {
                BigDecimal bd = new BigDecimal(Double.toString(kb));
                bd = bd.setScale(2, 4);
                fileSizeString = bd.toPlainString() + "KB";
            } else {
                double gb = mb / 1024;
                if (gb < 1) {
                    BigDecimal bd = new BigDecimal(Double.toString(mb));
                    bd = bd.setScale(2, 4);
                    fileSizeString = bd.toPlainString() + "MB";
                } else {
                    double tb = gb / 1024;
                    if (tb < 1) {
                        BigDecimal bd = new BigDecimal(Double.toString(gb));
                        bd = bd.setScale(2, 4);
                        fileSizeString = bd.toPlainString() + "GB";
                    } else {
                        BigDecimal bd = new BigDecimal(tb);
                        bd = bd.setScale(2, 4);
                        fileSizeString = bd.toPlainString() + "TB";
                    }
                }
            }
        }
        return fileSizeString;
    }

    /**
     * Deletes children depth-first and returns false at the first child that cannot be deleted,
     * leaving the rest in place. The directory itself is deleted last, because File.delete removes
     * a directory only when it is empty.
     */
    private static boolean deleteRecursively(File dir) {
        boolean recursion = false;
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                recursion = deleteRecursively(new File(dir, children[i]));
                if (!recursion) {
                    return false;
                }
            }
        }
        recursion = dir.delete();
        return recursion;
    }

    public static long getCacheSize() {
        long cacheSize = 0L;
        cacheSize += calculateSize(Common.application.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheSize += calculateSize(Common.application.getExternalCacheDir());
        }
        return cacheSize;
    }

    /**
     * Sums file lengths over the whole tree. Any exception, such as listFiles returning null for
     * an unreadable path, is logged, and the total gathered so far for this directory is returned.
     */
    private static long calculateSize(File dir) {
        long directorySize = 0L;
        try {
            File[] files = dir.listFiles();
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    directorySize += calculateSize(files[i]);
                } else {
                    directorySize += files[i].length();
                }
            }
        } catch (Exception e) {
            LogUtils.defaultLog(e);
        }
        return directorySize;
    }

    /**
     * Removes the cache directories themselves, not just their contents.
     */
    public static boolean clearCache() {
        boolean isSuccess = false;
        isSuccess = deleteRecursively(Common.application.getCacheDir());
        // The external delete call is written before the || so that it still runs when the
        // internal deletion has already succeeded.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // succeeds if either cache directory was removed
            isSuccess = deleteRecursively(Common.application.getExternalCacheDir()) || isSuccess;
        }
        return isSuccess;
    }

}
