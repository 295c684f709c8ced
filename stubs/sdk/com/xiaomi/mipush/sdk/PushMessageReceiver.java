package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.CommandResult;
import unnamed.PushMessage;

/**
 * Stand-in for the MiPush SDK's PushMessageReceiver (com.xiaomi.mipush.sdk, served by no registry).
 * No push service runs here, so no broadcast is ever turned into a message or a command result.
 */
public abstract class PushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void onReceivePassThroughMessage(Context context, PushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, PushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, PushMessage message) {
    }

    public void onReceiveRegisterResult(Context context, CommandResult message) {
    }

    public void onCommandResult(Context context, CommandResult message) {
    }
}
