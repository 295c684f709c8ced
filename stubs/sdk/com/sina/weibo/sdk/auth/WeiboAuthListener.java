package com.sina.weibo.sdk.auth;

import android.os.Bundle;

/**
 * Stand-in for the Weibo SDK's WeiboAuthListener; onComplete gets "uid" and "access_token".
 */
public interface WeiboAuthListener {
    void onComplete(Bundle values);

    void onCancel();
}
