package com.xiaomi.mipush.sdk;

import android.content.Context;

/**
 * Stand-in for the MiPush SDK's MiPushClient. No push service runs here: setting an alias sends
 * nothing, and no "set-alias" command result ever comes back.
 */
public abstract class MiPushClient {
    public static void setAlias(Context context, String alias, String category) {
    }
}
