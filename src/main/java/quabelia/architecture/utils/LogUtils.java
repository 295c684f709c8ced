/*
 * Static logging front that forwards every call to UnifiedFileUtils. The Throwable defaultLog
 * supplies UnifiedFileUtils.getTAG() as its tag, while print and printError pass 0 and 1.
 */
package quabelia.architecture.utils;

public class LogUtils {

	// 默认输出到文件系统中
	public final static void defaultLog(String msg) {
		UnifiedFileUtils.writeLog(msg);
	}

	// 默认输出到文件系统中
	public final static void defaultLog(Throwable t) {
		UnifiedFileUtils.writeLog(UnifiedFileUtils.getTAG(), t);
	}

	public final static void log(String tag, String msg) {
		UnifiedFileUtils.writeLog(tag, msg, null);
	}

	public final static void log(String tag, Throwable t) {
		UnifiedFileUtils.writeLog(tag, "", t);
	}

	public final static void print(String content) {
		UnifiedFileUtils.print(content, 0);
	}

	public final static void printError(String content) {
		UnifiedFileUtils.print(content, 1);
	}

}
