/*
 * Static bridge between the C++ game layer and the channel SDK. SDK operations run on the UI
 * thread of the activity saved by init(Activity), and SDK events come back through the listener
 * registered in that same init. Login, logout and switch events update the static user fields and
 * are reported to C++ by resultCallback, which queues the native callBack on the GL thread with
 * the id stored by init(String, int). init(Activity) must run before any method that uses
 * mActivity. Until init(String, int) runs, results go out with id 0.
 */
package org.cocos2dx.TerransForce;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import com.xx.framework.XXSDK;
import com.xx.framework.XXSDKListener;
import com.xx.framework.platform.XXSDKPlatform;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

/**
 * 渠道SDK管理
 * 
 * This class is built to be called by the c++ layer.
 * 
 */
public class HeitaoSdkManager {
	
	private static final String TAG = "SYSDK";
	/**
	 * 用户ID
	 */
	public static String userid = "";
	/**
	 *登陆后返回的平台用户ID 
	 */
	public static String platformUserId = "";
	/**
	 * 渠道编号
	 */
	public static String platformId ="";
	/**
	 * 平台返回的token
	 */
	public static String token =  "";
	/**
	 * 自定义参数（预留）
	 */
	public static String custom = "";
	
	//回调结果码
	private static int LOGIN_IN_SUCESS=1;
	/**
	 * These result codes are sent to C++ and differ from the SDK event codes handled in the
	 * listener. For example, SDK event 3 (login success) is reported as 1, and event 5 (logout
	 * success) as 3.
	 */
	private static int LOGIN_IN_FAIL=2;
	private static int LOGIN_OUT_SUCESS=3;
	private static int LOGIN_OUT_FAIL=4;
	private static int PAY_SUCESS=5;
	private static int PAY_FAIL=6;

	static int ACCELEROMETER_NOTICE = 9;
	/**
	 * 游戏自定义退出通知
	 */
	private static int EXIT_GAME = 100;
	
	/**
	 * C++回调函数ID
	 */
	private static int fuctionID =0;  
	/**
	 * Set by init(Activity) and used by every UI-thread call. Until it is set, those calls throw a
	 * NullPointerException.
	 */
	private static Activity mActivity = null;

	/**
	 * Mirrors the last requested accelerometer state, so setOpenAccelerometer calls enable or
	 * disable only on a real change.
	 */
	private static boolean isOpenAccelerometer = false;
	
	/**初始化SDK，必须首先调用此方法
	 * @param activity
	 */
	public static void init(Activity activity){
		mActivity = activity;
		System.out.println("-----初始化SDK----");
		// Attached before XXSDK.init runs. This listener is the only writer of the login flag and
		// the user fields.
		XXSDKPlatform.getInstance().setListener(new XXSDKListener() {
			@Override
			public void onCallBack(int code, Map<String, String> ext) {
				String msg = null;
				 switch (code) {
				
				case 1:
					msg = "初始化SDK成功";
					break;
				case 2:
					msg = "初始化SDK失败";
					break;
				case 3:
					msg = "登录成功";
					m_bIsLoginSDK = true;
					// platformUserId and token take the raw map values and can become null, while
					// userid is built by string concatenation. A missing userId therefore gives
					// platformUserId null but userid the text "null".
					platformUserId = ext.get("userId");
					token = ext.get("token");
					platformId="60";
					userid = ""+ext.get("userId");
					System.out.println("登录成功, userid: " + userid);
					resultCallback(LOGIN_IN_SUCESS,msg);
					
					//在登录成功后调用实名查询
					XXSDKPlatform.getInstance().doAntiAddictionQuery();
					break;
				case 4:
					msg = "登录失败";
					m_bIsLoginSDK = false;
					resultCallback(LOGIN_IN_FAIL,msg);
					break;
				case 5:
					msg = "账号注销成功回调";
					m_bIsLoginSDK = false;
					resultCallback(LOGIN_OUT_SUCESS,msg);
					break;
				case 6:
					msg = "帐号切换失败回调";
					resultCallback(LOGIN_OUT_FAIL,msg);
					break;
					
				case 7:
					// Payment results are only logged; no resultCallback is made for them.
					msg = "支付成功";
					break;
				case 8:
					msg = "支付失败";
					break;
                // Codes 9 and 10 differ: 9 ends the process at once, while 10 asks the player
                // first through showExitGameDialog.
                case 9:
                    msg = "第三方平台退出";
                    System.exit(0);
		            android.os.Process.killProcess(android.os.Process.myPid());
                    break;
                case 10:
                	msg = "游戏自己退出";
                	showExitGameDialog();
					break;
				case 13:
					msg = "实名制查询成功";
					break;
				case 14:
					msg = "实名制查询失败";
					break;
                default:
                    break;
				} 
				 System.out.println("msg:"+msg);   
				} 
			
		});

		// XXSDK.init rejects a null map, so the map is built before init is called.
		Map<String, String> gameInfo = new HashMap<String, String>();
        // 游戏名称，如：部落守护者
        gameInfo.put("name", "部落守护者");
        // 游戏名称拼音缩写，如：部落守护者为blshz
        gameInfo.put("shortName", "blshz");
        // 游戏横版竖版，"0":横版、"1":竖版，请按游戏实际方向填写
        gameInfo.put("direction", "0");
		// 是否是调试模式
		XXSDK.getInstance().setDebug(false);
        // 初始化
        XXSDK.getInstance().init(activity, gameInfo);
        System.out.println("----初始化SDK end----");
	}
	
