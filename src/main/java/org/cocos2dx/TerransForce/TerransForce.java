/*
 * Hosts the game on Cocos2dxActivity. A static block loads the native library before any instance
 * exists, and onCreate hands the activity to HeitaoSdkManager. Each overridden lifecycle callback
 * runs the superclass first and then the matching SPluginWrapper call. enable and disable attach
 * this activity to the accelerometer or detach it, and each reading is turned into text and sent
 * on through HeitaoSdkManager.resultCallback.
 */
package org.cocos2dx.TerransForce;

import android.content.Intent;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;

import com.xx.framework.SPluginWrapper;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's main activity: it loads the C++ layer, inits the SDK and passes each lifecycle
 * callback to the SDK's plugins.
 */
public class TerransForce extends Cocos2dxActivity implements SensorEventListener {

	static {
		// Runs once when the class is loaded, so the native code is in place before onCreate or
		// any call into it.
		System.loadLibrary("cocos2dcpp");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs after super.onCreate, so whatever the Cocos2dx superclass sets up in onCreate
		// already exists when the SDK is given this activity.
		HeitaoSdkManager.init(this);
	}

	/** Starts sending accelerometer readings to the C++ layer. */
	public void enable() {
		SensorManager sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		// No Handler is passed, so readings arrive through onSensorChanged on the main thread at
		// the game delay rate.
		sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_GAME);
	}

	/**
	 * Unregistering the listener alone detaches this activity from every sensor it listens to, not
	 * only the accelerometer.
	 */
	public void disable() {
		((SensorManager) getSystemService(SENSOR_SERVICE)).unregisterListener(this);
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// The three axes are joined with commas in Float's string form, so readings 1, 2 and 3
		// become "1.0,2.0,3.0" under ACCELEROMETER_NOTICE.
		HeitaoSdkManager.resultCallback(HeitaoSdkManager.ACCELEROMETER_NOTICE,
				event.values[0] + "," + event.values[1] + "," + event.values[2]);
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	protected void onStart() {
		super.onStart();
		SPluginWrapper.onStart();
	}

	@Override
	protected void onPause() {
		super.onPause();
		SPluginWrapper.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		SPluginWrapper.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
		SPluginWrapper.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		SPluginWrapper.onDestroy();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		SPluginWrapper.onRestart();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		SPluginWrapper.onNewIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		SPluginWrapper.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		SPluginWrapper.onConfigurationChanged(newConfig);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		SPluginWrapper.onWindowFocusChanged(hasFocus);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		SPluginWrapper.onSaveInstanceState(outState);
	}

	/** The SDK alone decides what the back key does: its exit flow asks before the game ends. */
	@Override
	public void onBackPressed() {
		// super.onBackPressed is never called, so the back key does not finish the activity here.
		SPluginWrapper.onBackPressed();
	}
}
