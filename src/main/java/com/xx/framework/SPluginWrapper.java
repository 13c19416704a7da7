/*
 * Static entry points that forward each Android activity lifecycle and input event, with its
 * arguments unchanged, to the object returned by b.C(). Nothing is done before or after each call
 * and no state is kept here. The order and timing of the forwarded calls are therefore exactly
 * those of the callers.
 */
package com.xx.framework;

import com.s.core.plugin.b;

public final class SPluginWrapper {

    public static void onStart() {
        b.C().onStart();
    }

    public static void onPause() {
        b.C().onPause();
    }

    public static void onResume() {
        b.C().onResume();
    }

    public static void onStop() {
        b.C().onStop();
    }

    public static void onDestroy() {
        b.C().onDestroy();
    }

    public static void onRestart() {
        b.C().onRestart();
    }

    public static void onNewIntent(android.content.Intent intent) {
        b.C().onNewIntent(intent);
    }

    public static void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        b.C().onActivityResult(requestCode, resultCode, data);
    }

    public static void onConfigurationChanged(android.content.res.Configuration newConfig) {
        b.C().onConfigurationChanged(newConfig);
    }

    public static void onWindowFocusChanged(boolean hasFocus) {
        b.C().onWindowFocusChanged(hasFocus);
    }

    public static void onSaveInstanceState(android.os.Bundle outState) {
        b.C().onSaveInstanceState(outState);
    }

    public static void onBackPressed() {
        b.C().onBackPressed();
    }
}
