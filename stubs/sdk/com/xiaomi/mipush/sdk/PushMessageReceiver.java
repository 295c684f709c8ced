package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

import unnamed.CommandResult;
import unnamed.PushMessage;

/**
 * Stand-in for the MiPush SDK's PushMessageReceiver (com.xiaomi.mipush.sdk, served by no registry).
 * Turns the push service's broadcasts into the callbacks: a command's answer ("command",
 * "resultCode") into the register or command result; a message ("content", "extra") into the
 * arrived (MESSAGE_ARRIVED), clicked ("clicked") or pass-through callback. No push service runs
 * here, so only MiPushClient's answers arrive.
 */
public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    public static final String ACTION_MESSAGE_ARRIVED = "com.xiaomi.mipush.MESSAGE_ARRIVED";

    @Override
    @SuppressWarnings("unchecked")
    public void onReceive(Context context, Intent intent) {
        String command = intent.getStringExtra("command");
        if (command != null) {
            CommandResult result = new CommandResult(command, intent.getLongExtra("resultCode", -1L));
            if ("register".equals(command)) {
                onReceiveRegisterResult(context, result);
            } else {
                onCommandResult(context, result);
            }
            return;
        }
        PushMessage message = new PushMessage(intent.getStringExtra("content"),
                (HashMap<String, String>) intent.getSerializableExtra("extra"));
        if (ACTION_MESSAGE_ARRIVED.equals(intent.getAction())) {
            onNotificationMessageArrived(context, message);
        } else if (intent.getBooleanExtra("clicked", false)) {
            onNotificationMessageClicked(context, message);
        } else {
            onReceivePassThroughMessage(context, message);
        }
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
