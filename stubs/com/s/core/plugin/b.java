package com.s.core.plugin;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Replacement for the SDK core's plugin manager: it loads the platform and share plugins once and
 * passes init, release and each activity lifecycle call to every one of them.
 */
public final class b {
    private static b sInstance = null;

    final List<SPlugin> plugins = new ArrayList<SPlugin>();

    public static b C() {
        if (sInstance == null) {
            sInstance = new b();
        }
        return sInstance;
    }

    /** Loads the plugins, once. */
    public void D() {
        if (plugins.isEmpty()) {
            plugins.add(new com.s.core.plugin.platform.a());
            plugins.add(new com.s.core.plugin.share.a());
        }
    }

    /** The loaded plugin of that type, or null. */
    public SPlugin d(Class<? extends SPlugin> type) {
        for (SPlugin plugin : plugins) {
            if (type.isInstance(plugin)) {
                return plugin;
            }
        }
        return null;
    }

    public void init(Activity activity) {
        for (SPlugin plugin : plugins) {
            plugin.init(activity);
        }
    }

    /** Releases each plugin; they stay loaded. */
    public void release() {
        for (SPlugin plugin : plugins) {
            plugin.release();
        }
    }

    public void onStart() {
        for (SPlugin plugin : plugins) {
            plugin.onStart();
        }
    }

    public void onPause() {
        for (SPlugin plugin : plugins) {
            plugin.onPause();
        }
    }

    public void onResume() {
        for (SPlugin plugin : plugins) {
            plugin.onResume();
        }
    }

    public void onStop() {
        for (SPlugin plugin : plugins) {
            plugin.onStop();
        }
    }

    public void onDestroy() {
        for (SPlugin plugin : plugins) {
            plugin.onDestroy();
        }
    }

    public void onRestart() {
        for (SPlugin plugin : plugins) {
            plugin.onRestart();
        }
    }

    public void onNewIntent(Intent intent) {
        for (SPlugin plugin : plugins) {
            plugin.onNewIntent(intent);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (SPlugin plugin : plugins) {
            plugin.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        for (SPlugin plugin : plugins) {
            plugin.onConfigurationChanged(newConfig);
        }
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        for (SPlugin plugin : plugins) {
            plugin.onWindowFocusChanged(hasFocus);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        for (SPlugin plugin : plugins) {
            plugin.onSaveInstanceState(outState);
        }
    }

    public void onBackPressed() {
        for (SPlugin plugin : plugins) {
            plugin.onBackPressed();
        }
    }
}
