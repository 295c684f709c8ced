package com.tencent.mm.sdk.modelmsg;

/**
 * Stand-in for the WeChat SDK's WXVideoObject (a shared video link).
 */
public class WXVideoObject implements WXMediaMessage.IMediaObject {
    public String videoUrl;
}
