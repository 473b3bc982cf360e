/*
 * Posts the installed version name to "update/version" and reacts to the reply according to who
 * asked: the home screen, an automatic settings check or a manual settings check. with() builds a
 * fresh detector each time, and that detector reads the version name from PackageManager, using
 * "0.0" if the lookup fails. Each check gives a new AppCheckCallback its caller type. The callback
 * parses the reply with Gson, decides from the code whether a newer version exists, and then shows
 * a dialog, a toast or hint text depending on the type.
 */
package com.zensario.mobile.weifan.activity.update;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zensario.mobile.weifan.dialog.MyDialog;
import com.zensario.mobile.weifan.response.UpdateResponse;
import com.zensario.mobile.weifan.utils.LogUtils;
import com.zensario.mobile.weifan.utils.PrefUtils;
import com.zensario.mobile.weifan.utils.ToastUtils;
import com.zensario.mobile.weifan.utils.VolleyUtils;

import java.util.HashMap;

import org.json.JSONException;

/**
 * 自动检查更新的行为收敛
 */
public class AppUpdateDetector {

    /**
     * Only the home and manual types open the update dialog. Only the manual type toasts an error
     * message, and the automatic settings type just updates the hint text.
     */
    private static final int UPDATE_AUTO_AT_HOME = 0;
    private static final int UPDATE_AUTO_AT_SETTING = 1;
    private static final int UPDATE_MANUAL_AT_SETTING = 2;

    private Context context;
    private String versionName = "0.0";

    private AppUpdateDetector(Context context) {
        this.context = context;
        initVersionName();
    }

    public static AppUpdateDetector with(Context context) {
        return new AppUpdateDetector(context);
    }

    /**
     * 设置页面检查更新
     */
    public void checkNewestVersion(boolean showDialog, TextView hintView) {
        HashMap<String, String> param = new HashMap<>();
        param.put("version", versionName);

        // A manual check goes through postShowLoading on a context-bound VolleyUtils; an automatic
        // settings check uses the static post.
        if (showDialog) {
            VolleyUtils.with(context).postShowLoading("update/version", param,
                    new AppCheckCallback(UPDATE_MANUAL_AT_SETTING, hintView));
        } else {
            VolleyUtils.post("update/version", param,
                    new AppCheckCallback(UPDATE_AUTO_AT_SETTING, hintView));
        }
    }

    /**
     * 仅主页自动检查更新
     */
    public void checkNewestVersion() {
        HashMap<String, String> param = new HashMap<>();
        param.put("version", versionName);
        // The home check has no hint view, so the callback is built from the context.
        VolleyUtils.post("update/version", param,
                new AppCheckCallback(UPDATE_AUTO_AT_HOME, context));
    }

    public String getVersionName() {
        return versionName;
    }

    /**
     * The condition holds at construction because the field starts as "0.0". Any failure in the
     * lookup, such as the package not being found, keeps "0.0".
     */
    private String initVersionName() {
        if (TextUtils.isEmpty(versionName) || versionName.equals("0.0")) {
            try {
                PackageManager pm = context.getPackageManager();
                PackageInfo packageInfo = pm.getPackageInfo(
                        context.getApplicationContext().getPackageName(), 0);

                versionName = packageInfo.versionName;
            } catch (Exception e) {
                versionName = "0.0";
            }
        }
        return versionName;
    }

    private static class AppCheckCallback extends VolleyUtils.Callback {

        private TextView hintView;
        private Context context;

        private int type = UPDATE_AUTO_AT_HOME;

        AppCheckCallback(int type, TextView hintView) {
            this.type = type;
            // The context is taken from hintView, so this constructor needs a non-null view.
            this.context = hintView.getContext();
            this.hintView = hintView;
        }

        AppCheckCallback(int type, Context context) {
            this.type = type;
            this.context = context;
            this.hintView = null;
        }

        @Override
        public void onResponse(String response) throws JSONException {
            UpdateResponse updateResponse = new Gson().fromJson(response, UpdateResponse.class);
            int code = updateResponse.getCode();

            // A code of 8000 or below means the reply carries update data, except 1012 and 1016,
            // which return without any UI change; anything above 8000 is shown as a message.
            if (code <= 8000) {
                switch (code){
                    case 1012:
                    case 1016:{
                        return;
                    }
                }

                showUpdateDialog(updateResponse);

                if (hintView != null) {
                    hintView.setText("新版发布，立即更新");
                }
            } else {
                String message = updateResponse.getMessage();

                if (type == UPDATE_MANUAL_AT_SETTING) {
                    ToastUtils.showToast(context, message);
                }

                if (hintView != null) {
                    hintView.setText(message);
                }
            }
        }

        private void showUpdateDialog(final UpdateResponse updateResponse) {
            UpdateResponse.DataBean info = updateResponse.getData();
            if (info != null) {
                // Only the exact string "1" marks a forced update; any other value is optional.
                boolean isForce = info.getIsforce().equals("1");
                String newestVersion = info.getVersion();

                // 如果是非强制更新的新版，
                // 主页自动检查更新不重复提示相同的新版本
                if (type == UPDATE_AUTO_AT_HOME && !isForce) {
                    // The preference key is the version string itself. For example, the first home
                    // reply for version 2.1.0 stores a marker, and later home checks for 2.1.0
                    // skip the dialog.
                    if (!TextUtils.isEmpty(PrefUtils.getString(context, newestVersion, ""))) {
                        LogUtils.d("非强制更新，在主页忽略该版本的自动弹窗提示：" + newestVersion);
                        return;
                    }

                    // The marker is written before the dialog is shown, so each optional version
                    // is offered at most once on the home screen.
                    PrefUtils.putString(context, newestVersion, "found newest version");
                }

                // The automatic settings type never opens a dialog; it only changes the hint text.
                if (type == UPDATE_AUTO_AT_HOME || type == UPDATE_MANUAL_AT_SETTING) {
                    MyDialog updateDialog;

                    if (TextUtils.isEmpty(info.getMessage())) {
                        updateDialog = new MyDialog(context, "版本更新 " + newestVersion, isForce);
                    } else {
                        updateDialog = new MyDialog(context, info.getMessage(),
                                "版本更新 " + newestVersion, isForce);
                    }

                    updateDialog.show();
                }
            }
        }
    }
}
