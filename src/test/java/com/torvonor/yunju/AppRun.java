package com.torvonor.yunju;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.torvonor.yunju.http.response.UserRespBean;

import stubserver.Store;
import stubserver.StubServer;
import unnamed.ApiConfig;
import unnamed.UserSessionManager;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app in Robolectric the way Android would: launches the manifest's launcher activity,
 * then keeps a back stack, starting each activity the app starts (for result when it asked so),
 * handing results back when one finishes, and pausing/resuming the ones below. The server
 * stand-in runs in-process. Used by the tests and by the start command ({@code StartApp}).
 */
public final class AppRun {

	private static final class Entry {
		final ActivityController<? extends Activity> controller;
		final int requestCode;

		Entry(ActivityController<? extends Activity> controller, int requestCode) {
			this.controller = controller;
			this.requestCode = requestCode;
		}
	}

	private static final ArrayDeque<Entry> stack = new ArrayDeque<>();
	/** The last intent the app sent outside itself (the gallery, the camera), and its sender. */
	private static IntentForResult outside;
	private static Activity outsideCaller;

	/** Told of each screen once it has started (the start command prints and draws them). */
	public static java.util.function.Consumer<Activity> onScreen = a -> { };

	private AppRun() {
	}

	/**
	 * The app's static caches and singletons that outlive one test's application (Robolectric
	 * makes a new application, database and preferences per test, as a fresh install).
	 */
	private static final String[] STATICS = {
			"unnamed.UserSessionManager#instance", "com.torvonor.yunju.db.helper.LocalUserDataHelper#helper",
			"unnamed.DialogUtils#toast", "unnamed.DialogUtils#customToast", "unnamed.AppDataManager#instance",
			"unnamed.LocationHelper#instance", "unnamed.SoundPlayer#instance", "unnamed.WeChatManager#instance",
			"unnamed.TencentManager#instance", "unnamed.BasicDialogManager#instance", "unnamed.PayManager#instance",
			"com.torvonor.yunju.controller.base.TorvonorBaseActivity#loading",
			"com.torvonor.yunju.controller.base.TorvonorBaseDialog#loading",
			"com.torvonor.yunju.view.ShareControllerView#instance", "com.torvonor.yunju.view.PaymentsDetailsView#instance" };

	/** Starts the server stand-in (once per JVM), forgets an earlier test's back stack and app state. */
	public static void begin() {
		StubServer.ensureStarted();
		ApiConfig.apiUrl = "http://" + StubServer.HOST;
		// A phone is used by touch: lists keep no keyboard selection that scrolls them.
		org.robolectric.shadows.ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
		// a phone with its storage mounted: the app keeps its images, crops and caches there
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		stack.clear();
		outside = null;
		for (String s : STATICS) {
			String[] cf = s.split("#");
			try {
				java.lang.reflect.Field f = Class.forName(cf[0]).getDeclaredField(cf[1]);
				f.setAccessible(true);
				f.set(null, null);
			} catch (ReflectiveOperationException e) {
				throw new AssertionError(s, e);
			}
		}
	}

	/** Launches the activity that answers MAIN/LAUNCHER in the manifest, and lets the app route. */
	public static Activity launch() {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
		main.setClassName(info.activityInfo.packageName, info.activityInfo.name);
		start(main, -1);
		return settle();
	}

	/** Starts one activity directly (only for screens no screen of the app opens). */
	public static <T extends Activity> T open(Class<T> cls, Intent intent) {
		intent.setClass(RuntimeEnvironment.getApplication(), cls);
		start(intent, -1);
		settle();
		return cls.cast(top());
	}

	/** The activity on top of the back stack. */
	public static Activity top() {
		return stack.isEmpty() ? null : stack.peek().controller.get();
	}

	/**
	 * Lets the app run: the main looper (with the clock moving on, for animations and delays) and
	 * the answers of the server coming back from okhttp's threads; starts the activities the app
	 * started and closes the finished ones. Returns the top activity.
	 */
	public static Activity settle() {
		long end = System.currentTimeMillis() + 20000;
		for (int quiet = 0; quiet < 5 && System.currentTimeMillis() < end;) {
			runLooper(100);
			quiet = step() || busy() ? 0 : quiet + 1;
		}
		return top();
	}