	/**
	 * Only logs and echoes the id and does not store it. Calling it with 7 returns "fuctionid2 =
	 * 7", and callbacks keep the previous id.
	 */
	public static String setTestFuctionID(int callBackFunctionId){
		
		System.out.println("callBackFunctionId2 = " + callBackFunctionId);
		return "fuctionid2 = " + callBackFunctionId;
	}
	
	/**
	 * Stores the native callback id that every later resultCallback sends. For example, init("a",
	 * 7) stores 7 and returns "desc = a   fuctionid = 7".
	 */
	public static String init(String desc,int callBackFunctionId){
		System.out.println("callBackFunctionId = " + callBackFunctionId);
		fuctionID = callBackFunctionId;
		return "desc = " + desc + "   fuctionid = " + callBackFunctionId;
	}
	
	
	/**在GL线程中返回结果
	 * @param nResult
	 * @param desc
	 */
	public static void resultCallback(final int nResult, final String desc) {
		// The runnable reads fuctionID when it runs on the GL thread, not when it is queued, so an
		// id changed in between is the one used.
		Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
			@Override
			public void run() {
					callBack(fuctionID, nResult, desc);
			}
		});		
	}
	
	
	/**JNI回调接口
	 * @param callBackFunctionId
	 * @param nResult
	 * @param desc
	 */
	private static native void callBack(int callBackFunctionId, int nResult, String desc);
	
	
	/**
	 * 登录SDK
	 * 
	 */
	public static void login() {
		System.out.println("login...");
		// The login result arrives later through listener code 3 or 4, not as a return value.
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				XXSDKPlatform.getInstance().doLogin();
			}
		});
	}
	
	/**
	 * 切换账号
	 * 
	 */
	public static void loginOut() {
		 mActivity.runOnUiThread(new Runnable() {
			 @Override
			 public void run() {
				 XXSDKPlatform.getInstance().doAccountSwitch();
			    }  
			 });
	}
	
	/**
	 * 退出游戏
	 * 
	 */
	public static void loginExit() {
		System.out.println("准备退出游戏");
		 mActivity.runOnUiThread(new Runnable() {   
			 @Override
		    public void run() {
				 // 释放SDK
				 XXSDK.getInstance().release();
				 // 关闭程序
				 XXSDKPlatform.getInstance().doExit();
		     }
		 });
	}
	
	private static void showExitGameDialog() {
		  // Only the confirm button ends the process; the cancel button has no listener, so it
		  // just closes the dialog.
		  AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
		  builder.setMessage("确定要退出游戏嘛?");
		  builder.setTitle("提示");
		  builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
		            @Override 
	                    public void onClick(DialogInterface dialog, int which) { 
		                System.exit(0);
		                android.os.Process.killProcess(android.os.Process.myPid());
                    }
           });
		 builder.setNegativeButton("取消", null);
		 builder.create().show();
	}
	
	/** 进入平台中心 */
	public static void EnterPlatform(){
		 mActivity.runOnUiThread(new Runnable() {   
			 @Override
		    public void run() {
				 XXSDKPlatform.getInstance().doEnterPlatform();
		     }
		 });
	}
	
	/**是否有平台用户中心入口 */
	public static Boolean getHasPlatformEnter(){
		return XXSDKPlatform.getInstance().hasPlatformUserEnter();
	}
	
	/**
	 * 返回渠道userid
	 * 
	 */
	public static String getuserid(){
		
		// These getters return the values stored by the login-success callback, or the initial
		// field values before any login.
		return userid;
	}
	/*
	 * 返回平台用户ID
	 */
	public static String getplatformUserId(){
		
		return platformUserId;
	}
	
	public static String getplatformId(){
		
		return platformId;
	}
	public static String gettoken(){
		
		return token;
	}
	
	public static String getcustom(){
		
		return custom;
	}
	
	public static String getSDKVersion() {
		return "";
	}
	
	public static String getChannelSDKVersion(){
		return "";
	}
	
	public static void setDebugEnable(boolean bDebug) {
	}
	
	public static void setLogEnable(boolean bLog) {
	}
	
	/**
	 * 修改角色名
	 * @param newName
	 */
	public static void GameNameChanged(final String newName){
		 mActivity.runOnUiThread(new Runnable() {   
			 @Override
		    public void run() {
				XXSDKPlatform.getInstance().onRoleNameUpdate(newName);  
		     }
		 });
	}
	
	/**
	 * 修改角色等级信息
	 * @param level
	 */
	public static void GameLevelChanged(final int level){
		 mActivity.runOnUiThread(new Runnable() {   
			 @Override
		    public void run() {
				XXSDKPlatform.getInstance().onRoleLevelUpgrade(level); 
		     }
		 });
		// Updated on the calling thread right away, before the queued SDK call runs.
		m_roleLevel = level;
	}
	
	public static void ShowFunctionMenu(boolean bShow){
	}
	
	/**调用SDK支付
	 * @param productId
	 * @param productName
	 * @param productDesc  商品描述
	 * @param productType
	 */
	public static void pay(
			final String productId,
			final String productName,
			final String productDesc, 
			final String price, 
			final String count, 
			final String productType,
			final String unitName,
			final String rate,
			final String cpExtendInfo,
			final String roleId, 
			final String roleName, 
			final String serverId ,
			final String serverName,
			final String partyName,
			final String roleLevel,
			final String roleVipLevel,
			final String balance) {

		 // The map renames several arguments to SDK keys: price becomes productPrice, count
		 // productCount, unitName coinName, rate coinRate, cpExtendInfo extendInfo, serverId
		 // zoneId and serverName zoneName.
		 mActivity.runOnUiThread(new Runnable() {   
			 @Override
		    public void run() {
		    	Map<String, String> params = new HashMap<String, String>();
				params.put("productId", productId);
				params.put("productName", productName);
				params.put("productDesc", productDesc);
				params.put("productPrice", price);
				params.put("productCount", count);
				params.put("productType", productType);
				params.put("coinName", unitName);
				params.put("coinRate", rate);
				params.put("extendInfo", cpExtendInfo);
				params.put("roleId", roleId);
				params.put("roleName", roleName);
				params.put("zoneId", serverId);
				params.put("zoneName",serverName);
				params.put("partyName", partyName);
				params.put("roleLevel", roleLevel);
				params.put("roleVipLevel", roleVipLevel);
				params.put("balance", balance);
				System.out.println("pay: 服务器id: " + serverId + ", 服务器名称：" + serverName);
				XXSDKPlatform.getInstance().doPay(params);
		     }
		 });
	
	
	}
	
	/**
	 * 进入游戏，未登录时先登录
	 * 
	 * @return
	 */
	public static boolean startGame() {
		// Login is asynchronous, so a first call while logged out starts login and returns false.
		// True is returned only after listener code 3 has set the flag.
		if (!m_bIsLoginSDK) {
			login();
		} 
	    return m_bIsLoginSDK;
	}

	/**进入游戏接口调用，上报角色信息
	 * @param serverid
	 * @param servername
	 * @param roleid
	 * @param rolename
	 * @param level
	 * @param vipLevel
	 * @param partyName
	 * @param balance
	 * @param isNewRole 是否为新角色
	 */
	public static void enterGame(
			final String serverid, 
			final String servername, 
			final String roleid,
			final String rolename, 
			final String level, 
			final String vipLevel,
			final String partyName,
			final String balance,
			final String isNewRole) {
		// Role data is cached on the calling thread before the SDK call is queued.
		m_serverid = serverid;
		m_servername = servername;
		m_palyerName = rolename;
		try {
			// A level that does not parse, such as "abc" or null, is logged and leaves m_roleLevel
			// at its previous value. The raw string is still sent to the SDK as roleLevel.
			m_roleLevel = Integer.parseInt(level);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		
		
		 mActivity.runOnUiThread(new Runnable() {   
			 @Override
		    public void run() {
		    	 Map<String, String> params = new HashMap<String, String>();
				 params.put("roleId", roleid);
				 params.put("roleName", rolename);
				 params.put("zoneId", serverid);
				 params.put("zoneName", servername);
				 params.put("partyName", partyName);
				 params.put("roleLevel", level);
				 params.put("roleVipLevel", vipLevel);
				 params.put("balance", balance);
				 params.put("isNewRole", isNewRole);
				 System.out.println("enterGame: 服务器id: " + serverid + ", 服务器名称：" + servername);
				 XXSDKPlatform.getInstance().setRoleInfo(params);
		     }
		 });
	}
	
	
	private static void doRunnableOnMainLooper(Runnable runnable) {
		Handler mainHandler = new Handler(mActivity.getMainLooper());
		mainHandler.post(runnable);
	}
	
	public static void openQQ(String number) {
		// The activity comes from the GL view's context rather than mActivity, so this works
		// without init(Activity). The number is appended to the URL without encoding.
		final Activity activty = (Activity) Cocos2dxGLSurfaceView.getInstance().getContext();  //获取Cocos Activty
		
		String qqUrl = "mqqwpa://im/chat?chat_type=wpa&uin=" + number;//uin是发送过去的qq号码
		System.out.println("-----openQQ---- url=" + qqUrl);
		Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(qqUrl));
		activty.startActivity(web);
	}
	
	public static void onUseGiftCode(String giftCode) {
	}
	
	public static void openUrl(String url) {
		final Activity activty = (Activity) Cocos2dxGLSurfaceView.getInstance().getContext();  //获取Cocos Activty
		
		System.out.println("-----openUrl---- url=" + url);
		Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		activty.startActivity(web);
	}

	public static boolean isOpenAccelerometer() {
		return isOpenAccelerometer;
	}

	public static void setOpenAccelerometer(boolean isOpenAccelerometer) {
		// Acts only on a change of state. The cast requires mActivity to be a TerransForce, or it
		// throws ClassCastException.
		if (HeitaoSdkManager.isOpenAccelerometer != isOpenAccelerometer) {
			HeitaoSdkManager.isOpenAccelerometer = isOpenAccelerometer;
			if (HeitaoSdkManager.isOpenAccelerometer) {
				((TerransForce)mActivity).enable();
			} else {
				((TerransForce)mActivity).disable();
			}
		}
	}
	
	/**
	 * Written only by the SDK listener (true on code 3, false on codes 4 and 5) and read by
	 * startGame.
	 */
	private static boolean m_bIsLoginSDK = false;
	
	public static int m_roleLevel = 0;
	
	public static String m_serverid="";
	public static String m_servername="";
	public static String m_palyerName="";
	
	/**
	 * Forwards to native code to raise a test crash in the C++ layer.
	 */
	public static void testCrash() {
	    testCrashInCpp();
	}
	
	
	private static native void updatecallBack();
	
	/**
	 * c++模拟崩溃测试
	 */
	private static native void testCrashInCpp();
}
