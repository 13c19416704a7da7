/*
 * Shows the parameters CCPushHelper reads from the launching intent as plain text in a single
 * TextView, or a fixed notice when it returns null.
 */
package org.cocos2dx.TerransForce;

import android.app.Activity;
import android.widget.TextView;

import com.cocos.CCPushHelper;

import org.json.JSONObject;

public class AboutUsActivity extends Activity
{
    @Override
    protected void onCreate(android.os.Bundle savedInstanceState)  {
        JSONObject params = CCPushHelper.getParams(this.getIntent());
        TextView tv = new TextView(this);
        tv.setText("ReceiveParams:" + ((params != null) ? params.toString() : "params is null"));
        setContentView(tv);
        super.onCreate(savedInstanceState);
    }
}
