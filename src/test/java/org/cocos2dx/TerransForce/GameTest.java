/*
 * Robolectric tests that start TerransForce, init HeitaoSdkManager with id 7, and check what
 * reaches the C++ side, the SDK plugins and Android. System.out is swapped for a stream that
 * records each println line prefixed by its thread's name. That lets the tests read both the
 * listener's "msg:" lines and the "callBack" lines expected on the GL thread. awaitGl queues a
 * marker on the GL view and waits for it, so results queued before it have printed by the time the
 * record is read.
 */
package org.cocos2dx.TerransForce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenverio.mzyw.R;
import com.s.core.plugin.b;
import com.xx.framework.platform.XXSDKPlatform;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.SensorEventBuilder;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/** The game's jobs, run as the C++ layer and the player drive them. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
	/**
	 * A StringBuffer rather than a StringBuilder, because lines are appended from both the test
	 * thread and the GL thread.
	 */
	private final StringBuffer printed = new StringBuffer();
	private PrintStream stdout;
	private TerransForce game;

	@Before
	public void start() {
		// Kept so restoreOut can put the real stream back; otherwise later tests would keep
		// printing into this buffer.
		stdout = System.out;
		// Each line is kept with the thread that printed it.
		System.setOut(new PrintStream(new ByteArrayOutputStream()) {
			@Override
			public void println(String line) {
				// Only println(String) is recorded; every other print method writes into the
				// discarded byte array.
				printed.append(Thread.currentThread().getName()).append(": ").append(line).append('\n');
			}
		});
		game = Robolectric.buildActivity(TerransForce.class).setup().get();
		// Id 7 is the first number carried by each expected "callBack" line below.
		HeitaoSdkManager.init("test", 7);
	}

	@After
	public void restoreOut() {
		System.setOut(stdout);
	}

	/**
	 * Queued GL events run in order, so once the marker counts down, every result queued earlier
	 * has printed. The assert fails the test if this takes more than five seconds.
	 */
	private String awaitGl() throws InterruptedException {
		CountDownLatch done = new CountDownLatch(1);
		Cocos2dxGLSurfaceView.getInstance().queueEvent(done::countDown);
		assertTrue(done.await(5, TimeUnit.SECONDS));
		return printed.toString();
	}

	@Test
	public void startSetsUpTheGlViewAndInitsTheSdk() {
		// The GL view singleton is bound to the activity that setup created.
		assertSame(game, Cocos2dxGLSurfaceView.getInstance().getContext());
		assertTrue(printed.toString().contains("msg:初始化SDK成功"));
	}

	@Test
	public void resultsReachCppInOrderOnTheGlThreadWithTheLatestId() throws Exception {
		// The GL thread waits until both results are queued, so the id set in between is used by both.
		Semaphore queued = new Semaphore(0);
		Cocos2dxGLSurfaceView.getInstance().queueEvent(queued::acquireUninterruptibly);
		HeitaoSdkManager.resultCallback(1, "a");
		// Re-inits with id 42 between the two results. Both results are then expected with 42, so
		// the id is read when an event runs, not when it is queued.
		HeitaoSdkManager.init("again", 42);
		HeitaoSdkManager.resultCallback(2, "b");
		// Frees the blocked GL thread; awaitGl then waits until both queued results have printed.
		queued.release();
		assertTrue(awaitGl().contains("GLThread: callBack 42 1 a\nGLThread: callBack 42 2 b\n"));
	}

	@Test
	public void startGameLogsInOnceAndLoginOutLogsOut() throws Exception {
		HeitaoSdkManager.loginOut(); // from here nobody is logged in
		// The test expects HeitaoSdkManager's fields to hold the platform user's id and token,
		// with platformId "60".
		HeitaoSdkManager.startGame();
		Map<String, String> user = XXSDKPlatform.getInstance().getUser();
		assertEquals(user.get("userId"), HeitaoSdkManager.userid);
		assertEquals(user.get("userId"), HeitaoSdkManager.platformUserId);
		assertEquals(user.get("token"), HeitaoSdkManager.token);
		assertEquals("60", HeitaoSdkManager.platformId);
		// Checked without awaitGl, unlike the login result below, which reaches C++ through the GL
		// queue.
		assertTrue(printed.toString().contains("msg:实名制查询成功"));
		assertTrue(awaitGl().contains("callBack 7 1 登录成功"));

		// A second startGame while logged in returns true and leaves the same user map, so it does
		// not log in again.
		assertTrue(HeitaoSdkManager.startGame());
		assertSame(user, XXSDKPlatform.getInstance().getUser());

		// Clears the record so the next checks see only the results of the logouts.
		printed.setLength(0);
		HeitaoSdkManager.loginOut();
		// The first logout yields result code 3. This second one finds nobody logged in and yields
		// code 4, which must come later.
		HeitaoSdkManager.loginOut();
		String results = awaitGl();
		assertTrue(results.contains("callBack 7 3 账号注销成功回调"));
		assertTrue(results.indexOf("callBack 7 4 帐号切换失败回调") > results.indexOf("callBack 7 3"));
	}

	@Test
	public void roleReportsAndTheUserShowInTheUserCenter() {
		HeitaoSdkManager.startGame();
		HeitaoSdkManager.enterGame("s1", "Server 1", "r1", "Hero", "5", "2", "Guild", "100", "1");
		// The level and name changes after enterGame replace just those two role values, so the
		// user center shows roleLevel=6 and roleName=Hero2 while the rest keep their enterGame
		// values.
		HeitaoSdkManager.GameLevelChanged(6);
		HeitaoSdkManager.GameNameChanged("Hero2");
		assertTrue(HeitaoSdkManager.getHasPlatformEnter());
		HeitaoSdkManager.EnterPlatform();

		// The user center is the latest alert dialog, and its message holds the user id and the
		// role entries as key=value pairs.
		String shown = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
		assertTrue(shown.contains(HeitaoSdkManager.userid));
		for (String kept : new String[] {"zoneId=s1", "zoneName=Server 1", "roleId=r1", "roleName=Hero2",
				"roleLevel=6", "roleVipLevel=2", "partyName=Guild", "balance=100", "isNewRole=1"}) {
			assertTrue(kept, shown.contains(kept));
		}
	}

	@Test
	public void payHandsTheSdkEachValueUnderItsKeyAndIsAnsweredUnpaid() {
		// The keys are listed in the order pay takes its arguments, so the i-th argument "v"+i
		// must land under keys[i]; for example, "v8" lands under extendInfo.
		String[] keys = {"productId", "productName", "productDesc", "productPrice", "productCount", "productType",
				"coinName", "coinRate", "extendInfo", "roleId", "roleName", "zoneId", "zoneName", "partyName",
				"roleLevel", "roleVipLevel", "balance"};
		HeitaoSdkManager.pay("v0", "v1", "v2", "v3", "v4", "v5", "v6", "v7", "v8", "v9", "v10", "v11", "v12", "v13",
				"v14", "v15", "v16");

		Map<String, String> payInfo =
				((com.s.core.plugin.platform.a) b.C().d(com.s.core.plugin.platform.a.class)).payInfo;
		// The size check rules out any key beyond these seventeen.
		assertEquals(keys.length, payInfo.size());
		for (int i = 0; i < keys.length; i++) {
			assertEquals(keys[i], "v" + i, payInfo.get(keys[i]));
		}
		// The payment comes back unpaid, so the listener prints the failure message.
		assertTrue(printed.toString().contains("msg:支付失败"));
	}

	@Test
	public void loginExitAndTheBackKeyAskBeforeTheGameEnds() {
		HeitaoSdkManager.loginExit();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定要退出游戏嘛?", shadowOf(dialog).getMessage().toString());
		// Clicking the negative button dismisses the dialog. Idling the main looper lets the
		// dismissal run before isShowing is read.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());

		// The back key must open a new confirm dialog rather than reshow the dismissed one.
		game.onBackPressed();
		AlertDialog asked = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(asked != dialog && asked.isShowing());
		assertEquals("确定要退出游戏嘛?", shadowOf(asked).getMessage().toString());
	}

	@Test
	public void openQQAndOpenUrlStartViewIntents() {
		HeitaoSdkManager.openQQ("12345");
		// getNextStartedActivity removes the intent it returns, so the second call below sees the
		// URL intent.
		Intent qq = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, qq.getAction());
		// The QQ number goes in as the uin parameter of the mqqwpa chat URI.
		assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=12345", qq.getDataString());

		HeitaoSdkManager.openUrl("https://example.com/news");
		Intent web = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals("https://example.com/news", web.getDataString());
	}

	@Test
	public void accelerometerReadingsReachCppOnlyWhileOpen() throws Exception {
		SensorManager sensors = (SensorManager) game.getSystemService(Context.SENSOR_SERVICE);
		ShadowSensorManager shadowSensors = shadowOf(sensors);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		// The shadow manager has no accelerometer until one is added, so this is the sensor that
		// enable registers for.
		shadowSensors.addSensor(accelerometer);

		HeitaoSdkManager.setOpenAccelerometer(true);
		assertTrue(shadowSensors.hasListener(game, accelerometer));
		shadowSensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(accelerometer).setValues(new float[] {1f, 2f, 3f}).build());
		// Readings 1, 2 and 3 should print as 1.0,2.0,3.0 after id 7 and ACCELEROMETER_NOTICE.
		assertTrue(awaitGl().contains("GLThread: callBack 7 " + HeitaoSdkManager.ACCELEROMETER_NOTICE + " 1.0,2.0,3.0"));

		HeitaoSdkManager.setOpenAccelerometer(false);
		assertFalse(shadowSensors.hasListener(game));
		// Repeating the value that is set does nothing.
		game.enable();
		HeitaoSdkManager.setOpenAccelerometer(false);
		assertTrue(shadowSensors.hasListener(game));
		// Unregisters so the listener does not outlive the test.
		game.disable();
	}

	@Test
	public void testCrashReachesTheCppLayer() {
		// testCrash is expected to throw a RuntimeException carrying the message from the C++
		// side.
		assertEquals("crash in C++", assertThrows(RuntimeException.class, HeitaoSdkManager::testCrash).getMessage());
	}

	@Test
	public void aboutUsShowsThePushParams() {
		// The extras become the push params that AboutUsActivity shows as JSON after
		// "ReceiveParams:". Key order is not fixed, so each pair is checked with contains.
		Intent push = new Intent(RuntimeEnvironment.getApplication(), AboutUsActivity.class)
				.putExtra("title", "News").putExtra("id", "7");
		String shown = shownText(Robolectric.buildActivity(AboutUsActivity.class, push).setup().get());
		assertTrue(shown, shown.startsWith("ReceiveParams:{"));
		assertTrue(shown, shown.contains("\"title\":\"News\"") && shown.contains("\"id\":\"7\""));

		// An intent with no extras gives null params and the fixed text below.
		assertEquals("ReceiveParams:params is null",
				shownText(Robolectric.buildActivity(AboutUsActivity.class).setup().get()));
	}

	private static String shownText(AboutUsActivity screen) {
		// The text view is taken as the first child of the content frame, so a view added before
		// it would break this helper.
		ViewGroup content = screen.findViewById(android.R.id.content);
		return ((TextView) content.getChildAt(0)).getText().toString();
	}

	@Test
	public void notificationServiceShowsItsMessageAndQueuedOnesWhenDue() throws Exception {
		// The message travels as a Serializable extra under this key.
		Intent start = new Intent().putExtra("org.cocos2dx.TerransForce.TerransForce.message",
				new TFNotificationMessage("Energy is full", 0));
		TFNotifitionService service =
				Robolectric.buildService(TFNotifitionService.class, start).create().startCommand(0, 1).get();
		NotificationManager notifications =
				(NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
		// Notifications are posted under the id R.string.app_name, so a later one replaces the one
		// shown before.
		Notification shown = shadowOf(notifications).getNotification(R.string.app_name);
		assertEquals("Energy is full", shown.tickerText);
		assertEquals("Energy is full", shadowOf(shown).getContentText());
		assertEquals(R.drawable.icon, shown.icon);
		// Tapping the notification opens TerransForce.
		Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
		assertEquals(TerransForce.class.getName(), opens.getComponent().getClassName());

		// A mark one minute ahead is not due yet, so checkPushStatue returns false and the message
		// stays queued.
		TFNotifitionService.mMessageList.add(new TFNotificationMessage("later", System.currentTimeMillis() + 60000));
		assertFalse(service.checkPushStatue());
		assertEquals(1, TFNotifitionService.mMessageList.size());

		// Once its mark has passed, the service's PushThread takes the message and shows it.
		TFNotifitionService.mMessageList.set(0, new TFNotificationMessage("due", System.currentTimeMillis() - 1));
		// Polls for up to 500 × 10 ms, about five seconds, because the PushThread runs on its own
		// schedule.
		for (int i = 0; i < 500 && !"due".equals(shadowOf(notifications).getNotification(R.string.app_name).tickerText); i++) {
			Thread.sleep(10);
		}
		assertEquals("due", shadowOf(notifications).getNotification(R.string.app_name).tickerText);
		// Showing a due message also removes it from the static queue.
		assertTrue(TFNotifitionService.mMessageList.isEmpty());
	}
}
