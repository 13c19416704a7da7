package com.xx.framework;

/**
 * One callback for all SDK events: code selects the event and ext carries its extra values.
 */
public interface XXSDKListener {
    /**
     * 事件回调
     *
     * @param code 事件码
     * @param ext  扩展参数信息
     */
    void onCallBack(int code, java.util.Map<String, String> ext);
}
