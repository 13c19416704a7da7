/*
 * Robolectric tests that start TerransForce and check that the XXSDK facades reach the plugins
 * held by the plugin manager b. Each test gets a fresh activity from start(), and plugins are
 * looked up by class through b.C().d. The class sits in com.s.core.plugin, so it can edit the
 * package-private plugins list directly. b.C() keeps a static instance, so tests that add or
 * remove a plugin restore the list in a finally block; otherwise the change would leak into later
 * tests.
 */
package com.s.core.plugin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.xx.framework.XXSDK;
import com.xx.framework.platform.XXSDKPlatform;
import com.xx.framework.share.XXSDKShare;

import org.cocos2dx.TerransForce.TerransForce;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/** The SDK's facades, on the plugins that the game's start loads. */
@RunWith(RobolectricTestRunner.class)
public class SdkTest {
    private ActivityController<TerransForce> game;

    @Before
    public void start() {
        // setup() takes the activity through create, start and resume, so each test begins with
        // the game already started.
        game = Robolectric.buildActivity(TerransForce.class).setup();
    }

    @Test
    public void shareHandsTheContentAndChannelsToTheSharePlugin() {
        // d returns the first loaded plugin that is an instance of the class, typed as SPlugin,
        // hence the cast before reading its public fields.
        com.s.core.plugin.share.a plugin = (com.s.core.plugin.share.a) b.C().d(com.s.core.plugin.share.a.class);
        Map<String, Object> content = Collections.<String, Object>singletonMap("title", "News");
        // The one-argument form hands over the very same map instance and gives the plugin null
        // channels rather than an empty array.
        XXSDKShare.getInstance().doShare(content);
        assertSame(content, plugin.content);
        assertNull(plugin.channels);
        // A single channel is wrapped in a one-element array, so 2 arrives as {2}.
        XXSDKShare.getInstance().doShare(content, 2);
        assertArrayEquals(new int[] {2}, plugin.channels);
        XXSDKShare.getInstance().doShare(content, new int[] {1, 3});
        assertArrayEquals(new int[] {1, 3}, plugin.channels);

        // With no share plugin in the list, the facade throws a RuntimeException carrying the
        // message asserted below.
        b.C().plugins.remove(plugin);
        try {
            assertEquals("SPluginShare未初始化",
                    assertThrows(RuntimeException.class, () -> XXSDKShare.getInstance().doShare(content)).getMessage());
        } finally {
            // The plugin is put back even when an assert fails. It ends up last in the list, which
            // is harmless because d searches by type.
            b.C().plugins.add(plugin);
        }
    }

    @Test
    public void sdkCallsReachTheSdk() {
        // A null init map is rejected with a RuntimeException.
        assertEquals("初始化参数为空", assertThrows(RuntimeException.class,
                () -> XXSDK.getInstance().init(game.get(), null)).getMessage());

        com.s.core.plugin.platform.a plugin =
                (com.s.core.plugin.platform.a) b.C().d(com.s.core.plugin.platform.a.class);
        XXSDKPlatform platform = XXSDKPlatform.getInstance();
        // The core's SDK version and the platform plugin's version each come through their facades
        // unchanged.
        assertEquals(com.s.core.b.a.getSDKVersion(), XXSDK.getInstance().getSDKVersion());
        assertEquals(plugin.getPlatformSDKVersion(), platform.getPlatformSDKVersion());

        platform.doAccountSwitch(); // from here nobody is logged in
        assertFalse(platform.isLogined());
        // The login takes effect before doLogin returns, so isLogined is true at once, and getUser
        // gives the same map instance the plugin holds.
        platform.doLogin();
        assertTrue(platform.isLogined());
        assertSame(plugin.getUser(), platform.getUser());

        // Both hover button values are stored on the plugin as given. The hidden flag arrives
        // boxed, hence the comparison with Boolean.TRUE.
        platform.setHoverButtonLocation(3);
        platform.setHoverButtonHidden(true);
        assertEquals(3, plugin.hoverButtonLocation);
        assertEquals(Boolean.TRUE, plugin.hoverButtonHidden);
    }

    @Test
    public void eachLifecycleCallOfTheGameReachesThePlugins() {
        // A TreeSet keeps each call name once and in sorted order, so the final comparison ignores
        // how often and in what order the callbacks ran.
        final Set<String> calls = new TreeSet<String>();
        // Every lifecycle hook is overridden. onActivityResult also records its codes, which
        // proves the request code and result reach the plugins unchanged.
        SPlugin recorder = new SPlugin() {
            @Override
            public void onStart() {
                calls.add("onStart");
            }

            @Override
            public void onPause() {
                calls.add("onPause");
            }

            @Override
            public void onResume() {
                calls.add("onResume");
            }

            @Override
            public void onStop() {
                calls.add("onStop");
            }

            @Override
            public void onDestroy() {
                calls.add("onDestroy");
            }

            @Override
            public void onRestart() {
                calls.add("onRestart");
            }

            @Override
            public void onNewIntent(Intent intent) {
                calls.add("onNewIntent");
            }

            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                calls.add("onActivityResult " + requestCode + " " + resultCode);
            }

            @Override
            public void onConfigurationChanged(Configuration newConfig) {
                calls.add("onConfigurationChanged");
            }

            @Override
            public void onWindowFocusChanged(boolean hasFocus) {
                calls.add("onWindowFocusChanged");
            }

            @Override
            public void onSaveInstanceState(Bundle outState) {
                calls.add("onSaveInstanceState");
            }

            @Override
            public void onBackPressed() {
                calls.add("onBackPressed");
            }
        };
        // The recorder is added straight to the manager's list, so the game's lifecycle calls are
        // expected to reach it alongside the loaded plugins.
        b.C().plugins.add(recorder);
        try {
            TerransForce activity = game.get();
            // onStart, onPause and the other repeated calls fire more than once across this test,
            // and the set absorbs the duplicates.
            game.pause().stop().restart().start().resume().newIntent(new Intent()).windowFocusChanged(true);
            Intent request = new Intent("pick");
            activity.startActivityForResult(request, 5);
            // Delivers the result for the request started with code 5, so the recorder should see
            // "onActivityResult 5" followed by RESULT_OK.
            shadowOf(activity).receiveResult(request, Activity.RESULT_OK, null);
            activity.onConfigurationChanged(new Configuration());
            activity.onBackPressed();
            // Pauses again before saving state, so the save, stop and destroy come in a valid
            // lifecycle order.
            game.pause().saveInstanceState(new Bundle()).stop().destroy();
        } finally {
            // Removed even if a step fails, so the recorder does not see the lifecycles of later
            // tests.
            b.C().plugins.remove(recorder);
        }
        assertEquals(new TreeSet<String>(Arrays.asList("onStart", "onPause", "onResume", "onStop", "onDestroy",
                "onRestart", "onNewIntent", "onActivityResult 5 " + Activity.RESULT_OK, "onConfigurationChanged",
                "onWindowFocusChanged", "onSaveInstanceState", "onBackPressed")), calls);
    }
}
