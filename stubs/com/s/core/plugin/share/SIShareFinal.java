package com.s.core.plugin.share;

import java.util.Map;

/**
 * Replacement for the SDK core's share interface: what the share facade offers.
 */
public interface SIShareFinal {
    void doShare(Map<String, Object> shareContent);

    void doShare(Map<String, Object> shareContent, int channel);

    void doShare(Map<String, Object> shareContent, int[] channelarray);
}
