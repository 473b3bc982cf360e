/*
 * Shares web links to QQ, Qzone, WeChat friends and WeChat moments, and signs in with WeChat, all
 * through the Umeng social SDK. init must run in Application.onCreate to register platform keys
 * before any share or auth call. A host Activity forwards onActivityResult and calls release in
 * onDestroy. A share first checks that the target app is installed, then builds a web card and
 * reports the outcome with toasts from ShareCallback. Auth passes the profile fields to an
 * AuthCallback. No state is kept here, and each call fetches the SDK through UMShareAPI.get.
 */
package com.zensario.mobile.weifan.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.Toast;

import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.Log;

import java.util.Map;

public class ShareAuthUtils {

	/**
	 * App id and secret pairs that init registers with PlatformConfig; the WeChat pair serves
	 * WEIXIN targets and the QQ pair is passed to setQQZone.
	 */
	private static final String WEIXIAPPID = "YOUR_WEIXIN_APP_ID";
	private static final String WEIXIAppSecret = "YOUR_WEIXIN_APP_SECRET";

	private static final String QQAPPID = "YOUR_QQ_APP_ID";
	private static final String QQAppSecret = " ";

	/**
	 * 请在 Application的onCreate 中调用此方法初始化
	 * @param application
	 */
	public static void init( Application application ){
		// Fetching the SDK with the application context sets it up; Config.DEBUG turns on the
		// SDK's logging.
		UMShareAPI.get(application);
		Config.DEBUG = true;
		PlatformConfig.setWeixin(WEIXIAPPID, WEIXIAppSecret);
		PlatformConfig.setQQZone(QQAPPID, QQAppSecret);
	}

	/**
	 * 请在 Activity 的 onDestroy 中调用此方法释放资源
	 * @param activity
	 */
	public static void release( Activity activity ){
		UMShareAPI.get(activity).release();
	}

