package com.torvonor.yunju;

import android.app.Activity;
import android.os.Environment;

import com.torvonor.yunju.controller.activity.TorvonorMainActivity;
import com.torvonor.yunju.controller.activity.customer.CustomerOrdersActivity;
import com.torvonor.yunju.controller.activity.customer.CustomerShoppingCartActivity;
import com.torvonor.yunju.controller.base.TorvonorBaseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import quabelia.architecture.common.Common;
import quabelia.architecture.utils.UnifiedFileUtils;
import stubserver.Store;
import unnamed.ApiConfig;
import unnamed.CacheStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The application, the base frame of every screen, and the version check every screen runs on resume. */
@RunWith(RobolectricTestRunner.class)
public class FrameworkTest {

	@Before
	public void setUp() {
		AppRun.begin();
		AppRun.signIn("13900000201", "secret201");
	}

	@After
	public void tearDown() {
		Store.setting("version").addProperty("versionCode", "1");
	}

	@Test
	public void applicationStartsWithItsFilesAndServices() {
		assertSame(RuntimeEnvironment.getApplication(), Common.application);
		// the application started before the harness mounted the storage
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		assertTrue(new File(UnifiedFileUtils.getImagePath(), "ic_launcher.png").isFile());
	}

	@Test
	public void placeholderScreensOpenInTheBaseFrameAndGoBack() {
		AppRun.launch();
		AppRun.click(R.id.rb_main_personal);
		checkPlaceholder(R.id.textView_order, CustomerOrdersActivity.class, "我的订单");
		checkPlaceholder(R.id.textView_cat, CustomerShoppingCartActivity.class, "购物车");
	}

	private void checkPlaceholder(int row, Class<? extends Activity> screen, String title) {
		Activity shown = AppRun.click(row);
		assertTrue(screen.isInstance(shown));
		assertEquals(title, ((TorvonorBaseActivity) shown).topTitle.getText().toString());
		assertTrue(AppRun.click(R.id.hb) instanceof TorvonorMainActivity);
	}

	@Test
	public void versionDialogShowsOnlyWhenTheServerHasANewerVersion() {
		TorvonorBaseActivity main = (TorvonorBaseActivity) AppRun.launch();
		AppRun.settle();
		assertTrue(main.versionUpdateDialog == null || !main.versionUpdateDialog.isShowing());

		Store.setting("version").addProperty("versionCode", "2");
		CacheStore.setVersionUpdateDate(0L);
		main.getVersionUpdate(true);
		AppRun.waitUntil("the update dialog", () -> main.versionUpdateDialog != null && main.versionUpdateDialog.isShowing());
	}

	@Test
	public void versionCheckWithTheServerDownIsRetriedLaterWithoutACrash() {
		ApiConfig.apiUrl = "http://127.0.1.1";
		TorvonorBaseActivity main = (TorvonorBaseActivity) AppRun.launch();
		assertNotNull(main);
		AppRun.waitUntil("the failed check to reset its time", () -> CacheStore.getVersionUpdateDate() == 0L);
		assertTrue(main.versionUpdateDialog == null);
		assertFalse(main.isFinishing());
	}
}
