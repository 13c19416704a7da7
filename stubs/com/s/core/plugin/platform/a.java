package com.s.core.plugin.platform;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;

import com.s.core.plugin.SPlugin;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the channel's account and payment service, which is not rebuilt. It logs in a
 * device account (a user id made once and kept, a fresh token each login), answers every payment
 * unpaid (8), has no exit screen of its own (10, so the game asks) and shows a plain dialog as its
 * user center. Events go to the facades through the core's event hub.
 */
public class a extends SPlugin {
    private Activity activity;
    private Map<String, String> user;
    private final Map<String, String> roleInfo = new HashMap<String, String>();
    public Map<String, String> payInfo;
    public int hoverButtonLocation;
    public Boolean hoverButtonHidden;

    private static void send(int code, Map<String, String> ext) {
        com.s.core.e.b.A().send(code, ext);
    }

    @Override
    public void init(Activity activity) {
        this.activity = activity;
        send(com.s.core.b.b.d().getInitInfo() == null ? 2 : 1, null);
    }

    public void doLogin() {
        SharedPreferences prefs = activity.getSharedPreferences("xxsdk_account", Activity.MODE_PRIVATE);
        String userId = prefs.getString("userId", null);
        if (userId == null) {
            userId = UUID.randomUUID().toString();
            prefs.edit().putString("userId", userId).apply();
        }
        user = new HashMap<String, String>();
        user.put("userId", userId);
        user.put("token", UUID.randomUUID().toString());
        send(3, user);
    }

    public Map<String, String> getUser() {
        return user;
    }

    public void doAccountSwitch() {
        if (user == null) {
            send(6, null);
        } else {
            user = null;
            send(5, null);
        }
    }

    public void doAntiAddictionQuery() {
        send(user != null ? 13 : 14, null);
    }

    public void doPay(Map<String, String> payInfo) {
        this.payInfo = payInfo;
        send(8, payInfo);
    }

    public void doExit() {
        send(10, null);
    }

    @Override
    public void onBackPressed() {
        doExit();
    }

    public void setRoleInfo(Map<String, String> roleInfo) {
        this.roleInfo.putAll(roleInfo);
    }

    public void onRoleLevelUpgrade(int level) {
        roleInfo.put("roleLevel", String.valueOf(level));
    }

    public void onRoleNameUpdate(String roleName) {
        roleInfo.put("roleName", roleName);
    }

    public void doEnterPlatform() {
        new AlertDialog.Builder(activity)
                .setTitle("用户中心")
                .setMessage("userId: " + (user == null ? null : user.get("userId")) + "\nrole: " + roleInfo)
                .show();
    }

    public boolean hasPlatformUserEnter() {
        return true;
    }

    public void setHoverButtonLocation(int quadrantOfOrientation) {
        hoverButtonLocation = quadrantOfOrientation;
    }

    public void setHoverButtonHidden(Boolean hidden) {
        hoverButtonHidden = hidden;
    }

    public String getPlatformSDKVersion() {
        return "1.0-stub";
    }
}
