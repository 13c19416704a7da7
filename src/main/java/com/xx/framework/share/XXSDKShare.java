/*
 * Singleton facade for sharing that passes itself to b.A().a on construction and forwards every
 * doShare overload, unchanged, to the plugin returned by getPlugin. The plugin is fetched again on
 * each call, so a share made before it is available throws a RuntimeException. The three overloads
 * differ only in passing no channel, one channel or an array of channels.
 */
package com.xx.framework.share;

import com.s.core.e.a;
import com.s.core.e.b;
import com.s.core.plugin.share.SIShareFinal;

public final class XXSDKShare extends a implements SIShareFinal {
    private static XXSDKShare instance = null;

    public XXSDKShare() {
        b.A().a(this);
    }

    private com.s.core.plugin.share.a getPlugin() {
        com.s.core.plugin.share.a plugin =
                (com.s.core.plugin.share.a) com.s.core.plugin.b.C().d(com.s.core.plugin.share.a.class);
        if (plugin == null) {
            throw new RuntimeException("SPluginShare未初始化");
        }
        return plugin;
    }

    public static XXSDKShare getInstance() {
        if (instance == null) {
            instance = new XXSDKShare();
        }
        return instance;
    }

    @Override
    public void doShare(java.util.Map<String, Object> shareContent) {
        getPlugin().doShare(shareContent);
    }

    @Override
    public void doShare(java.util.Map<String, Object> shareContent, int channel) {
        getPlugin().doShare(shareContent, channel);
    }

    @Override
    public void doShare(java.util.Map<String, Object> shareContent, int[] channelarray) {
        getPlugin().doShare(shareContent, channelarray);
    }
}
