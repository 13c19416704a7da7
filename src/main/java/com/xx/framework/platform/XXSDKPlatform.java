/*
 * Singleton facade for account, payment, role and exit operations: each method fetches the current
 * platform plugin through getPlugin and forwards its arguments and return value unchanged. The
 * constructor passes the instance to b.A().a, and XXSDK's constructor triggers it through
 * getInstance. The plugin is not cached, so every call repeats the lookup and uses whatever
 * b.C().d returns at that moment.
 */
package com.xx.framework.platform;

import com.s.core.e.a;
import com.s.core.e.b;
import com.s.core.plugin.platform.SIPlatformFinal;

public final class XXSDKPlatform extends a implements SIPlatformFinal {
    private static XXSDKPlatform instance = null;

    public XXSDKPlatform() {
        b.A().a(this);
    }

    /**
     * Asks b.C().d for the instance for this plugin class on every call. A null result becomes a
     * RuntimeException, so any operation called before the plugin exists fails with that message
     * rather than with a NullPointerException.
     */
    private com.s.core.plugin.platform.a getPlugin() {
        com.s.core.plugin.platform.a plugin =
                (com.s.core.plugin.platform.a) com.s.core.plugin.b.C().d(com.s.core.plugin.platform.a.class);
        if (plugin == null) {
            throw new RuntimeException("SPluginPlatform未初始化");
        }
        return plugin;
    }

    public static XXSDKPlatform getInstance() {
        if (instance == null) {
            instance = new XXSDKPlatform();
        }
        return instance;
    }

    @Override
    public void doLogin() {
        getPlugin().doLogin();
    }

    @Override
    public void doAccountSwitch() {
        getPlugin().doAccountSwitch();
    }

    @Override
    public void onRoleLevelUpgrade(int level) {
        getPlugin().onRoleLevelUpgrade(level);
    }

    @Override
    public void onRoleNameUpdate(String roleName) {
        getPlugin().onRoleNameUpdate(roleName);
    }

    @Override
    public void doPay(java.util.Map<String, String> payInfo) {
        getPlugin().doPay(payInfo);
    }

    @Override
    public void doExit() {
        getPlugin().doExit();
    }

    @Override
    public void doAntiAddictionQuery() {
        getPlugin().doAntiAddictionQuery();
    }

    @Override
    public void doEnterPlatform() {
        getPlugin().doEnterPlatform();
    }

    @Override
    public void setRoleInfo(java.util.Map<String, String> roleInfo) {
        getPlugin().setRoleInfo(roleInfo);
    }

    @Override
    public void setHoverButtonLocation(int quadrantOfOrientation) {
        getPlugin().setHoverButtonLocation(quadrantOfOrientation);
    }

    @Override
    public void setHoverButtonHidden(Boolean hidden) {
        getPlugin().setHoverButtonHidden(hidden);
    }

    @Override
    public java.util.Map<String, String> getUser() {
        return getPlugin().getUser();
    }

    @Override
    public boolean isLogined() {
        // Login state is derived from the user map rather than stored. A null map means logged
        // out, while any map, even an empty one, counts as logged in.
        return getUser() != null;
    }

    @Override
    public String getPlatformSDKVersion() {
        return getPlugin().getPlatformSDKVersion();
    }

    @Override
    public boolean hasPlatformUserEnter() {
        return getPlugin().hasPlatformUserEnter();
    }
}
