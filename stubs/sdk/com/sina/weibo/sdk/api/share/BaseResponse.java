package com.sina.weibo.sdk.api.share;

/**
 * Stand-in for the Weibo SDK's BaseResponse (com.sina.weibo.sdk.api.share, served by no registry).
 * errCode 0 is success, 1 cancel, 2 failure.
 */
public abstract class BaseResponse {
    public int errCode;
}
