/*
 * Saves, scans, encodes and locates image files, using the inherited ImageUtils helpers.
 * saveBitmapToFile turns a bitmap into bytes with getBytesFromBitmapWithUrl and writes them
 * through saveBytesToFile. saveImageToGallery then adds a media store row and calls scanMediaFile
 * so the gallery lists the file. encodeFromPath decodes a file, compresses it and returns Base64
 * text; getImageBytes returns the bytes without encoding. getFileFromUri resolves file and content
 * URIs to a File through the media store's DATA column.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;

import quabelia.architecture.common.Common;
import quabelia.architecture.utils.ImageUtils;
import quabelia.architecture.utils.LogUtils;
import quabelia.architecture.utils.UnifiedFileUtils;

public class ImageFileUtils extends ImageUtils {
    /**
     * Returns an empty string, never null, when the URI does not resolve.
     */
    public static String getPathFromUri(Uri uri, Activity activity) {
        File file = getFileFromUri(uri, activity);
        return null != file ? file.getPath() : "";
    }

    public static String encodeFromPath(String path, int width, int height, int imageSize) {
        // width and height go to getBitmapFromPath and imageSize to getBytesFromBitmapWithUrl,
        // unchanged.
        Bitmap bitmap = getBitmapFromPath(path, width, height);
        byte[] imgDataArray = getBytesFromBitmapWithUrl(bitmap, path, imageSize);
        return FormatUtils.base64Encode(imgDataArray);
    }

    /**
     * 对图片进行扫描，以便可以在相册中显示
     *
     * @param path
     */
    public static void scanMediaFile(String path) {
        // Scans the file itself. Two independent methods are used, and a
        // failure in one does not stop the other.
        try {
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.parse("file://" + new File(path).getAbsolutePath());
            intent.setData(uri);
            Common.application.sendBroadcast(intent);
        } catch (Exception e) {
            LogUtils.defaultLog(e);
        }
        try {
            // Null MIME types let the scanner work out the type; with a null callback the result
            // is not reported.
            MediaScannerConnection.scanFile(Common.application, new String[]{new File(path).getAbsolutePath()}, null, null);
        } catch (Exception e) {
            LogUtils.defaultLog(e);
        }
    }

    //保存图片到相册
    public static boolean saveImageToGallery(Bitmap bitmap, String path) {
        // An exception reaching the outer catch gives false; an IllegalArgumentException from the
        // insert is handled inside, and the method still returns true.
        try {
            saveBitmapToFile(bitmap, path);

            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATE_TAKEN, new Date().toString());
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/*");
            values.put(MediaStore.Images.Media.DATA, path);
            try {
                Common.application.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } catch (IllegalArgumentException e) {
                // Newer Android refuses this row (MIME type image/*, DATA set by an app): the file
                // is saved all the same, and the scan below adds it to the gallery.
                LogUtils.defaultLog(e);
            }
            //再次扫描
            scanMediaFile(path);
            return true;
        } catch (Exception e) {
            LogUtils.defaultLog(e);
        }
        return false;
    }

    public static final boolean saveBytesToFile(byte[] bytes, String path) {
        try {
            // Null or empty bytes return false and nothing is written.
            if (null != bytes && bytes.length > 0) {
                File file = new File(path);
                UnifiedFileUtils.createFile(file);
                UnifiedFileUtils.saveBytes(bytes, new FileOutputStream(file));
                return true;
            }
        } catch (Exception e) {
            LogUtils.defaultLog(e);
        }
        return false;
    }

    public static File getFileFromUri(Uri uri, Activity activity) {
        String filePath = null;
        // A null activity or URI returns null, as does any scheme other than file or content,
        // which is only logged.
        if (null != activity) {
            if (uri != null) {
                String scheme = uri.getScheme();
                if ("file".equals(scheme)) { // 以file:///开头的uri
                    filePath = uri.getEncodedPath();
                    if (filePath != null) {
                        // Decoding turns escapes such as %20 into the characters that the stored
                        // DATA value holds.
                        filePath = Uri.decode(filePath);
                        ContentResolver cr = activity.getContentResolver();
                        StringBuffer buf = new StringBuffer();
                        buf.append("(").append(MediaStore.Images.ImageColumns.DATA).append("=")
                                .append("?").append(")");
                        // The path is bound as a selection argument to DATA=?, so it is matched as
                        // a whole value.
                        Cursor cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                new String[]{MediaStore.Images.ImageColumns._ID,
                                        MediaStore.Images.ImageColumns.DATA}, buf.toString(),
                                new String[]{filePath}, null);
                        int index = 0;
                        int dataIdx = 0;
                        cur.moveToFirst();
                        // If several rows match, the last row's DATA is kept; if none match,
                        // filePath stays the decoded path, so a file URI still yields a File.
                        while (!cur.isAfterLast()) {
                            index = cur.getInt(cur.getColumnIndex(MediaStore.Images.ImageColumns._ID));
                            dataIdx = cur.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                            filePath = cur.getString(dataIdx);
                            cur.moveToNext();
                        }
                        cur.close();
                        if (index != 0) {
                            Uri dataUri =
                                    Uri.parse("content://media/external/images/media/" + index);
                            getFileFromUri(dataUri, activity);
                        }
                    }
                    return filePath != null ? new File(filePath) : null;
                } else if ("content".equals(scheme)) { // content://开头的uri
                    String[] proj = {MediaStore.Images.Media.DATA};
                    ContentResolver cr = activity.getContentResolver();
                    Cursor cursor = cr.query(uri, proj, null, null, null);
                    // Only the first row is read, and the cursor is closed whether or not it had
                    // rows.
                    if (null != cursor && cursor.moveToFirst()) {
                        int column_index = cursor.getColumnIndexOrThrow(proj[0]);
                        filePath = cursor.getString(column_index);
                    }
                    if (null != cursor) {
                        cursor.close();
                    }
                    return filePath == null ? null : new File(filePath);
                }
                LogUtils.defaultLog("Uri Scheme:" + uri.getScheme());
            }
        }
        return null;
    }

    public static String encodeImageDefault(String path) {
        return encodeFromPath(path, 640, 960, 100);
    }

    //把Bitmap存储到本地文件里
    public static final boolean saveBitmapToFile(Bitmap bitmap, String path) {
        // Uses the two-argument getBytesFromBitmapWithUrl, so no imageSize is passed.
        return saveBytesToFile(getBytesFromBitmapWithUrl(bitmap, path), path);
    }

    public static byte[] getImageBytes(String mImagePath) {
        return getBytesFromBitmapWithUrl(getBitmapFromPath(mImagePath, 640, 960), mImagePath, 100);
    }

}
