package com.torvonor.yunju;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command (README), not a test of the suite: starts the server stand-in, launches the
 * manifest's launcher activity as Android does and lets the app route, printing the visible texts
 * of each screen it reaches and writing a PNG of each under target/start/. With -Dstart.phone
 * (and -Dstart.password) it starts as that user, logged in as the app stores a login, and then
 * opens the main screen's four tabs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	private static int shots;

	@Test
	public void start() {
		AppRun.begin();
		String phone = System.getProperty("start.phone", "");
		if (!phone.isEmpty()) {
			AppRun.signIn(phone, System.getProperty("start.password", "123456"));
		}
		AppRun.onScreen = a -> show(a, "started");
		Activity top = AppRun.launch();
		show(top, "after routing");
		if (!phone.isEmpty()) {
			int[] tabs = { R.id.rb_main_project, R.id.rb_main_red_package, R.id.rb_main_task, R.id.rb_main_personal };
			for (int tab : tabs) {
				show(AppRun.click(tab), "tab " + top.getResources().getResourceEntryName(tab));
			}
		}
	}

	/** The texts of the text views that show on the screen (not those of pages beside it). */
	private static void onScreen(View v, List<String> out) {
		if (v.getVisibility() != View.VISIBLE || !v.getGlobalVisibleRect(new Rect())) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().toString().trim().length() > 0) {
			out.add(((TextView) v).getText().toString().trim());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				onScreen(((ViewGroup) v).getChildAt(i), out);
			}
		}
	}

	private static void show(Activity a, String when) {
		View root = a.getWindow().getDecorView();
		System.out.println("== " + a.getClass().getSimpleName() + " (" + when + ")");
		List<String> texts = new ArrayList<>();
		onScreen(root, texts);
		System.out.println("   " + String.join(" | ", texts));
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File file = new File("target/start", String.format("%02d-%s.png", ++shots, a.getClass().getSimpleName()));
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		System.out.println("   " + file);
	}
}
