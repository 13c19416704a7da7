/*
 * Lazily created singleton that sets up the SDK core. Constructing it calls b.C().D() and then
 * creates the platform and share singletons, whose constructors pass themselves to b.A().a. init
 * then hands the game's settings map and the activity to the core.
 */
package com.xx.framework;

import com.s.core.plugin.b;
import com.xx.framework.platform.XXSDKPlatform;
import com.xx.framework.share.XXSDKShare;

public final class XXSDK {
    private static XXSDK sInstance = null;

    public XXSDK() {
        b.C().D();

        XXSDKPlatform.getInstance();
        XXSDKShare.getInstance();
    }

    public static XXSDK getInstance() {
        if (sInstance == null) {
            sInstance = new XXSDK();
        }
        return sInstance;
    }

    public void init(android.app.Activity activity, java.util.Map<String, String> initInfo) {
        // Null settings abort with a runtime exception before anything is stored or initialised.
        if (initInfo == null) {
            throw new RuntimeException("初始化参数为空");
        }

        com.s.core.b.b.d().a(new com.s.core.c.a(initInfo));
        b.C().init(activity);
    }

    public void release() {
        b.C().release();
    }



    public void setDebug(boolean debug) {
        com.s.core.b.b.d().setDebug(debug);
    }

    public String getSDKVersion() {
        return com.s.core.b.a.getSDKVersion();
    }
}
