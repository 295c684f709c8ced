package unnamed;

import com.xiaomi.mipush.sdk.MiPushClient;

import quabelia.architecture.common.Common;

/**
 * 推送注册：once the device is registered, a logged-in user's customer id becomes the push alias,
 * so pushes can be addressed to that user; the "set-alias" result marks the binding.
 */
public class PushRegistrar {
    public static void reportRegistered() {
        if (UserSessionManager.isLoggedIn()) {
            MiPushClient.setAlias(Common.application, UserSessionManager.getCurrentUserInfo().getCustomerId(), null);
        }
    }
}
