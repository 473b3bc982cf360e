/*
 * Wraps one Android Dialog whose content depends on the constructor used: a titled or untitled
 * alert, an app-update prompt, a full-screen shortcut menu, a camera or album chooser, or a social
 * share sheet. Each constructor inflates its own layout, creates mDialog and assigns only the
 * public view fields of that layout, leaving the others null. The alert and chooser variants wire
 * no click handlers, so callers attach listeners to the exposed views before calling show. The
 * update, menu and share variants wire their own handlers, and each handler that completes its
 * action calls dismiss. The public methods below act on mDialog.
 */
package com.zensario.mobile.weifan.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.activity.MainActivity;
import com.zensario.mobile.weifan.activity.message.MessageHomeActivity;
import com.zensario.mobile.weifan.activity.more.ProblemFankui;
import com.zensario.mobile.weifan.activity.update.AppUpdateActivity;
import com.zensario.mobile.weifan.activity.more.OnlineHelpActivity;
import com.zensario.mobile.weifan.enumer.EnumValue;
import com.zensario.mobile.weifan.utils.ToastUtils;
import com.zensario.mobile.weifan.utils.UIUtils;

import java.util.HashMap;

public class MyDialog {
	public static int PICK_PHOTO = 1;
	/**
	 * Created by every constructor with its inflated layout as content; every public method below
	 * acts on it.
	 */
	public Dialog mDialog;
	public LinearLayout moreLayout;
	/**
	 * Message and title are set by the alert, untitled and update constructors, camera and album
	 * only by the chooser; each is null in the other variants.
	 */
	public TextView dialog_message, camera, album, dialog_title;
	public RelativeLayout closeMore;
	/**
	 * Shortcut-menu rows, assigned only by the context-only constructor.
	 */
	public LinearLayout moreMessage, moreHelp, moreHome, moreMateback, moreMy;
	/**
	 * Share-sheet buttons, assigned only by the five-argument constructor.
	 */
	public TextView cancle,wechat,moment,qq,qzone;
	/**
	 * Buttons of the alert and update layouts; the plain alert constructors leave them without
	 * listeners.
	 */
	public TextView positive, negative;

	/**
	 * Alert with an optional title: an empty or null title hides the title view. positive and
	 * negative get no handlers here, so the caller must set them or tapping them has no effect.
	 */
	public MyDialog(final Context context, String message, String title) {
		View view = LayoutInflater.from(context)
				.inflate(R.layout.dialog_alert, null);
		mDialog = new Dialog(context, R.style.dialog);
		mDialog.setContentView(view);
		mDialog.setCanceledOnTouchOutside(true);
		dialog_message = (TextView) view
				.findViewById(R.id.dialog_alert_message);
		dialog_message.setText(message);
		dialog_title = (TextView) view.findViewById(R.id.dialog_alert_title);

		if (TextUtils.isEmpty(title)) {
			dialog_title.setVisibility(View.GONE);
		} else {
			dialog_title.setText(title);
			dialog_title.setVisibility(View.VISIBLE);
		}

		positive = (TextView) view.findViewById(R.id.dialog_alert_yes);
		negative = (TextView) view.findViewById(R.id.dialog_alert_no);
	}

	/**
	 * @param context
	 * @param message
	 * @param isForce
	 *            是否强制更新
	 */
	public MyDialog(Context context, String message, final boolean isForce) {
		// Passes a null title, which the four-argument constructor treats as empty and hides.
		this(context, message, null, isForce);
	}

	/**
	 * @param context
	 * @param message
	 * @param title
	 * @param isForce
	 *            是否强制更新
	 */
	public MyDialog(final Context context, String message, String title,
			final boolean isForce) {
		// The update layout uses the same view ids as the alert layout.
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_update, null);
		mDialog = new Dialog(context, R.style.dialog);
		mDialog.setContentView(view);
		mDialog.setCanceledOnTouchOutside(true);

		dialog_message = (TextView) view.findViewById(R.id.dialog_alert_message);
		dialog_message.setText(message);
		dialog_title = (TextView) view.findViewById(R.id.dialog_alert_title);

		if (TextUtils.isEmpty(title)) {
			dialog_title.setVisibility(View.GONE);
		} else {
			dialog_title.setVisibility(View.VISIBLE);
			dialog_title.setText(title);
		}

		positive = (TextView) view.findViewById(R.id.dialog_alert_yes);
		negative = (TextView) view.findViewById(R.id.dialog_alert_no);

		// A forced update cannot be closed by back or outside touch, because setCancelable(false)
		// also overrides the outside-touch setting above; the negative button is hidden, leaving
		// only the update action.
		if (isForce) {
			setCancelable(false);
			negative.setVisibility(View.GONE);
		} else {
			setCancelable(true);
			negative.setVisibility(View.VISIBLE);
			negative.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
		}

