package com.s.core.e;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Replacement for the SDK core's event hub: the plugins send their events here, and each goes to
 * every registered facade.
 */
public final class b {
    private static b sInstance = null;

    private final List<a> facades = new ArrayList<a>();

    public static b A() {
        if (sInstance == null) {
            sInstance = new b();
        }
        return sInstance;
    }

    public void a(a facade) {
        facades.add(facade);
    }

    public void send(int code, Map<String, String> ext) {
        if (com.s.core.b.b.d().isDebug()) {
            System.out.println("XXSDK event " + code + " " + ext);
        }
        for (a facade : facades) {
            facade.deliver(code, ext);
        }
    }
}
