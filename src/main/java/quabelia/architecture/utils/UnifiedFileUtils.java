/*
 * Static helpers for an Android app's file work: creating and deleting files and directory trees,
 * copying streams into byte arrays, building folders under the external storage root plus a
 * settable base path, reading package name and version through Common.application, comparing
 * dotted version strings, and appending timestamped lines to a log file. Most failures are caught
 * and passed to writeLog, which does nothing unless isWriteLog is set. When it is set, writeLog
 * logs to Logcat and may hand text to saveLog, which appends to log.txt in the text folder on a
 * pool thread. The same flag makes failed createFile and mkdirs calls throw RuntimeException, and
 * basePath, defaultBufferSize and TAG are shared state for every method.
 */
package quabelia.architecture.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import quabelia.architecture.common.Common;

/**
 *文件操作统一封装工具类
 */
public class UnifiedFileUtils {
    /**
     * Used only by saveLog, so each log append runs on one of these six threads and not on the
     * caller's thread.
     */
    private static final ExecutorService pool = Executors.newFixedThreadPool(6);
    public static final String PATH_TEXT = "text";
    public static final String PATH_IMAGE = "image";
    public static final String PATH_CACHE = "cache";
    public static final String PATH_DOCUMENTS = "document";
    public static final String PATH_DOWNLOAD = "download";
    // 内部默认文件中扩展目录
    private static String basePath = "/pro/file/res/";
    /**
     * Size of the buffer that write allocates on each call; it changes through
     * setDefaultBufferSize and applies to every later copy.
     */
    private static int defaultBufferSize = 4096;
    // 输出异常
    private static boolean isWriteLog = false;
    /**
     * Name of the file saveLog appends to, placed inside the folder from getTextPath.
     */
    private static final String LOG_NAME = "log.txt";

    /**
     * The existing file is deleted first because createNewFile returns false for a path that
     * already exists. The result is true only when a new empty file was made. If the path is a
     * non-empty directory, delete fails and the result is false.
     */
    private static boolean _createNewFile(File file) {
        makesureParentExist(file);
        if (file.exists()) {
            delete(file);
        }
        boolean flag = false;
        try {
            flag = file.createNewFile();
        } catch (IOException e) {
            UnifiedFileUtils.writeLog("创建文件夹异常！", e);
        }
        return flag;
    }

    /**
     * A null stream returns false without logging. A non-null stream returns true only if close
     * did not throw.
     */
    public static boolean closeStream(Closeable stream) {
        if (null != stream) {
            try {
                stream.close();
                return true;
            } catch (IOException e) {
                UnifiedFileUtils.writeLog("关闭流出现异常！", e);
            }
        }
        return false;
    }

    /**
     * A failure throws only while isWriteLog is true. Otherwise it is silent, and the caller
     * cannot tell that no file was made.
     */
    public static final void createFile(File file) {
        boolean flag = _createNewFile(file);
        if (!flag && isWriteLog) {
            throw new RuntimeException(file.getAbsolutePath() + " doesn't be created!");
        }
    }

    /**
     * File.delete removes only files and empty directories, so a populated folder returns false
     * here; deleteDirectory removes whole trees.
     */
    public static boolean delete(File fileOrDirectory) {
        if (fileOrDirectory != null && fileOrDirectory.exists()) {//删除文件
            return fileOrDirectory.delete();
        }
        return false;
    }