	/** Whether an HTTP request of the app is queued or on its way (its task pool or okhttp's threads). */
	private static boolean busy() {
		try {
			java.lang.reflect.Field pool = Class.forName("unnamed.TaskExecutor").getDeclaredField("executor");
			pool.setAccessible(true);
			Object threadPool = pool.get(null);
			if (threadPool != null) {
				java.lang.reflect.Field f = threadPool.getClass().getDeclaredField("executor");
				f.setAccessible(true);
				java.util.concurrent.ThreadPoolExecutor e = (java.util.concurrent.ThreadPoolExecutor) f.get(threadPool);
				if (e != null && (e.getActiveCount() > 0 || !e.getQueue().isEmpty())) {
					return true;
				}
			}
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t.getName().startsWith("OkHttp http")) {
				return true;
			}
		}
		return false;
	}

	/** Settles until the condition holds, for at most the given seconds of real time; fails after. */
	public static void waitUntil(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for " + what);
			}
			runLooper(50);
			step();
		}
	}

	/** Settles until an activity of the class is on top, and returns it. */
	public static <T extends Activity> T waitFor(Class<T> cls) {
		waitUntil(cls.getSimpleName() + " on top", () -> cls.isInstance(top()));
		return cls.cast(top());
	}

	private static void runLooper(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
		try {
			Thread.sleep(5);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** One round of the back stack; true when something changed. */
	private static boolean step() {
		boolean changed = false;
		Activity top = top();
		IntentForResult next = top == null ? null : shadowOf(top).getNextStartedActivityForResult();
		if (next != null && next.intent.getComponent() != null) {
			start(next.intent, next.requestCode);
			changed = true;
		} else if (next != null) {
			outside = next;
			outsideCaller = top;
		}
		List<Entry> finished = new ArrayList<>();
		for (Entry e : stack) {
			if (e.controller.get().isFinishing()) {
				finished.add(e);
			}
		}
		for (Entry e : finished) {
			boolean wasTop = e == stack.peek();
			stack.remove(e);
			Activity child = e.controller.get();
			e.controller.pause().stop().destroy();
			if (wasTop && !stack.isEmpty()) {
				Activity parent = top();
				if (e.requestCode >= 0) {
					shadowOf(parent).callOnActivityResult(e.requestCode, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
				}
				stack.peek().controller.restart().start().resume();
			}
			changed = true;
		}
		return changed;
	}

	@SuppressWarnings("unchecked")
	private static void start(Intent intent, int requestCode) {
		try {
			Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			if (!stack.isEmpty()) {
				stack.peek().controller.pause().stop();
			}
			ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
			stack.push(new Entry(c, requestCode));
			c.setup();
			onScreen.accept(c.get());
		} catch (ClassNotFoundException e) {
			throw new AssertionError("no such activity: " + intent.getComponent(), e);
		}
	}

	/** The last intent the app sent outside itself and that no one answered yet, or null. */
	public static Intent outside() {
		return outside == null ? null : outside.intent;
	}

	/**
	 * Answers, as the other app would (the gallery, the camera), the last intent the app sent
	 * outside itself, and returns that intent.
	 */
	public static Intent answerOutside(int resultCode, Intent data) {
		if (outside == null) {
			throw new AssertionError("the app started nothing outside itself");
		}
		IntentForResult o = outside;
		outside = null;
		if (o.requestCode >= 0) {
			shadowOf(outsideCaller).callOnActivityResult(o.requestCode, resultCode, data);
		}
		settle();
		return o.intent;
	}

	/** Presses the system back key on the top activity. */
	public static void back() {
		top().onBackPressed();
		settle();
	}

	/** Hands an intent to the top activity's onNewIntent, as Android does when another app answers it. */
	public static Activity newIntent(Intent intent) {
		stack.peek().controller.newIntent(intent);
		return settle();
	}

	/**
	 * A user the server stand-in knows (added when new), logged in on this device the way the app
	 * stores a login: the server opens a session, and UserSessionManager saves the user and token.
	 */
	public static JsonObject signIn(String phone, String password) {
		JsonObject user = Store.find("users", "phoneNumber", phone);
		if (user == null) {
			user = Store.addUser(phone, password);
		}
		Store.login(user);
		UserSessionManager.saveUserData(new Gson().fromJson(Store.publicUser(user), UserRespBean.UserData.class));
		return user;
	}

	// ---- views ----

	/**
	 * A view of the top activity by id: the one on screen when several share the id (the main
	 * screen's tabs live side by side in one window), else the first.
	 */
	@SuppressWarnings("unchecked")
	public static <V extends View> V view(int id) {
		View v = onScreen(top().getWindow().getDecorView(), id);
		v = v != null ? v : top().findViewById(id);
		if (v == null) {
			throw new AssertionError("no view " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id) + " on " + top());
		}
		return (V) v;
	}

	private static View onScreen(View root, int id) {
		if (root.getId() == id && root.isShown() && root.getGlobalVisibleRect(new android.graphics.Rect())) {
			return root;
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			View found = onScreen(((ViewGroup) root).getChildAt(i), id);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Types text into a view of the top activity. */
	public static void type(int id, String text) {
		TextView v = view(id);
		v.setText(text);
	}

	/** Clicks a view of the top activity and lets the app run. */
	public static Activity click(int id) {
		View v = view(id);
		if (!v.isShown() || !v.isEnabled()) {
			throw new AssertionError("not shown or not enabled: " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id));
		}
		v.performClick();
		return settle();
	}

	/**
	 * Clicks the visible view showing exactly this text in the top activity or its showing
	 * dialog, as a finger would: the first clickable view from it up, or the list item it is in.
	 */
	public static Activity clickText(String text) {
		Dialog d = dialog();
		View v = d != null ? findText(d.getWindow().getDecorView(), text) : null;
		return clickText(v != null ? d.getWindow().getDecorView() : top().getWindow().getDecorView(), text);
	}

	/** Clicks the visible view showing exactly this text under root (see {@link #clickText(String)}). */
	public static Activity clickText(View root, String text) {
		View v = root == null ? null : findText(root, text);
		if (v == null) {
			throw new AssertionError("no visible \"" + text + "\" on " + top());
		}
		while (!v.isClickable() && v.getParent() instanceof View) {
			View parent = (View) v.getParent();
			if (parent instanceof android.widget.AdapterView) {
				android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) parent;
				int position = list.getPositionForView(v);
				list.performItemClick(v, position, list.getItemIdAtPosition(position));
				return settle();
			}
			v = parent;
		}
		v.performClick();
		return settle();
	}

	/** The first visible view under root showing exactly this text, or null. */
	public static View findText(View root, String text) {
		if (root.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (root instanceof TextView && text.equals(String.valueOf(((TextView) root).getText()))) {
			return root;
		}
		if (root instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) root;
			for (int i = 0; i < g.getChildCount(); i++) {
				View found = findText(g.getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The visible texts under root, in layout order. */
	public static List<String> texts(View root) {
		List<String> out = new ArrayList<>();
		collect(root, out);
		return out;
	}

	private static void collect(View v, List<String> out) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView) {
			CharSequence t = ((TextView) v).getText();
			if (t != null && t.toString().trim().length() > 0) {
				out.add(t.toString().trim());
			}
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				collect(g.getChildAt(i), out);
			}
		}
	}

	/** The text of the latest toast (a plain one or the app's toast view), or null. */
	public static String lastToast() {
		Toast toast = ShadowToast.getLatestToast();
		if (toast == null) {
			return null;
		}
		if (toast.getView() != null) {
			List<String> t = texts(toast.getView());
			return t.isEmpty() ? null : t.get(0);
		}
		return ShadowToast.getTextOfLatestToast();
	}

	/** Settles until the latest toast shows this text. */
	public static void waitForToast(String text) {
		waitUntil("toast \"" + text + "\" (last: " + lastToast() + ")", () -> text.equals(lastToast()));
	}

	/** Settles until a toast of the app's (a view) with this text has been shown, even if later ones covered it. */
	public static void waitForToastShown(String text) {
		waitUntil("toast \"" + text + "\" shown", () -> {
			for (Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
				if (t.getView() != null && texts(t.getView()).contains(text)) {
					return true;
				}
			}
			return false;
		});
	}

	/** The dialog shown last, if it is showing. */
	public static Dialog dialog() {
		Dialog d = ShadowDialog.getLatestDialog();
		return d != null && d.isShowing() ? d : null;
	}

	/** A string resource of the app. */
	public static String string(int id, Object... args) {
		return RuntimeEnvironment.getApplication().getString(id, args);
	}
}
