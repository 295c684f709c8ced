package com.torvonor.yunju;

import android.app.Activity;
import android.content.Intent;

import com.torvonor.yunju.controller.activity.customer.CustomerOrdersActivity;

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
	public void launch() {
		Activity a = AppRun.launch();
		System.out.println("TOP: " + a + " " + AppRun.texts(a.getWindow().getDecorView()));
	}

	@Test
	public void orders() {
		Activity a = AppRun.open(CustomerOrdersActivity.class, new Intent());
		System.out.println("TOP: " + a + " " + AppRun.texts(a.getWindow().getDecorView()));
	}
}
