package com.s.core.b;

/**
 * Replacement for the SDK core's settings: the init info that the plugins read, and the debug flag.
 */
public final class b {
    private static b sInstance = null;

    private com.s.core.c.a initInfo;
    private boolean debug;

    public static b d() {
        if (sInstance == null) {
            sInstance = new b();
        }
        return sInstance;
    }

    public void a(com.s.core.c.a initInfo) {
        this.initInfo = initInfo;
    }

    public com.s.core.c.a getInitInfo() {
        return initInfo;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public boolean isDebug() {
        return debug;
    }
}
