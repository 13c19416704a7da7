/*
 * Started service that posts status-bar notifications which open the TerransForce activity.
 * onStart shows the message carried by its intent at once. A thread begun in onCreate polls the
 * shared static queue mMessageList and shows each entry whose time mark has passed.
 * checkPushStatue hands the due text to showNotification through the mmessage field, so it must
 * run first. Every notification uses the same id, so each one replaces the previous one.
 */
package org.cocos2dx.TerransForce;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.fenverio.mzyw.R;

import java.util.ArrayList;
import java.util.List;

public class TFNotifitionService extends Service {

	static List<TFNotificationMessage> mMessageList = new ArrayList<TFNotificationMessage>();
	String mmessage = "";
	Context context = this;

	public TFNotifitionService() {
		System.out.println("TFNotifitionService.TFNotifitionService()");
	}
	
	public TFNotifitionService(Context context) {
		super();
		
	}

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onCreate() {

		System.out.println("onCreate()" + mMessageList.size());
		super.onCreate();
		new Thread(new PushThread()).start();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		if (intent != null) {
			// A non-null intent is assumed to carry this extra. Its message is shown immediately
			// without going through the queue.
			TFNotificationMessage nmObj = (TFNotificationMessage) intent.getSerializableExtra("org.cocos2dx.TerransForce.TerransForce.message");
			mmessage = nmObj.getMessage();
			showNotification();
		}

	}
	
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}


	/**
	 *检测第一条消息是否到了通知时间，到了则取出该消息
	 * 
	 */
	public boolean checkPushStatue() {
		long currTime = System.currentTimeMillis();
		boolean bResult = false;
		if (mMessageList.size() > 0) {
			// Only the head is checked, so an entry that is already due waits behind an earlier
			// entry that is not. The mark is compared as milliseconds against the current time.
			if (mMessageList.get(0).getMark() < currTime){
				mmessage = mMessageList.get(0).getMessage();
				mMessageList.remove(0);
				bResult = true;
			}
		}
		return bResult;
	}

	/**
	 * 创建指定内容的Notification
	 * 
	 */
	@SuppressWarnings("deprecation")
	public void showNotification() {

		/**
         * 创建指定内容Notification对象(参数分别为：图标、提示内容、时间)
         */
		Notification notification = new Notification(R.drawable.icon,mmessage, System.currentTimeMillis());

        // 设置提示音
        notification.defaults=Notification.DEFAULT_SOUND;

		//点击后清除消息
        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        /**
         * 设置事件信息
         */
         //点击通知后打开游戏主界面
		Intent it = new Intent(Intent.ACTION_MAIN);
		it.setClassName(this, "org.cocos2dx.TerransForce.TerransForce");
		it.addCategory(Intent.CATEGORY_LAUNCHER);
 		// NEW_TASK is needed because a service, not an activity, starts this intent.
 		it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		PendingIntent pintent=PendingIntent.getActivity(this,0,it,0);
		notification.setLatestEventInfo(this, "", mmessage,pintent);

        
		NotificationManager notificationManager =
              (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        //id 用来更新这个notification。
		notificationManager.notify(R.string.app_name, notification);
		
	}

	/**
	 * 通知线程
	 * 
	 */
	public class PushThread implements Runnable {
		
		public void run() {
			System.out.println("TFNotifitionService.PushThread.run()" + mMessageList.size());
			while (true) {
				try {
					// Polls about once a millisecond; an interrupt is only printed and the loop
					// goes on.
					Thread.sleep(1);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				if( checkPushStatue()){
					showNotification();
				}
			}
		}
	}

}
