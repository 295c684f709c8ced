/*
 * Catches uncaught exceptions for the whole process once init has registered it, remembering
 * whichever default handler was installed before. On a crash it logs a message and the throwable,
 * then starts a thread that prepares its own Looper so it can show a toast when log writing is
 * enabled. Next it waits two seconds and kills the process. init must run before any crash so that
 * mContext is set for the toast.
 */
package quabelia.architecture.base;

import android.content.Context;
import android.os.Looper;
import android.widget.Toast;

import quabelia.architecture.utils.LogUtils;
import quabelia.architecture.utils.UnifiedFileUtils;

public class UncatchExceptionHandler implements Thread.UncaughtExceptionHandler {

	private static UncatchExceptionHandler INSTANCE = new UncatchExceptionHandler();

	private Thread.UncaughtExceptionHandler mDefaultHandler;

	Context mContext;

	public static UncatchExceptionHandler getInstance() {
		return INSTANCE;
	}

	public UncatchExceptionHandler() {
	}

	private boolean handleException(final Throwable e) {
		if (e == null) {
			return true;
		}
		LogUtils.defaultLog("以下异常信息导致程序崩溃:\n");
		LogUtils.defaultLog(e);
		// A Toast needs a thread with a Looper, so a new thread prepares one and then loops so the
		// toast can be shown.
		new Thread() {
			public void run() {
				Looper.prepare();
				if (UnifiedFileUtils.isWriteLog()) {
					Toast.makeText(mContext, "抱歉!程序出现异常.将在2秒后关闭",
							Toast.LENGTH_LONG).show();
				}
				Looper.loop();
			}
		}.start();

		return true;
	}

	public void init(Context context) {
		mContext = context;
		// The earlier default handler is saved before this one replaces it, so uncaughtException
		// can still hand the error to it.
		mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	public void uncaughtException(Thread thread, Throwable ex) {
		if (!handleException(ex) && mDefaultHandler != null) {
			mDefaultHandler.uncaughtException(thread, ex);
		} else {
			try {
				// The pause lets the toast appear before the process ends.
				Thread.sleep(2000);
			} catch (InterruptedException e) {
				LogUtils.defaultLog(e);
			}
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(1);
		}
	}

}
