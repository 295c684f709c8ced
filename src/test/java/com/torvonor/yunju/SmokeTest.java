package com.torvonor.yunju;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
	@Before
	public void setUp() {
		AppRun.begin();
	}

	@Test
	public void loggedIn() {
		AppRun.signIn("13800000001", "secret1");
		Activity a = AppRun.launch();
		System.out.println("TOP: " + a + " " + AppRun.texts(a.getWindow().getDecorView()));
		AppRun.click(R.id.rb_main_personal);
		System.out.println("TOP: " + a + " " + AppRun.texts(a.getWindow().getDecorView()));
		a = AppRun.click(R.id.textView_order);
		System.out.println("TOP: " + a + " " + AppRun.texts(a.getWindow().getDecorView()));
		a = AppRun.click(R.id.hb);
		System.out.println("TOP: " + a);
	}
}
