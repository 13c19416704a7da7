package org.cocos2dx.TerransForce;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The game's start, not a test: launches TerransForce, then does the C++ layer's part, so that
 * each result prints (the listener's "msg:" lines, the C++ stand-in's "callBack" lines).
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {

	@Test
	public void play() throws InterruptedException {
		Robolectric.buildActivity(TerransForce.class).setup();
		System.out.println(HeitaoSdkManager.init("GameStart", 1));
		HeitaoSdkManager.startGame();
		HeitaoSdkManager.enterGame("1", "Server 1", "1001", "Hero", "10", "1", "Guild", "500", "0");
		HeitaoSdkManager.pay("gem60", "60 gems", "60 gems", "6", "1", "1", "gem", "10", "order-1", "1001", "Hero", "1",
				"Server 1", "Guild", "10", "1", "500");
		HeitaoSdkManager.EnterPlatform();
		HeitaoSdkManager.loginOut();
		HeitaoSdkManager.loginExit();

		CountDownLatch done = new CountDownLatch(1);
		Cocos2dxGLSurfaceView.getInstance().queueEvent(done::countDown);
		done.await(5, TimeUnit.SECONDS);
	}
}
