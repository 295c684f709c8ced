package com.torvonor.yunju;

/**
 * Wrapper class for the application's resource identifiers
 */
public final class R {
}
