package com.s.core.b;

/**
 * Replacement for the SDK core's version.
 */
public final class a {

    public static String getSDKVersion() {
        return "1.0-stub";
    }
}
