/*
 * Membership privilege page shown in the shared browser screen, with a bottom button for
 * upgrading. onCreate registers a JavaScript bridge and asks the server for the member's level,
 * and the reply decides whether the button shows and what it says. The web page reports the chosen
 * upgrade type through the bridge's upgrade method, which overwrites the type field.
 * onPageFinished passes the token and member id to the page. Clicking the button checks the stored
 * level data and type, then requests an upgrade order and opens VipPayActivity with the order's
 * id, price and level name.
 */
package com.zensario.mobile.weifan.activity.more;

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
import com.zensario.mobile.weifan.activity.pay.VipPayActivity;
import com.zensario.mobile.weifan.base.BaseJsBridge;
import com.zensario.mobile.weifan.config.Constants;
import com.zensario.mobile.weifan.dialog.AlertDialog;
import com.zensario.mobile.weifan.response.more.VIPStateResponse;
import com.zensario.mobile.weifan.response.more.VIPUpdateResponse;
import com.zensario.mobile.weifan.utils.LogUtils;
import com.zensario.mobile.weifan.utils.ToastUtils;
import com.zensario.mobile.weifan.utils.VolleyUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class VipPrivilegeActivity extends BrowserActivity {
    private TextView tvVipUpgrade;
    /**
     * Level data from the last member/level reply; it stays null until that request succeeds,
     * which the button click checks.
     */
    private VIPStateResponse.DataBean data;
    /**
     * Upgrade type sent to the server and to the pay screen; it starts as "1" and is replaced
     * whenever the page calls the bridge's upgrade method.
     */
    private String type = "1";
    
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
    
    private void checkMemberLevel() {
        HashMap<String, String> params = new HashMap<>();
        params.put("mid", Constants.getMid());
        VolleyUtils.post("member/level", params, new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                VIPStateResponse vipStateResponse = new Gson().fromJson(jsonObject.toString(), VIPStateResponse.class);
                data = vipStateResponse.getData();
                // Level "0" shows the upgrade text and level "3" hides the button. Any other level
                // hides it when time is empty; otherwise it is shown, with the upgrade text when
                // time is "0" and the renew text for any other time.
                switch (data.getLevel()) {
                    case "0":
                        tvVipUpgrade.setVisibility(View.VISIBLE);
                        tvVipUpgrade.setText("立即升级");
                        break;
                    default:
                        if (data.getLevel().equals("3")) {
                            tvVipUpgrade.setVisibility(View.GONE);
                        } else {
                            if (TextUtils.isEmpty(data.getTime())) {
                                tvVipUpgrade.setVisibility(View.GONE);
                            } else {
                                tvVipUpgrade.setVisibility(View.VISIBLE);
                                if (data.getTime().equals("0"))
                                    tvVipUpgrade.setText("立即升级");
                                else
                                    tvVipUpgrade.setText("续费升级");
                            }
                        }
                        break;
                }
                
            }
            
        });
    }
    
    @Override
    protected View getBottomView() {
        // Builds the bottom bar and keeps tvVipUpgrade, which the level reply later shows, hides
        // and relabels.
        View view = View.inflate(this, R.layout.layout_vip_privilege_bottom, null);
        tvVipUpgrade = (TextView) view.findViewById(R.id.tv_vip_upgrade);
        tvVipUpgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data == null) {
                    ToastUtils.showToast("获取VIP信息失败！");
                    return;
                }
                // 永久VIP只能升级为城市代理人
                if (!"0".equals(data.getLevel()) && "0".equals(data.getTime()) && !"4".equals(type)) {
                    // For example, level "2" with time "0" and type "1" stops here with the
                    // dialog, while the same member with type "4" goes on to doVipUpgrade.
                    AlertDialog dialog = new AlertDialog(activity);
                    dialog.setMessageText("永久VIP会员只能升级为城市代理人！");
                    dialog.show();
                    return;
                }
                doVipUpgrade();
            }
        });
        return view;
    }
    
    private void doVipUpgrade() {
        HashMap<String, String> params = new HashMap<>();
        // levelid is fixed at "2"; only type varies, following what the page last reported.
        params.put("levelid", "2");
        params.put("type", type);
        VolleyUtils.with(this).postShowLoading("member/level/upgrade", params, new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                VIPUpdateResponse vipUpdateResponse = new Gson().fromJson(jsonObject.toString(), VIPUpdateResponse.class);
                VIPUpdateResponse.DataBean.OrderBean order = vipUpdateResponse.getData().getOrder();
                // 跳转到VIP购买界面
                Intent intent = new Intent(activity, VipPayActivity.class);
                intent.putExtra("type", type);
                // The order id is passed as a string and the price as returned; an empty level
                // name falls back to the generic VIP label.
                intent.putExtra("orderId", String.valueOf(order.getId()));
                intent.putExtra("price", order.getPrice());
                String level = vipUpdateResponse.getData().getLevel().getLevel();
                if (TextUtils.isEmpty(level))
                    level = "VIP会员";
                intent.putExtra("levelname", level);
                startActivity(intent);
            }
            
            @Override
            public void onFailure(int code, String msg) {
                // Server failures are shown to the user in a dialog with the server's message.
                AlertDialog dialog = new AlertDialog(activity);
                dialog.setMessageText(msg);
                dialog.show();
            }
        });
    }
    
    @Override
    public void onPageFinished(WebView view, String url) {
        if (isStartPage(url)) {
            // Only on the start page, the token and member id are passed into the page's
            // initParams function, each wrapped in single quotes inside the script string.
            browser.evalJs("initParams('" + Constants.getToken() + "','" + Constants.getMid() + "');");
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
            activity.type = type;
        }
    }
    
}
