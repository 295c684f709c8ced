package com.sina.weibo.sdk.utils;

/**
 * Stand-in for the Weibo SDK's LogUtil: only its switch, which the application turns off.
 */
public class LogUtil {
    public static boolean sIsLogEnable = false;
}
