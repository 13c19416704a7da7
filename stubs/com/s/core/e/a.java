package com.s.core.e;

import com.xx.framework.XXSDKListener;

import java.util.Map;

/**
 * Replacement for the SDK core's facade base: the event hub delivers each SDK event to the
 * facade's listener, when one is set.
 */
public abstract class a {
    private XXSDKListener listener;

    public void setListener(XXSDKListener listener) {
        this.listener = listener;
    }

    void deliver(int code, Map<String, String> ext) {
        if (listener != null) {
            listener.onCallBack(code, ext);
        }
    }
}
