package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseReq;

/**
 * Stand-in for the WeChat SDK's WXAPIFactory: the API it gives answers as the real one does when
 * WeChat is not installed (no app to register with, no request sent), unless a test sets
 * {@link #testInstalled}: then requests are taken and the test answers them as WeChat would.
 */
public class WXAPIFactory {
    /** Set by a test only. */
    public static boolean testInstalled;

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                return testInstalled;
            }

            @Override
            public boolean isWXAppInstalled() {
                return testInstalled;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                return testInstalled;
            }
        };
    }
}