    /**
     * 深度递归删除一个文件夹
     *
     * @param sPath 要删除的文件夹的所在位置
     * @return
     */
    public static final boolean deleteDirectory(String sPath) {
        // 如果sPath不以文件分隔符结尾，自动添加文件分隔符
        if (!sPath.endsWith(File.separator)) {
            // The trailing separator is added only to normalise the path string; new File drops it
            // again.
            sPath = sPath + File.separator;
        }
        File dirFile = new File(sPath);
        // 如果dir对应的文件不存在，或者不是一个目录，则退出
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            return false;
        }
        // Stays true while every child is removed. The first failing child sets it false.
        boolean flag = true;
        // 删除文件夹下的所有文件(包括子目录)
        File[] files = dirFile.listFiles();
        // Depth first: every entry must be gone before this directory can be removed, since
        // File.delete only removes empty directories. A failure stops the loop, so later entries
        // and the directory itself remain.
        for (int i = 0; i < files.length; i++) {
            // 删除子文件
            if (files[i].isFile()) {
                flag = deleteFile(files[i].getAbsolutePath());
                if (!flag) {
                    break;
                }
            }
            // 删除子目录
            else {
                flag = deleteDirectory(files[i].getAbsolutePath());
                if (!flag) {
                    break;
                }
            }
        }
        if (!flag) {
            return false;
        }
        // 删除当前目录
        if (dirFile.delete()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 删除单个文件
     *
     * @param sPath 要删除的文件的所在路径
     * @return
     */
    public static final boolean deleteFile(String sPath) {
        File file = new File(sPath);
        // isFile is false for directories, so a folder path returns false here and is never
        // removed.
        if (file.isFile() && file.exists()) {
            return file.delete();
        }
        return false;
    }

    /**
     * 删除文件或文件夹
     *
     * @param sPath 要删除的文件或文件夹的所在路径
     * @return
     */
    public static final boolean deleteFolder(String sPath) {
        // Dispatches on the path's kind. A missing path gives false, a regular file goes to
        // deleteFile, and anything else goes to deleteDirectory.
        boolean flag = false;
        File file = new File(sPath);
        // 判断目录或文件是否存在
        if (!file.exists()) { // 不存在返回 false
            return flag;
        } else {
            // 判断是否为文件
            if (file.isFile()) { // 为文件时调用删除文件方法
                return deleteFile(sPath);
            } else { // 为目录时调用删除目录方法
                return deleteDirectory(sPath);
            }
        }
    }

    /**
     * 获取app名称
     *
     * @return
     */
    public static final String getAppName() {
        // The label comes from Common.application's PackageManager. Any exception, including a
        // null application, is caught and gives "".
        String name = "";
        PackageManager packageManager;
        PackageInfo packageInfo;
        try {
            packageManager = Common.application.getPackageManager();
            packageInfo = packageManager.getPackageInfo(Common.application.getPackageName(), 0);
            // getApplicationLabel returns a CharSequence, which may be a localised resource
            // string, so toString is needed for the String result.
            name = packageManager.getApplicationLabel(packageInfo.applicationInfo).toString();
            if (name != null && name.length() > 0) {
                return name;
            }
            name = "";
        } catch (Exception e) {
            UnifiedFileUtils.writeLog("获取版本应用名异常！", e);
        }
        return name;
    }

    /**
     * 获取安装包包名
     *
     * @return ""或者包名
     */
    public static final String getAppPackageName() {
        // Returns "" when the lookup throws or the package name is empty.
        String packageName = "";
        PackageManager packageManager;
        PackageInfo packageInfo;
        try {
            packageManager = Common.application.getPackageManager();
            packageInfo = packageManager.getPackageInfo(Common.application.getPackageName(), 0);

            packageName = packageInfo.applicationInfo.packageName;

            // 如果名称不为空则证明未出现异常情况
            if (packageName != null && packageName.length() > 0) {
                return packageName;
            }
            packageName = "";
        } catch (Exception e) {
            UnifiedFileUtils.writeLog("获取版本安装包名异常！", e);
        }
        return packageName;
    }

    /**
     * 获取版本号(内部识别号)
     *
     * @return
     */
    public static final int getAppVersionCode() {
        // Stays -1 when the lookup throws, so callers can tell failure apart from a read value.
        int vCodeInt = -1;
        PackageManager packageManager;
        PackageInfo packageInfo;
        try {
            packageManager = Common.application.getPackageManager();
            packageInfo = packageManager.getPackageInfo(Common.application.getPackageName(), 0);
            vCodeInt = packageInfo.versionCode;
        } catch (Exception e) {
            UnifiedFileUtils.writeLog("获取版本号异常！", e);
        }
        return vCodeInt;
    }

    /**
     * 获取版本号名称
     *
     * @return
     */
    public static final String getAppVersionName() {
        // A manifest may give no versionName, so null and empty both come back as "". That value
        // later makes getVersionName fail in isGreaterThanThis.
        String versionName = "";
        PackageManager packageManager = null;
        PackageInfo packageInfo = null;
        try {
            packageManager = Common.application.getPackageManager();
            packageInfo = packageManager.getPackageInfo(Common.application.getPackageName(), 0);
            versionName = packageInfo.versionName;
            if (versionName != null && versionName.length() > 0) {
                return versionName;
            }
            versionName = "";
        } catch (Exception e) {
            UnifiedFileUtils.writeLog("获取版本号名称异常！", e);
        }
        return versionName;
    }

    /**
     * 获取当前应用程序的根目录(变量可配置)
     *
     * @return
     */
    public static final String getBasePath() {
        return basePath;
    }

    public static final int getDefaultBufferSize() {
        return defaultBufferSize;
    }

    /**
     * 获取自定义应用存放目录中download对应的File
     *
     * @return
     */
    public static final File getDownloadFile() {
        // Path is storage root + basePath + "download", joined as plain strings, so basePath must
        // carry its own leading and trailing separators. The folder is created if missing, and the
        // mkdirs result is not checked.
        File file = null;
        try {
            String path = printSDCardRoot() + basePath + PATH_DOWNLOAD;
            file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }
        } catch (Exception e) {
            UnifiedFileUtils.writeLog("获取图片File异常！", e);
        }
        return file;
    }

