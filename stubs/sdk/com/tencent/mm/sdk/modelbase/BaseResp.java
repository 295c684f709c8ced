package com.tencent.mm.sdk.modelbase;

import android.os.Bundle;

/**
 * Stand-in for the WeChat SDK's BaseResp. errCode 0 is success; a bundle without the code reads
 * as ERR_USER_CANCEL (-2), so no answer is ever taken for a success.
 */
public abstract class BaseResp {
    public int errCode;

    public void fromBundle(Bundle bundle) {
        errCode = bundle.getInt("_wxapi_baseresp_errcode", -2);
    }
}
