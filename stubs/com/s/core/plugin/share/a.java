package com.s.core.plugin.share;

import com.s.core.plugin.SPlugin;

import java.util.Map;

/**
 * Stand-in for the channel's share service, which is not rebuilt: it keeps what it was asked to
 * share and on which channel(s), null when none was named.
 */
public class a extends SPlugin {
    public Map<String, Object> content;
    public int[] channels;

    public void doShare(Map<String, Object> shareContent) {
        doShare(shareContent, null);
    }

    public void doShare(Map<String, Object> shareContent, int channel) {
        doShare(shareContent, new int[] {channel});
    }

    public void doShare(Map<String, Object> shareContent, int[] channelarray) {
        content = shareContent;
        channels = channelarray;
    }
}