	/**
	 * Must be called from the host activity's onActivityResult so the SDK receives the results of
	 * the QQ or WeChat screens it starts.
	 */
	public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data){
		UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 分享内容
	 * @param activity
	 * @param share_media
	 * @param title
	 * @param content
	 * @param url
	 * @param thumb
	 */
	private static void share(Activity activity, SHARE_MEDIA share_media, String title, String content, String url, String thumb) {
	    // Moments and Qzone posts go through the WeChat and QQ apps, so for those targets the
	    // check is replaced by one on the parent app.
	    boolean isInstall = UMShareAPI.get(activity).isInstall(activity, share_media);
		if( share_media.equals(SHARE_MEDIA.WEIXIN_CIRCLE) ){
			isInstall = UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN);
		}
		if( share_media.equals(SHARE_MEDIA.QZONE) ){
			isInstall = UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QQ);
		}
        if( !isInstall ){
			// Only QQ and WEIXIN have their own messages, so a missing QQ while sharing to QZONE,
			// or a missing WeChat for WEIXIN_CIRCLE, shows the 不支持 toast.
			switch ( share_media ){
				case QQ:
					showToast(activity, "手机QQ还未安装！");
					break;
				case WEIXIN:
					showToast(activity, "微信还未安装！");
					break;
				default:
					showToast(activity, "不支持的分享类型！");
					break;
			}
			return;
		}
		// Builds the shared card from the url, thumb, description and title; a new ShareCallback
		// is made for each share so toasts use this activity.
		UMWeb web = new UMWeb( url );
		web.setThumb( new UMImage( activity, thumb ));
		web.setDescription( content );
		web.setTitle(title);//标题
		new ShareAction(activity)
				.withMedia( web )
				.setPlatform( share_media )
				.setCallback( new ShareCallback( activity ) )
				.share();
	}

	/**
	 * Shows a plain short Toast on the given activity, without the shared toast used elsewhere.
	 */
	private static void showToast(Activity activity, String msg){
		Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 分享到QQ
	 * @param activity
	 * @param title
	 * @param content
	 * @param url
	 * @param thumb
	 */
	public static void shareToQQ(Activity activity, String title, String content, String url, String thumb){
		// Each public share method only chooses the platform; all checks happen in share.
		share(activity, SHARE_MEDIA.QQ, title, content, url, thumb);
	}

	/**
	 * 分享到QQ空间
	 * @param activity
	 * @param title
	 * @param content
	 * @param url
	 * @param thumb
	 */
	public static void shareToQzone(Activity activity, String title, String content, String url, String thumb){
		share(activity, SHARE_MEDIA.QZONE, title, content, url, thumb);
	}

	/**
	 * 分享到微信好友
	 * @param activity
	 * @param title
	 * @param content
	 * @param url
	 * @param thumb
	 */
	public static void shareToWeixinFriend(Activity activity, String title, String content, String url, String thumb){
		share(activity, SHARE_MEDIA.WEIXIN, title, content, url, thumb);
	}

	/**
	 * 分享到微信圈
	 * @param activity
	 * @param title
	 * @param content
	 * @param url
	 * @param thumb
	 */
	public static void shareToWeixinCircle(Activity activity, String title, String content, String url, String thumb){
		share(activity, SHARE_MEDIA.WEIXIN_CIRCLE, title, content, url, thumb);
	}

	/**
	 * 微信授权登录
	 */
	public static void authByWeixin(final Activity activity, final AuthCallback callback) {
		// The caller's callback only ever receives onAuth or onNotInstalled. Errors and cancels
		// show a toast and never reach it.
		if( !UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN) ){
			callback.onNotInstalled();
		}else{
			// getPlatformInfo runs the WeChat authorization and returns profile fields to the
			// listener below.
			UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
				@Override
				public void onStart(SHARE_MEDIA share_meida) {
					Log.d("auth onStart: " + share_meida.toString());
				}

				@Override
				public void onComplete(SHARE_MEDIA share_media, int code, Map<String, String> map) {
					// 只记录字段名, 不记录 accesstoken 等敏感值
					Log.d("auth onComplete: " + share_media.toString() + "," + map.keySet().toString() );
					// Fields are copied by key, so any key missing from the map leaves that field
					// null; the access token reaches the caller although it is not logged.
					WeixinAuthInfo authInfo = new WeixinAuthInfo();
					authInfo.setUnionid(map.get("unionid"));
					authInfo.setOpenid(map.get("openid"));
					authInfo.setName(map.get("name"));
					authInfo.setGender(map.get("gender"));
					authInfo.setIconurl(map.get("iconurl"));
					authInfo.setAccesstoken(map.get("accesstoken"));
					callback.onAuth(authInfo);

				}

				@Override
				public void onError(SHARE_MEDIA share_meida, int code, Throwable throwable) {
					Log.d("auth onError: " + share_meida.toString() + "," + throwable.toString() );
					showToast(activity, "授权出错");
				}

				@Override
				public void onCancel(SHARE_MEDIA share_media, int code) {
					Log.d("auth onCancel: " + share_media.toString() );
					showToast(activity, "已取消授权");
				}
			});
		}
	}

	/**
	 * Holds the activity for one share request; every outcome is logged and shown as a short
	 * toast, and nothing is reported back to the caller.
	 */
	private static class ShareCallback implements UMShareListener {
		private Activity activity;
		ShareCallback(Activity activity ){
			this.activity = activity;
		}
		@Override
		public void onStart(SHARE_MEDIA share_meida) {
			Log.d("share onStart: " + share_meida.toString() );
		}

		@Override
		public void onResult(SHARE_MEDIA share_meida) {
			Log.d("share onResult: " + share_meida.toString() );
			showToast(activity, "分享成功");
		}

		@Override
		public void onError(SHARE_MEDIA share_meida, Throwable throwable) {
			Log.d("share onError: " + share_meida.toString() + "," + throwable.toString() );
			showToast(activity, "分享出错");
		}

		@Override
		public void onCancel(SHARE_MEDIA share_meida) {
			Log.d("share onCancel: " + share_meida.toString() );
			showToast(activity, "已取消分享");
		}
	}

	/**
	 * onNotInstalled is called directly, before any SDK call; onAuth is called from the SDK's
	 * listener after authorization completes.
	 */
	public interface AuthCallback{
		void onAuth(WeixinAuthInfo authInfo);
		void onNotInstalled();
	}


	/**
	 * Plain holder filled from the auth result map in authByWeixin and handed to
	 * AuthCallback.onAuth.
	 */
	public static class WeixinAuthInfo{
		private String openid;
		private String unionid;
		private String name;
		private String gender;
		private String iconurl;
		private String accesstoken;

		public String getOpenid() {
			return openid;
		}

		public void setOpenid(String openid) {
			this.openid = openid;
		}

		public String getUnionid() {
			return unionid;
		}

		public void setUnionid(String unionid) {
			this.unionid = unionid;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getGender() {
			return gender;
		}

		public void setGender(String gender) {
			this.gender = gender;
		}

		public String getIconurl() {
			return iconurl;
		}

		public void setIconurl(String iconurl) {
			this.iconurl = iconurl;
		}

		public String getAccesstoken() {
			return accesstoken;
		}

		public void setAccesstoken(String accesstoken) {
			this.accesstoken = accesstoken;
		}
	}
}
