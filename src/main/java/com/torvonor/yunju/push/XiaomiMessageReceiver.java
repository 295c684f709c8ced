/*
 * Handles Xiaomi push callbacks, logging each message or command result before any further check.
 * A tapped notification with non-empty content opens the main screen, carrying the message extras,
 * when a user session exists, or the splash screen otherwise. A successful registration is
 * reported through PushRegistrar, and a successful alias binding is recorded as a flag in
 * CacheStore.
 */
package com.torvonor.yunju.push;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.torvonor.yunju.controller.activity.SplashActivity;
import com.torvonor.yunju.controller.activity.TorvonorMainActivity;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import quabelia.architecture.utils.LogUtils;

import unnamed.PushRegistrar;
import unnamed.PushMessage;
import unnamed.CommandResult;
import unnamed.UserSessionManager;
import unnamed.CacheStore;

public class XiaomiMessageReceiver extends PushMessageReceiver {
    @Override
    public void onReceivePassThroughMessage(Context context, PushMessage message) {
        LogUtils.defaultLog("onReceivePassThroughMessage is called : " + message.toString());
        if (!TextUtils.isEmpty(message.getContent())) {
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, PushMessage message) {
        LogUtils.defaultLog("onNotificationMessageArrived is called : " + message.toString());
        if (!TextUtils.isEmpty(message.getContent())) {
        }
    }

    @Override
    public void onNotificationMessageClicked(Context context, PushMessage message) {
        LogUtils.defaultLog("onNotificationMessageClicked is called : " + message.toString());
        if (!TextUtils.isEmpty(message.getContent())) {
        	// Without a session the message extras are not passed on, and the user starts again
        	// from the splash screen.
        	if(UserSessionManager.isLoggedIn()) {// 如果已登录，跳转到主页
        		Intent intent_main = new Intent(context.getApplicationContext(), TorvonorMainActivity.class);
        		intent_main.putExtra("key_get_push_message", message.getExtra());
        		// The activity is started from the application context, which has no activity task
        		// of its own, so Android requires FLAG_ACTIVITY_NEW_TASK here.
        		intent_main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        		context.getApplicationContext().startActivity(intent_main);
        	} else {
        		Intent intent_splash = new Intent(context.getApplicationContext(), SplashActivity.class);
        		intent_splash.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        		context.getApplicationContext().startActivity(intent_splash);
        	}
        }
    }

    @Override
    public void onReceiveRegisterResult(Context context, CommandResult message) {
        LogUtils.defaultLog("onReceiveRegisterResult is called : " + message.toString());
        // A result code of 0 means success; other commands, and failed registrations, are only
        // logged.
        if ("register".equals(message.getCommand()) && message.getResultCode() == 0L) {
            PushRegistrar.reportRegistered();
        }
    }

    @Override
    public void onCommandResult(Context context, CommandResult message) {
        LogUtils.defaultLog("onCommandResult is called : " + message.toString());
        // The binding flag is set only when the set-alias command succeeds; any other command or
        // failing code leaves it unchanged.
        if ("set-alias".equals(message.getCommand()) && message.getResultCode() == 0L) {
            CacheStore.setPushBindService(true);
        }
    }
}
