package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the MiPush SDK's MiPushClient (served by no registry). No push service runs here:
 * each command is answered at once as the service answers it, with result code 0, as a broadcast to
 * the app's own receiver (PushMessageReceiver turns it into the command's callback). No message is
 * ever sent by itself.
 */
public abstract class MiPushClient {
    public static void registerPush(Context context, String appId, String appKey) {
        answer(context, "register", null);
    }

    public static void setAlias(Context context, String alias, String category) {
        answer(context, "set-alias", alias);
    }

    private static void answer(Context context, String command, String argument) {
        context.sendBroadcast(new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE).setPackage(context.getPackageName())
                .putExtra("command", command).putExtra("resultCode", 0L).putExtra("commandArgument", argument));
    }
}
