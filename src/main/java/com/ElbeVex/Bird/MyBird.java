/*
 * Hosts the Cocos2d-x game activity and provides static helpers that the native game code can
 * call: preference storage, a share request built from a screenshot, and spot and offers-wall ads
 * gated by a remotely fetched flag. onCreate fills the shared static fields (context, activity,
 * preferences, share client, ad managers), so every static helper depends on it having run first.
 * Results flow back through mHandler, which moves share and points messages onto the GL thread and
 * calls the native reward functions there.
 */
package com.ElbeVex.Bird;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;

import net.youmi.android.AdManager;
import net.youmi.android.dev.OnlineConfigCallBack;
import net.youmi.android.offers.OffersManager;
import net.youmi.android.spot.SpotManager;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class MyBird extends Cocos2dxActivity {
	static {
		// Loads the native game library when the class is first initialised, so that native
		// methods such as shareSuccessReward can be bound before they are called.
		System.loadLibrary("cocos2dcpp");
	}
	/**
	 * Kept static so that the static helpers and mHandler can reach a context and the activity;
	 * both are assigned in onCreate.
	 */
	public static Context ownerContext;
	public static Cocos2dxActivity ownerActivity;

	public static SharedPreferences sharedPrefs;
	/**
	 * A single editor is shared by every setter, and each put is committed straight away.
	 */
	public static SharedPreferences.Editor prefsEditor;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		ownerContext = getApplicationContext();
		ownerActivity = this;
		sharedPrefs = getApplicationContext().getSharedPreferences("MyBird.preferences", MODE_PRIVATE);
		prefsEditor = sharedPrefs.edit();
		// 通过 WXAPIFactory 工厂，获取 IWXAPI 的实例
		api = WXAPIFactory.createWXAPI(this, WX_APPID, false);
		// 将该app注册到微信
		api.registerApp(WX_APPID);
		
		//有米广告的
		AdManager.getInstance(this).init(youmi_appid, youmi_appkey,false);
		SpotManager.getInstance(ownerContext).loadSpotAds();
		getYoumi();
		OffersManager.getInstance(this).onAppLaunch();
	}

	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// MyBird should create stencil buffer
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		return glSurfaceView;
	}

	public static final String WX_APPID = "YOUR_WX_APPID";	
	public static IWXAPI api;

	// 发送到微信
	public static void sendToWX() throws IOException {
		if (api.isWXAppInstalled()) {
			// The thumbnail is decoded from the screenshot file in the app files directory; an
			// HScale of 1.0 keeps the full image height.
			Bitmap bitmap=getBitmapScreen("gamescreen.jpg", 1.0f);
			
			WXWebpageObject webpage = new WXWebpageObject("http://app.xiaomi.com/detail/58513");
		    
			WXMediaMessage msg = new WXMediaMessage();
		    msg.mediaObject = webpage;
		
			msg.description = "每日首次分享成功，既可获得50金币~";
			msg.title = "哈哈，一起来PK吧~~";
			msg.setThumbImage(bitmap);
			
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			// The current time in milliseconds serves as the request's transaction id.
			req.transaction = String.valueOf(System.currentTimeMillis());
			req.message = msg;
			
			// 支持朋友圈的微信版本分享到朋友圈，否则分享给好友
			if (api.getWXAppSupportAPI() >= 0x21020001) {	
				req.scene = SendMessageToWX.Req.WXSceneTimeline;
				} else {
				req.scene = SendMessageToWX.Req.WXSceneSession;
			}
			api.sendReq(req);
		} else {
			// The toast is posted through mHandler so that it runs on the handler's thread rather
			// than on the caller's thread.
			mHandler.post(new Runnable() {
				public void run() {
					Toast.makeText(ownerContext, "您还没有安装微信~", Toast.LENGTH_LONG).show();
				}
			});
		}
	}

	
    private static final String youmi_appid = "YOUR_YOUMI_APPID";
    private static final String youmi_appkey = "YOUR_YOUMI_APPKEY";	
    
    /**
     * Stays "2" until an online config fetch succeeds; showAdsScreen shows spot ads only when the
     * value is "1".
     */
    private static String youmi_open="2";
	//当前小时与youmi_checkHour不同时才请求在线配置，即每小时最多请求一次
	private static int youmi_checkHour=-1;
	
	public static void getYoumi(){
		// The hour of the day (0-23): 10:05 and 10:50 give the same value, so no second request is made.
		int currentHour= Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		if(currentHour!=youmi_checkHour){		
			// The fetch is asynchronous, so youmi_open changes only when the callback runs, and
			// showAdsScreen still tests the value from an earlier fetch.
			AdManager.getInstance(ownerContext).asyncGetOnlineConfig("adsOpen",new OnlineConfigCallBack(){
				@Override
				public void onGetOnlineConfigSuccessful(String key, String value) {
					youmi_open=value;

					Log.v("aaaaaaaGetState:",value);
				}
				@Override
				public void onGetOnlineConfigFailed(String key) {
					Log.v("aaaaaaaGetState:","Fail");
				}
			});
		}
		// This is recorded whether or not the fetch succeeds, so a failed fetch is not retried
		// until the hour changes.
		youmi_checkHour=currentHour;
	}
	
	//显示广告
	public static void showAdsScreen(){
		getYoumi();
		if(youmi_open.equals("1")){	
			SpotManager.getInstance(ownerContext).showSpotAds(ownerContext);
		}
	}
	
	//关闭广告（空实现）
	public static void closeAdsScreen(){
	}
	
	//广告积分墙
	public static void showAdsJF(){
		OffersManager.getInstance(ownerContext).showOffersWall();
	}
	
	protected void onDestroy() {
	     super.onDestroy();
	     //在应用退出时调用
	     OffersManager.getInstance(this).onAppExit();
	 }

	public static void setInt(String key, int value) {
		try {
			prefsEditor.putInt(key, value);
			// commit writes synchronously; if anything throws, the exception is swallowed and the
			// value is simply not saved.
			prefsEditor.commit();
			}
		catch(Exception e) {
			}
	}

	public static int getInt(String key, int nDefault) {
		// If the read throws, 0 is returned rather than nDefault.
		int i = 0;
		try {
			i = sharedPrefs.getInt(key, nDefault);
			}
		catch(Exception e) {
			}
		return (i);
	}

	public static void setBool(String key, boolean value) {
		try {
			prefsEditor.putBoolean(key, value);
			prefsEditor.commit();
			} 
		catch(Exception e) {
			}
	}

	public static boolean getBool(String key, boolean nDefault) {
		// If the read throws, false is returned rather than nDefault.
		boolean b = false;
		try {
			b = sharedPrefs.getBoolean(key, nDefault);
			}
		catch(Exception e) {
			}
		return (b);
	}

	//参数HScale为截取的高度比例，居中截取
	public static Bitmap getBitmapScreen(String picName,float HScale) throws IOException{
		 
		// The file must exist and decode; the crop then starts at the vertical offset that centres
		// the kept band.
		String path=getContext().getFilesDir()+"/" + picName;
		Bitmap sourcemap = BitmapFactory.decodeFile(path);
		
		// For example, with a height of 800 and an HScale of 0.5, y = 800*0.5*0.5 = 200 and the
		// height is 400, which keeps rows 200 to 599.
		Bitmap newmap=Bitmap.createBitmap(sourcemap,0,(int)(sourcemap.getHeight()*(1-HScale)*0.5),
				sourcemap.getWidth(),(int)(sourcemap.getHeight()*HScale));
		
		return newmap;  
	}
	
	public static String CopyGameScreenPic(String picName)throws IOException {
		//分享的时候需要
		//保存GameScreen到sd卡
		boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);   
		if(sdCardExist){   
		//SD卡根目录   
			String sdPath=Environment.getExternalStorageDirectory()+"/mnt/sdcard/";  
			// The target directory is built under the external storage root and created if it is
			// missing.
			File appD = new File(sdPath);   
			if(!appD.exists()){
				appD.mkdirs();
			}
			String savePath = sdPath+picName;
			File share = new File(getContext().getFilesDir()+"/"+picName);
			
			Log.v("sharePath",share.getPath());
			// Both streams are closed by try-with-resources; the copy runs in 1024-byte chunks
			// until read stops returning a positive count.
			try (InputStream is = new FileInputStream(share);	
				FileOutputStream os = new FileOutputStream(savePath)) {
				byte[] buffer = new byte[1024];   
				int count = 0;
				
				while ((count = is.read(buffer)) > 0) {
					os.write(buffer, 0, count);   
				}   
			}
			return savePath;
		}
		else
		{
			// Without mounted external storage, nothing is copied and this fixed path string is
			// returned.
			return "/mnt/sdcard/";
		}
	}
	
	/**
	 * JFSuccess messages arrive from MyPointsReceiver with the points in arg1, and ShareSuccess
	 * triggers the share reward; both rewards run on the GL thread.
	 */
	public static Handler mHandler = new Handler()
    {
	      @Override
	      public void handleMessage(Message msg) 
	      {
	    	//涉及到cocos里面的函数，需要在cocos的线程里面运行
	    	if(msg.what==ShareSuccess)  	
	    	{
		    	ownerActivity.runOnGLThread(new Runnable() 
		    	{
		  	         @Override
		  	         public void run()
		  	         {
		  	        	//调用cocos的函数
	    	            shareSuccessReward();	
	    	         }
		        });
	    	}
	    	else if(msg.what==JFSuccess){	
	    		// Captured in a final local so that the Runnable can still read it later on the GL
	    		// thread.
	    		final int award=msg.arg1;
    			Log.v("传递奖励数：",String.valueOf(award));
	    		ownerActivity.runOnGLThread(new Runnable(){
	    			@Override
    				public void run(){
	    				JFSuccessReward(award);
	    			}
	    		});
	    	}
	     }
	};
	public static final int ShareSuccess=1;
	
	public static final int JFSuccess=2;
    
	/**
	 * Implemented in the native library loaded in the static block.
	 */
	public static native void shareSuccessReward();
	
	public static native void JFSuccessReward(int award);
}
