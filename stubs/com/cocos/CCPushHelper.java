package com.cocos;

import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Replacement for the push SDK's helper: a push's params are the extras of the intent it opens.
 */
public class CCPushHelper {

    public static JSONObject getParams(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return null;
        }
        JSONObject params = new JSONObject();
        try {
            for (String key : extras.keySet()) {
                params.put(key, JSONObject.wrap(extras.get(key)));
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        return params;
    }
}
