package com.s.core.plugin.platform;

import java.util.Map;

/**
 * Replacement for the SDK core's platform interface: what the platform facade offers.
 */
public interface SIPlatformFinal {
    void doLogin();

    void doAccountSwitch();

    void onRoleLevelUpgrade(int level);

    void onRoleNameUpdate(String roleName);

    void doPay(Map<String, String> payInfo);

    void doExit();

    void doAntiAddictionQuery();

    void doEnterPlatform();

    void setRoleInfo(Map<String, String> roleInfo);

    void setHoverButtonLocation(int quadrantOfOrientation);

    void setHoverButtonHidden(Boolean hidden);

    Map<String, String> getUser();

    boolean isLogined();

    String getPlatformSDKVersion();

    boolean hasPlatformUserEnter();
}
