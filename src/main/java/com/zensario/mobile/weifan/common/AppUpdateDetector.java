/*
 * Asks the server whether a newer app build exists and reacts to its answer. Each check posts the
 * installed version name to update/version; that name is read from the package manager when the
 * detector is built. The reply goes to a callback tagged with where the check came from. That tag
 * decides the reaction: an error toast only for manual checks, an optional hint label, and an
 * update dialog only for the home screen and for manual checks. The home screen announces each
 * non-forced version only once.
 */
package com.zensario.mobile.weifan.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zensario.mobile.weifan.dialog.AppUpdateDialog;
import com.zensario.mobile.weifan.response.UpdateResponse;
import com.zensario.mobile.weifan.utils.LogUtils;
import com.zensario.mobile.weifan.utils.PrefUtils;
import com.zensario.mobile.weifan.utils.ToastUtils;
import com.zensario.mobile.weifan.utils.UIUtils;
import com.zensario.mobile.weifan.utils.VolleyUtils;

import java.util.HashMap;

import org.json.JSONException;

/**
 * APP更新检测类
 */
public class AppUpdateDetector {

	/**
	 * Origin tags carried by AppCheckCallback; they decide whether errors are toasted and whether
	 * the update dialog may appear.
	 */
	private static final int UPDATE_AUTO_AT_HOME = 0;
	private static final int UPDATE_AUTO_AT_SETTING = 1;
	private static final int UPDATE_MANUAL_AT_SETTING = 2;
	private static final boolean UPDATE_DEBUG = false;

	private Context context;
	/**
	 * Sent as the version parameter; stays "0.0" when the package lookup fails.
	 */
	private String versionName = "0.0";

	private AppUpdateDetector(Context context) {
		this.context = context;

		initVersion();
	}

	public static AppUpdateDetector with(Context context) {
		return new AppUpdateDetector(context);
	}

	/**
	 * 应用更新检测
	 * 
	 * @param showDialog
	 *            是否显示加载框并提示检测结果
	 * @param hintView
	 *            APP更新按钮
	 */
	public void checkNewestVersion(boolean showDialog, TextView hintView) {
		HashMap<String, String> mParams = new HashMap<>();
		mParams.put("version", versionName);
		// A visible check uses the loading variant and counts as manual, so errors are toasted and
		// a found version opens the dialog; a silent check only updates hintView.
		if (showDialog) {
			VolleyUtils.with(context).postShowLoading("update/version", mParams,
					new AppCheckCallback(UPDATE_MANUAL_AT_SETTING, hintView));
		} else {
			VolleyUtils.post("update/version", mParams,
					new AppCheckCallback(UPDATE_AUTO_AT_SETTING, hintView));
		}
	}

	/**
	 * 主页更新检测
	 */
	public void checkNewestVersion() {
		HashMap<String, String> mParams = new HashMap<>();
		mParams.put("version", versionName);
		// The home check has no hint label, so only the dialog path can show anything.
		VolleyUtils.post("update/version", mParams, new AppCheckCallback(UPDATE_AUTO_AT_HOME,
				context));
	}

	public String getVersionName() {
		return versionName;
	}

	/**
	 * Any exception from the package lookup falls back to "0.0".
	 */
	private void initVersion() {
		if (TextUtils.isEmpty(versionName) || versionName.equals("0.0")) {
			try {
				PackageManager manager = context.getPackageManager();
				PackageInfo info = manager.getPackageInfo(context.getApplicationContext()
						.getPackageName(), 0);
				versionName = info.versionName;
			} catch (Exception e) {
				versionName = "0.0";
			}
		}
	}

	private static class AppCheckCallback extends VolleyUtils.Callback {
		private Context context;
		private TextView hintView;
		private int type = UPDATE_AUTO_AT_HOME;

		AppCheckCallback(int type, Context context) {
			this.type = type;
			this.context = context;
			this.hintView = null;
		}

		/**
		 * Takes its Context from the hint label's view, so hintView must not be null here.
		 */
		AppCheckCallback(int type, TextView hintView) {
			this.type = type;
			this.context = UIUtils.getActivityFromView(hintView);
			this.hintView = hintView;
		}

		@Override
		public void onResponse(String response) throws JSONException {
			UpdateResponse updateResponse = new Gson().fromJson(response, UpdateResponse.class);
			int respCode = updateResponse.getCode();
			// Codes of 8001 and above carry an error message: it is toasted only for manual checks
			// and written into the hint label when there is one; no dialog follows.
			if (respCode >= 8001) {
				String message = updateResponse.getMessage();
				if (type == UPDATE_MANUAL_AT_SETTING) {
					ToastUtils.showToast(context, message);
				}
				if (hintView != null) {
					hintView.setText(message);
				}
				return;
			}
			switch (respCode) {
			case 1012: // 已是最新版本
			case 1016:
				break;
			// Every other code counts as a new version; the hint label is updated even when
			// showUpdateDialog returns early for missing data or an already announced version.
			default: // 发现新版本
				showUpdateDialog(updateResponse);
				if (hintView != null) {
					hintView.setText("新版发布，立即更新");
				}
				break;
			}
		}

		private void showUpdateDialog(UpdateResponse updateResponse) {
			UpdateResponse.DataBean data = updateResponse.getData();
			if (data == null) {
				return;
			}
			// Only the exact string "1" marks a forced update.
			boolean isForce = data.getIsforce().equals("1");
			String newestVersion = data.getVersion();
			// On the home screen a non-forced version is announced once, keyed by the version
			// string itself. For version 2.1.0 the first check stores a marker under "2.1.0" and
			// shows the dialog; every later home check finds that marker and returns. Forced
			// versions and settings checks skip this bookkeeping.
			if (type == UPDATE_AUTO_AT_HOME && !isForce) {
				String noticeVersion = PrefUtils.getString(context, newestVersion, "");
				if (!TextUtils.isEmpty(noticeVersion)) {
					LogUtils.d("非强制更新，在主页忽略该版本的自动弹窗提示：" + newestVersion);
					return;
				} else {
					PrefUtils.putString(context, newestVersion, "found newest version");
				}
			}
			// The automatic settings check never opens a dialog.
			if (type == UPDATE_AUTO_AT_HOME || type == UPDATE_MANUAL_AT_SETTING) {
				String title = "发现新版本 " + newestVersion;
				String message = data.getMessage();
				AppUpdateDialog dialog;
				// Without a server message the title alone carries the advice. With one, the title
				// is generic, and a forced update prepends the version and the must-update
				// sentence to the message.
				if (TextUtils.isEmpty(message)) {
					title += isForce ? "，必须更新才能使用" : "，建议更新";
					dialog = new AppUpdateDialog(context, title, isForce);
				} else {
					if (isForce) {
						message = title + "，必须更新才能使用。\n" + message;
					}
					dialog = new AppUpdateDialog(context, "版本更新", message, isForce);
				}
				dialog.show();
			}
		}
	}
}