    /**
     * 获取自定义应用存放目录中download对应的路径
     *
     * @return
     */
    public static final String getDownloadPath() {
        // Same folder as getDownloadFile, returned as a string, and also created on demand.
        String path = null;
        try {
            path = printSDCardRoot() + basePath + PATH_DOWNLOAD;
            File file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }
        } catch (Exception e) {
            UnifiedFileUtils.writeLog("获取图片路径异常！", e);
        }
        return path;
    }

    /**
     * Returns null after logging when the file can't be opened; readInputStream turns that null
     * into a null result.
     */
    public static FileInputStream getFileInputStream(File file) {
        try {
            return new FileInputStream(file);
        } catch (FileNotFoundException e) {
            UnifiedFileUtils.writeLog("获取指定文件的输入流失败！", e);
        }
        return null;
    }

    /**
     * Convenience overload that wraps the path in a File.
     */
    public static FileInputStream getFileInputStream(String filePath) {
        return getFileInputStream(new File(filePath));
    }

    /**
     * 获取文件夹下的所有文件路径
     *
     * @param dir
     * @return
     */
    public static final List<String> getFilePathList(String dir) {
        // Only direct regular files are listed, by absolute path, with no recursion into
        // subfolders. A missing path or a non-directory gives an empty list, never null.
        List<String> list = new ArrayList<String>();
        // 如果sPath不以文件分隔符结尾，自动添加文件分隔符
        if (!dir.endsWith(File.separator)) {
            dir = dir + File.separator;
        }
        File dirFile = new File(dir);
        // 如果dir对应的文件不存在，或者不是一个目录，则退出
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            return list;
        }
        // 收集文件夹下的文件(不包括子目录)
        File[] files = dirFile.listFiles();
        for (int i = 0; i < files.length; i++) {
            if (files[i].isFile()) {
                list.add(files[i].getAbsolutePath());
            }
        }
        return list;
    }

    /**
     * 获取自定义应用存放目录中image对应的File
     *
     * @return
     */
    public static final File getImageFile() {
        // Storage root + basePath + "image", created on demand like the download folder.
        File file = null;
        try {
            String path = printSDCardRoot() + basePath + PATH_IMAGE;
            file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }
        } catch (Exception e) {
            UnifiedFileUtils.writeLog("获取图片File异常！", e);
        }
        return file;
    }

    /**
     * 获取自定义应用存放目录中image对应的路径
     *
     * @return
     */
    public static final String getImagePath() {
        // Path form of getImageFile, with the same on-demand creation.
        String path = null;
        try {
            path = printSDCardRoot() + basePath + PATH_IMAGE;
            File file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }
        } catch (Exception e) {
            UnifiedFileUtils.writeLog("获取图片路径异常！", e);
        }
        return path;
    }

    public static String getStrLogName() {
        return LOG_NAME;
    }

    public static String getTAG() {
        return TAG;
    }

    /**
     * Tag used by the writeLog overloads that take no explicit tag.
     */
    private static String TAG = "DEBUG";

    /**
     * 获取自定义应用存放目录中text对应的File
     *
     * @return
     */
    public static final File getTextFile() {
        // Storage root + basePath + "text", created on demand. saveLog writes its log file here.
        File file = null;
        try {
            String path = printSDCardRoot() + basePath + PATH_TEXT;
            file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }
        } catch (Exception e) {
            UnifiedFileUtils.writeLog("获取文档File异常！", e);
        }
        return file;
    }

    /**
     * 获取自定义应用存放目录中text对应的路径
     *
     * @return
     */
    public static final String getTextPath() {
        // Path form of getTextFile. saveLog calls it on every log write, so the folder is
        // recreated if it was deleted.
        String path = null;
        try {
            path = printSDCardRoot() + basePath + PATH_TEXT;
            File file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }
        } catch (Exception e) {
            UnifiedFileUtils.writeLog("获取文档路径异常！", e);
        }
        return path;
    }

    /**
     * 根据版本名称获取带版本号的数组
     *
     * @param versionName
     * @return
     */
    public static final int[] getVersionName(String versionName) {
        // Splits on '.' and parses each piece, so "1.10.2" gives [1, 10, 2]. An empty or
        // non-numeric piece, as in "1..2" or "1.2-beta", throws NumberFormatException. That
        // exception, or a null input, is caught and the result is null.
        try {
            List<Integer> list = new ArrayList<Integer>();
            int iLength = versionName.length(), start = 0;
            for (int i = 0; i < iLength; i++) {
                if (versionName.charAt(i) == '.') {
                    list.add(Integer.parseInt(versionName.substring(start, i)));
                    start = i + 1;
                }
            }

            // The piece after the last dot, or the whole string when there is no dot, so "3" gives
            // [3]. Every successful parse therefore has at least one element.
            list.add(Integer.parseInt(versionName.substring(start, iLength)));
            iLength = list.size();

            int[] iVersionNumberList = new int[iLength];
            for (int i = 0; i < iLength; i++) {
                iVersionNumberList[i] = list.get(i);
            }
            return iVersionNumberList;
        } catch (Exception e) {
            UnifiedFileUtils.writeLog("获取版本号异常！", e);
        }
        return null;
    }

    /**
     * Only MEDIA_MOUNTED counts. A read-only or removed card gives false.
     */
    public static boolean hasSDCardMounted() {
        boolean hasSD = false;
        try {
            String state = Environment.getExternalStorageState();
            if (state.equals(Environment.MEDIA_MOUNTED))
                hasSD = true;
        } catch (Exception e) {
            UnifiedFileUtils.writeLog("获取SD信息失败！可能没有安装SD卡！", e);
        }
        return hasSD;
    }

    /**
     * 判断当前版本是否不小于传入版本
     *
     * @param versionName
     * @return
     */
    public static final boolean isGreaterThanThis(String versionName) {
        // The two arrays are compared over their common length. If that shared prefix is equal
        // the app version must have at least as many parts, so "1.2" against an app version of
        // "1.2.1" gives true, and "1.2.1" against "1.2" gives false. Either version failing to
        // parse gives false.
        int[] arr1, arr2;
        // arr1 is the version passed in and arr2 is the installed app's version. For example, an
        // app at "2.0" against "1.9.9" compares 2 > 1 at index 0 and returns true.
        arr1 = getVersionName(versionName);
        arr2 = getVersionName(getAppVersionName());
        if (arr2 != null && arr1 != null) {
            int len = arr2.length < arr1.length ? arr2.length : arr1.length;
            for (int i = 0; i < len; i++) {
                if (arr2[i] > arr1[i]) {
                    return true;
                } else if (arr2[i] < arr1[i]) {
                    return false;
                } else {
                    if (i == len - 1 && arr2[i] == arr1[i]) {
                        return arr2.length >= arr1.length;
                    } else {
                        continue;
                    }
                }
            }
            return false;
        }
        return false;
    }

    /**
     * 验证文件是否存在
     *
     * @param stringPath 文件路径
     * @return boolean 存在为true，不存在为false
     */
    public static final boolean isHaveTheFile(String stringPath) {
        // True for directories as well as files. A null path throws inside new File, is caught,
        // and gives false.
        try {
            File file = new File(stringPath);
            if (file != null && file.exists()) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    public static final boolean isWriteLog() {
        return isWriteLog;
    }

    /**
     * A relative path with no parent part has a null parent, and nothing is created for it.
     */
    public static void makesureParentExist(File file) {
        File parentFile = file.getParentFile();
        if (parentFile != null && !parentFile.exists()) {
            mkdirs(parentFile);
        }
    }

    /**
     * An existing path is a no-op. A failed mkdirs throws only while isWriteLog is true.
     */
    public static void mkdirs(File file) {
        if (!file.exists() && !file.mkdirs() && isWriteLog) {
            throw new RuntimeException("fail to make " + file.getAbsolutePath());
        }
    }

    /**
     * Tag 1 writes to standard error and any other tag writes to standard output, but only while
     * isWriteLog is true.
     */
    public static void print(String msg, int tag) {
        if (isWriteLog) {
            switch (tag) {
                case 1:
                    System.err.println(msg);
                    break;
                default:
                    System.out.println(msg);
                    break;
            }
        }
    }

    /**
     * 得到SD路径
     *
     * @return String
     */
    public static String printSDCardRoot() {
        // Returns null when storage isn't mounted, after logging without saving to file.
        String strPath = null;
        if (hasSDCardMounted()) {
            strPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        } else {
        	UnifiedFileUtils.writeLog("获取SD信息失败！可能没有安装SD卡！");
        }
        return strPath;
    }

    /**
     * 得到SD信息(File)
     *
     * @return File
     */
    public static File printSDCardRootFile() {
        // File form of printSDCardRoot, also null when storage isn't mounted.
        File file = null;
        if (hasSDCardMounted()) {
            file = Environment.getExternalStorageDirectory();
        } else {
        	UnifiedFileUtils.writeLog("获取SD信息失败！可能没有安装SD卡！");
        }
        return file;
    }

    /**
     * 读取文件内容(以bytes返回)
     *
     * @param file
     * @return
     */
    public static byte[] readFile(File file) {
        // Null when the file can't be opened. Otherwise write reads the whole file and closes the
        // stream.
        return readInputStream(getFileInputStream(file));
    }

    /**
     * 读取文件内容(以bytes返回)
     *
     * @return
     */
    public static byte[] readFile(String path) {
        // Same as the File overload, with the path wrapped by getFileInputStream.
        return readInputStream(getFileInputStream(path));
    }

    /**
     * 读取流的内容转成bytes数据
     *
     * @param ins
     * @return
     */
    public static byte[] readInputStream(InputStream ins) {
        // The passed stream is owned from here on: write closes it whether or not the copy
        // succeeds.
        if (ins == null) {
            return null;
        }
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        write(ins, os);
        return os.toByteArray();
    }

    /**
     * The stream is closed after a successful write. If write throws, the exception propagates
     * before closeStream runs.
     */
    public static void saveBytes(byte[] bytes, OutputStream stream) throws IOException {
        stream.write(bytes);
        closeStream(stream);
    }

    /**
     * Does nothing when storage isn't mounted, so the message is lost. Otherwise the append runs
     * later on a pool thread and returns at once.
     */
    public static final void saveLog(final String strInfo) {
        if (hasSDCardMounted()) {
            pool.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // getTextPath creates the text folder if missing, so FileWriter only has
                        // to create log.txt itself.
                        final java.io.File FileName = new File(getTextPath(), LOG_NAME);
                        // Append mode keeps earlier entries; each call adds one timestamped line.
                        FileWriter fstream = new FileWriter(FileName, true);
                        // A new formatter per run keeps pool threads from sharing one, since
                        // SimpleDateFormat is not thread-safe.
                        SimpleDateFormat ft = new SimpleDateFormat("yyyy年MM月dd日HH时mm分ss秒");
                        fstream.write(ft.format(new Date(System.currentTimeMillis())) + "：" + strInfo + "\n");
                        fstream.flush();
                        fstream.close();
                    } catch (Exception e) {
                        // Uses android.util.Log directly, so a failed write doesn't call writeLog
                        // and schedule yet another save.
                        Log.w("wirte log", e);
                    }
                }
            });
        }
    }

    /**
     * Affects every later path built by the getters. No separators are added or checked.
     */
    public static final void setBasePath(String basePath) {
        UnifiedFileUtils.basePath = basePath;
    }

    public static final void setDefaultBufferSize(int defaultBufferSize) {
        UnifiedFileUtils.defaultBufferSize = defaultBufferSize;
    }

    public static void setTAG(String tAG) {
        TAG = tAG;
    }

    /**
     * Also switches createFile and mkdirs from silent failure to throwing.
     */
    public static final void setWriteLog(boolean isWriteLog) {
        UnifiedFileUtils.isWriteLog = isWriteLog;
    }

    /**
     * Copies in buffer-sized chunks until read returns -1; 10000 bytes with a 4096 buffer are
     * written as 4096, 4096 and 1808. An IOException is logged, not rethrown, so the caller may
     * get partial output. Both streams are closed in finally either way.
     */
    public static void write(InputStream ins, OutputStream os) {
        byte[] bytes = new byte[defaultBufferSize];
        int c = 0;
        try {
            while (-1 != (c = ins.read(bytes))) {
                os.write(bytes, 0, c);
            }
        } catch (IOException e) {
            UnifiedFileUtils.writeLog("从输入流中读取数据写到输出流失败！", e);
        } finally {
            UnifiedFileUtils.closeStream(ins);
            UnifiedFileUtils.closeStream(os);
        }
    }

    /**
     * Logs to Logcat only and never saves to file.
     */
    public static void writeLog(String Obj) {
        writeLog(Obj, false);
    }

    /**
     * Uses the given tag. The saved line holds the message and the exception's message but no
     * stack trace, and nothing is saved when e is null.
     */
    public static void writeLog(String TAG2, String Obj, Throwable e) {
        if (isWriteLog) {
            Log.e(TAG2, Obj);
            if (e != null) {
                e.printStackTrace();
                UnifiedFileUtils.saveLog(Obj + ":" + e.getMessage());
            }
        }
    }

    /**
     * Flattens the stack trace into the saved text. Each frame adds file, class, method and line
     * number, each on its own line, then the frame's toString.
     */
    public static void writeLog(String Obj, Throwable e) {
        if (isWriteLog) {
            Log.e(TAG, Obj);
            if (e != null) {
                e.printStackTrace();
                String strInfo = "";
                StackTraceElement[] stackTrace = e.getStackTrace();
                if (stackTrace != null) {
                    for (StackTraceElement err : stackTrace) {
                        /* 异常所在文件名 */
                        strInfo += err.getFileName() + "\n";
                        /* 异常所在类名 */
                        strInfo += err.getClassName() + "\n";
                        /* 异常所在方法名 */
                        strInfo += err.getMethodName() + "\n";
                        /* 异常所在行数 */
                        strInfo += err.getLineNumber() + "\n";
                        // No newline follows this text, so the next frame's file name starts on
                        // the same line.
                        strInfo += err.toString();
                    }
                }
                UnifiedFileUtils.saveLog(Obj + ":" + strInfo);
            }
        }
    }

    /**
     * Logs to Logcat while isWriteLog is true, and also saves to file when isSave is true.
     */
    public static void writeLog(String Obj, boolean isSave) {
        if (isWriteLog) {
            Log.e(TAG, Obj);
            if (isSave) {
                UnifiedFileUtils.saveLog(Obj);
            }
        }
    }

}
