/*
 * Shows the membership privilege page in BrowserActivity with a native bottom button that opens
 * VipPayActivity. On creation it registers a JavaScript bridge named "AndroidToast" and requests
 * "member/level"; the reply decides whether the button offers an upgrade, offers a renewal or is
 * hidden. Page script can call upgrade(type) to change the type later passed to VipPayActivity.
 * When the start page finishes loading, the token is handed to the page's initParams function.
 */
package com.zensario.mobile.weifan.activity.webview;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.activity.BrowserActivity;
import com.zensario.mobile.weifan.activity.more.VipPayActivity;
import com.zensario.mobile.weifan.base.BaseJsBridge;
import com.zensario.mobile.weifan.config.Constants;
import com.zensario.mobile.weifan.response.more.VIPStateResponse;
import com.zensario.mobile.weifan.utils.LogUtils;
import com.zensario.mobile.weifan.utils.VolleyUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * vip特权
 */
public class VipPrivilegeActivity extends BrowserActivity {


    /**
     * Starts as "1", is replaced by whatever the page passes to the bridge's upgrade method, and
     * is sent as the "type" extra when the button is clicked.
     */
    private String type = "1";
    private TextView tvVipUpgrade;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Page script reaches MyJsBridge under the name AndroidToast.
        browser.addJsBridge("AndroidToast", new MyJsBridge(this));

        checkMemberLevel();
    }

    @Override
    protected String getTitleText() {
        return "会员特权";
    }

    @Override
    protected String getUrl() {
        return Constants.VipPrivilege;
    }

    @Override
    protected View getBottomView() {
        View view = View.inflate(this, R.layout.layout_vip_privilege_bottom, null);
        // Kept in a field so the member/level reply can later show, hide or relabel the button.
        tvVipUpgrade = (TextView) view.findViewById(R.id.tv_vip_upgrade);
        tvVipUpgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, VipPayActivity.class);
                intent.putExtra("type", type);
                startActivity(intent);
            }
        });
        return view;
    }

    private void checkMemberLevel() {
        VolleyUtils.post("member/level", new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject response) throws JSONException {
                VIPStateResponse info = new Gson().fromJson(response.toString(), VIPStateResponse.class);
                VIPStateResponse.DataBean data = info.getData();
                // Level "0" always shows the upgrade label. Any other level hides the button when
                // time is empty or "0" and otherwise shows the renew label; for example, level "2"
                // with time "0" hides it.
                switch (data.getLevel()){
                    //普通用户
                    case "0":
                        tvVipUpgrade.setVisibility(View.VISIBLE);
                        tvVipUpgrade.setText("立即升级");
                        break;
                    //会员
                    default:
                        if (TextUtils.isEmpty(data.getTime())){
                            tvVipUpgrade.setVisibility(View.GONE);
                        }else if (data.getTime().equals("0")){
                            tvVipUpgrade.setVisibility(View.GONE);
                        }else {
                            tvVipUpgrade.setVisibility(View.VISIBLE);
                            tvVipUpgrade.setText("立即续费");
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Limiting this to the start page means navigating to other pages inside the web view does
        // not call initParams again.
        if (isStartPage(url)) {
            browser.evalJs("initParams('" + Constants.getToken() + "');");
        }
        super.onPageFinished(view, url);
    }


    private static class MyJsBridge extends BaseJsBridge {

        private VipPrivilegeActivity activity;

        MyJsBridge(VipPrivilegeActivity activity) {
            super(activity);
            this.activity = activity;
        }

        @JavascriptInterface
        public void upgrade(String type) {
            LogUtils.v(TAG + "type=" + type);
            // Methods marked with JavascriptInterface run on a WebView background thread, not the
            // UI thread. The value stored here is read when the button is clicked.
            activity.type = type;
        }
    }
}
