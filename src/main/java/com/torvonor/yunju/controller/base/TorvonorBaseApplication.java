/*
 * Performs one-time process startup: onCreate lets the base application initialise first, then
 * sets file paths, analytics and logging flags, writes the launcher icon into the image directory,
 * routes Glide URL loading through OkHttp, starts location for a logged-in user, logs the screen
 * size and registers for push. The steps share global state held in static utility classes, so
 * their order in onCreate matters.
 */
package com.torvonor.yunju.controller.base;

import android.graphics.BitmapFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.sina.weibo.sdk.utils.LogUtil;
import com.squareup.okhttp.OkHttpClient;
import com.umeng.analytics.MobclickAgent;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.torvonor.yunju.R;

import java.io.InputStream;

import quabelia.architecture.base.BaseApplication;
import quabelia.architecture.common.Common;
import quabelia.architecture.utils.LogUtils;
import quabelia.architecture.utils.ScreenUtils;
import quabelia.architecture.utils.UnifiedFileUtils;

import unnamed.ImageFileUtils;
import unnamed.LocationHelper;
import unnamed.OkHttpStreamLoaderFactory;
import unnamed.SoundPlayer;
import unnamed.UserSessionManager;

public class TorvonorBaseApplication extends BaseApplication {

	private void initLocation() {
		// Location updates start only if a session is already logged in at launch; otherwise
		// nothing is started here.
		if (UserSessionManager.isLoggedIn()) {
			LocationHelper.getInstance().startLocation();
		}
	}

	private void initLog() {
		LogUtils.defaultLog("SCREEN_W = " + ScreenUtils.getScreenWidth() + ", SCREEN_H" + " = " + ScreenUtils.getScreenHeight());
	}

	private void initSaveData() {
		ImageFileUtils.saveBitmapToFile(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher), UnifiedFileUtils.getImagePath() + "/ic_launcher.png");
	}

	private void initSwipeConstant() {
	}

	private void initTheImageLoader() {
		// Makes Glide fetch every GlideUrl model as an InputStream through this OkHttp client
		// instead of its default network stack.
		Glide.get(Common.application).register(GlideUrl.class, InputStream.class, new OkHttpStreamLoaderFactory(new OkHttpClient()));
	}

	private void initVariableData() {
		UnifiedFileUtils.setBasePath("/torvonor/app/file/res/");
		UnifiedFileUtils.setWriteLog(false);
		MobclickAgent.setDebugMode(false);
		LogUtil.sIsLogEnable = false;
		MobclickAgent.enableEncrypt(true);
		MobclickAgent.openActivityDurationTrack(false);
		Common.keyOfTag = R.id.onClick;
		SoundPlayer.getInstance();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Runs before initSaveData, so setBasePath has already been called when initSaveData asks
		// UnifiedFileUtils for the image path.
		initVariableData();
		initSaveData();
		initTheImageLoader();
		initSwipeConstant();
		initLocation();
		initLog();
		MiPushClient.registerPush(this, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
	}

}