		positive.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closes the prompt first, then opens the update screen with isForce passed on as
				// an extra; FLAG_ACTIVITY_NEW_TASK lets the start succeed when context is not an
				// Activity.
				dismiss();
				Intent intent = new Intent(context, AppUpdateActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("isForce", isForce);
				context.startActivity(intent);
			}
		});
	}

	/**
	 * 无标题的提示框
	 *
	 * @param context
	 */
	public MyDialog(final Context context, String message) {
		// Same as the titled alert with the title always hidden; positive and negative also need
		// listeners from the caller.
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_alert, null);
		mDialog = new Dialog(context, R.style.dialog);
		mDialog.setContentView(view);
		mDialog.setCanceledOnTouchOutside(true);
		dialog_message = (TextView) view.findViewById(R.id.dialog_alert_message);
		dialog_message.setText(message);
		dialog_title = (TextView) view.findViewById(R.id.dialog_alert_title);
		dialog_title.setVisibility(View.GONE);
		positive = (TextView) view.findViewById(R.id.dialog_alert_yes);
		negative = (TextView) view.findViewById(R.id.dialog_alert_no);
	}

	/**
	 * 首页加号弹框
	 *
	 * @param context
	 */
	public MyDialog(final Context context) {
		View view = LayoutInflater.from(context).inflate(R.layout.more_layout,
				null);
		// Uses the nocover style instead of the dialog style of the other variants.
		mDialog = new Dialog(context, R.style.nocover);
		mDialog.setContentView(view);
		mDialog.setCanceledOnTouchOutside(true);

		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();

		closeMore = (RelativeLayout) view.findViewById(R.id.close_more);
		LinearLayout.LayoutParams closeParams = (LinearLayout.LayoutParams) closeMore
				.getLayoutParams();
		// Stretches the close area to the display's full pixel width and height, so a tap anywhere
		// it covers reaches the closeMore handler below and dismisses the menu.
		closeParams.width = display.getWidth();
		closeParams.height = display.getHeight();
		moreLayout = (LinearLayout) view.findViewById(R.id.more_layout);
		// 我的消息
		moreMessage = (LinearLayout) view.findViewById(R.id.more_message);
		// 在线帮助
		moreHelp = (LinearLayout) view.findViewById(R.id.more_help);
		// 返回首页
		moreHome = (LinearLayout) view.findViewById(R.id.more_home);
		// 产品反馈
		moreMateback = (LinearLayout) view.findViewById(R.id.more_mateback);
		moreMy = (LinearLayout) view.findViewById(R.id.more_my);

		// Each navigation row starts its screen from context and then dismisses; the moreMy row
		// instead switches the main tab pager to the mine index.
		moreMessage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 跳转消息模块
				Intent intentMessage = new Intent(context,
						MessageHomeActivity.class);
				context.startActivity(intentMessage);
				dismiss();
			}
		});
		moreHome.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 跳转首页
				Intent intentHome = new Intent(context, MainActivity.class);
				context.startActivity(intentHome);
				dismiss();
			}
		});
		moreHelp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 跳转在线帮助页面
				Intent intentHelp = new Intent(context, OnlineHelpActivity.class);
				context.startActivity(intentHelp);
				dismiss();
			}
		});
		moreMateback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 跳转问题反馈页面
				Intent intentMateBack = new Intent(context,
						ProblemFankui.class);
				context.startActivity(intentMateBack);
				dismiss();
			}
		});
		moreMy.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 切换到“我的”标签页
				UIUtils.switchTabPager(context, EnumValue.TabIndex_Mine);
				dismiss();
			}
		});
		closeMore.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				dismiss();
			}
		});
	}

	/**
	 * 系统图片选择器
	 *
	 * @param context
	 * @param type
	 */
	public MyDialog(Context context, int type) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.camere_layout, null);
		mDialog = new Dialog(context, R.style.dialog);
		mDialog.setContentView(view);
		mDialog.setCanceledOnTouchOutside(true);
		// camera and album get no listeners here; the caller attaches the capture and album
		// actions.
		camera = (TextView) view.findViewById(R.id.open_camera);
		album = (TextView) view.findViewById(R.id.open_album);
	}

	/**
	 * 分享框
	 *
	 * @param context
	 */
	public MyDialog(final Context context,final String img,final String title,final String content,final String url) {
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_share, null);
		mDialog = new Dialog(context, R.style.dialog);
		mDialog.setContentView(view);
		mDialog.setCanceledOnTouchOutside(true);
		wechat = (TextView) view.findViewById(R.id.btn_share_wx);
		moment = (TextView) view.findViewById(R.id.btn_share_wxCircle);
		qq = (TextView) view.findViewById(R.id.btn_share_qq);
		qzone = (TextView) view.findViewById(R.id.btn_share_qqZone);
		cancle = (TextView) view.findViewById(R.id.btn_cancel);

		// Each share button builds its platform's ShareParams from the constructor arguments and
		// registers a listener that toasts on error, success or cancel. It shares only when the
		// platform client is installed and then closes the sheet; otherwise a toast says the
		// client is missing and the sheet stays open.
		wechat.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Wechat.ShareParams sp = new Wechat.ShareParams();
				sp.setTitle(title);
				sp.setText(content);
				// The WeChat variants pass img both as image path and image URL, and share as a
				// web page linking to url.
				sp.setImagePath(img);
				sp.setUrl(url);
				sp.setImageUrl(img);
				sp.setShareType(Platform.SHARE_WEBPAGE);
				// This local Platform shadows the wechat TextView field inside onClick.
				Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
				wechat.setPlatformActionListener(new PlatformActionListener() {
					@Override
					public void onError(Platform arg0, int arg1, Throwable arg2) {
						ToastUtils.showToast(context,"发生了一些错误，请联系管理员");
					}

					@Override
					public void onComplete(Platform arg0, int arg1, HashMap arg2) {
						ToastUtils.showToast(context,"分享成功");
					}

					@Override
					public void onCancel(Platform arg0, int arg1) {
						ToastUtils.showToast(context,"取消分享");
					}
				});
				if(wechat.isClientValid()){
					wechat.share(sp);
					dismiss();
				}else{
					ToastUtils.showToast(context,"未安装微信客户端");
				}
			}
		});
		moment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
				sp.setTitle(title);
				sp.setText(content);
				sp.setImagePath(img);
				sp.setUrl(url);
				sp.setImageUrl(img);
				sp.setShareType(Platform.SHARE_WEBPAGE);
				// This local Platform shadows the moment TextView field inside onClick.
				Platform moment = ShareSDK.getPlatform(WechatMoments.NAME);
				moment.setPlatformActionListener(new PlatformActionListener() {
					@Override
					public void onError(Platform arg0, int arg1, Throwable arg2) {
						ToastUtils.showToast(context,"发生了一些错误，请联系管理员");
					}

					@Override
					public void onComplete(Platform arg0, int arg1, HashMap arg2) {
						ToastUtils.showToast(context,"分享成功");
					}
					@Override
					public void onCancel(Platform arg0, int arg1) {
						ToastUtils.showToast(context,"取消分享");
					}
				});
				if(moment.isClientValid()){
					moment.share(sp);
					dismiss();
				}else{
					ToastUtils.showToast(context,"未安装微信客户端");
				}
			}
		});
		qq.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				QQ.ShareParams sp = new QQ.ShareParams();
				sp.setTitle(title);
				// QQ carries the link as the title URL and sets no share type.
				sp.setTitleUrl(url);
				sp.setText(content);
				sp.setImageUrl(img);
				Platform qq = ShareSDK.getPlatform(QQ.NAME);
				qq.setPlatformActionListener(new PlatformActionListener() {
					@Override
					public void onError(Platform arg0, int arg1, Throwable arg2) {
						ToastUtils.showToast(context,"发生了一些错误，请联系管理员");
					}

					@Override
					public void onComplete(Platform arg0, int arg1, HashMap arg2) {
						ToastUtils.showToast(context,"分享成功");
					}

					@Override
					public void onCancel(Platform arg0, int arg1) {
						ToastUtils.showToast(context,"取消分享");
					}
				});
				if(qq.isClientValid()){
					qq.share(sp);
					dismiss();
				}else{
					ToastUtils.showToast(context,"未安装QQ客户端");
				}
			}
		});
		qzone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				QZone.ShareParams sp = new QZone.ShareParams();
				sp.setTitle(title);
				sp.setTitleUrl(url);
				sp.setText(content);
				sp.setImageUrl(img);
				// QZone also takes a site name and site URL; the site URL reuses url.
				sp.setSite("销巴世界");
				sp.setSiteUrl(url);
				Platform qzone = ShareSDK.getPlatform(QZone.NAME);
				qzone.setPlatformActionListener(new PlatformActionListener() {
					@Override
					public void onError(Platform arg0, int arg1, Throwable arg2) {
						ToastUtils.showToast(context,"发生了一些错误，请联系管理员");
					}

					@Override
					public void onComplete(Platform arg0, int arg1, HashMap arg2) {
						ToastUtils.showToast(context,"分享成功");
					}

					@Override
					public void onCancel(Platform arg0, int arg1) {
						ToastUtils.showToast(context,"取消分享");
					}
				});
				if(qzone.isClientValid()){
					qzone.share(sp);
					dismiss();
				}else{
					ToastUtils.showToast(context,"未安装QQ客户端");
				}
			}
		});
		cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
	/**
	 * Returns the dialog window's decor view, the root that holds the inflated layout.
	 */
	public View getContentView() {
		return mDialog.getWindow().getDecorView();
	}

	public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
		mDialog.setOnDismissListener(listener);
	}

	/**
	 * Passing false also blocks outside-touch cancel; passing true leaves the outside-touch
	 * setting as it was, which every constructor first sets to true.
	 */
	public void setCancelable(boolean flag) {
		mDialog.setCancelable(flag);
		if (!flag)
			mDialog.setCanceledOnTouchOutside(false);
	}

	public void show() {
		mDialog.show();
	}

	public void dismiss() {
		mDialog.dismiss();
	}
}
