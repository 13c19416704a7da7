package com.s.core.c;

import java.util.Map;

/**
 * Replacement for the SDK core's init info: the game's values given to XXSDK.init.
 */
public final class a {
    public final Map<String, String> info;

    public a(Map<String, String> info) {
        this.info = info;
    }
}
