/*
 * Runs the withdrawal screen for one investment: it loads the withdrawable balance, lets the user
 * pick one destination, loads the accounts for that destination, checks the typed amount and
 * submits the request. The field type is set by the destination buttons and then read by
 * applyCashMoney, the confirm branch and confirmCashMoney, so a destination must be chosen before
 * either request. The flow runs: fetchDataFromNetwork, then choose a destination, then
 * applyCashMoney fills the account list and default selection, then confirm, a confirmation alert,
 * and confirmCashMoney, which opens the history screen. Returning from an add-account screen
 * reloads the list for the current type.
 */
package com.zensario.mobile.weifan.module.invest.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.activity.more.alipay.AlipayBindActivity;
import com.zensario.mobile.weifan.activity.more.bankcard.BankCardAddActivity;
import com.zensario.mobile.weifan.base.BaseActivity;
import com.zensario.mobile.weifan.module.invest.bean.AlipayInfoBean;
import com.zensario.mobile.weifan.module.invest.bean.BankInfoBean;
import com.zensario.mobile.weifan.module.invest.bean.CashAvailableBean;
import com.zensario.mobile.weifan.utils.DialogUtils;
import com.zensario.mobile.weifan.utils.StringUtils;
import com.zensario.mobile.weifan.utils.ToastUtils;
import com.zensario.mobile.weifan.utils.VolleyUtils;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One listener serves every clickable view, and onClick dispatches on the view id.
 */
public class CashMainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request codes for the add-bank and bind-Alipay screens. onActivityResult does not check
     * them, so either return reloads the list for the current type.
     */
    private static final int REQUEST_ADD_BANK = 0;
    private static final int REQUEST_ADD_ALIPAY = 1;

    /**
     * Lower bound checked on confirm: an input of 0.5 is rejected and an input of 1 is accepted.
     */
    private static final int MIN_CASH_MONEY = 1;    //现金提现的最小额度

    /**
     * Sent as the "type" parameter to both the apply and submit endpoints. Because they are
     * compile-time constants, they can also serve as case labels in the confirm switch.
     */
    private static final String CASH_TO_PERSONAL = "0";     //提现到个人账户
    private static final String CASH_TO_WEIXIN = "1";       //提现到微信
    private static final String CASH_TO_BANK = "2";         //提现到银行卡
    private static final String CASH_TO_ALIPAY = "3";       //提现到支付宝

    /**
     * Null until a destination button is clicked.
     */
    private String type;
    private String investmentId;        //投资ID
    private List<BankInfoBean> bankData;        //银行卡列表
    private BankInfoBean selectBankInfo;       //当前选中的银行卡信息
    private List<AlipayInfoBean> alipayData;        //支付宝列表
    private AlipayInfoBean selectAlipayInfo;        //当前选中的支付宝信息

    /**
     * Stays 0 until the balance callback stores a value. Until then, every amount of at least
     * MIN_CASH_MONEY fails the upper-limit check.
     */
    private float availableCashMoney = 0;     //可提现的现金收益

    private TextView titleView;
    private TextView tipsView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invest_cash_main);

        // Views and listeners are bound before the id is read, so the title and back button work
        // even when the id is missing.
        initViews();

        investmentId = getIntent().getStringExtra("id");
        // With no id, investmentId becomes "0" and no balance is requested. availableCashMoney
        // therefore stays 0 and every confirm is refused by the upper-limit check.
        if (TextUtils.isEmpty(investmentId)) {
            this.investmentId = "0";
            ToastUtils.showToast(this, "获取提现信息失败");
        } else {
            fetchDataFromNetwork();
        }
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText("提现");
        tipsView = (TextView) findViewById(R.id.invest_cash_tips);

        findViewById(R.id.rl_left).setOnClickListener(this);
        findViewById(R.id.invest_cash_to_personal).setOnClickListener(this);
        findViewById(R.id.invest_cash_to_weixin).setOnClickListener(this);
        findViewById(R.id.invest_cash_to_alipay).setOnClickListener(this);
        findViewById(R.id.invest_cash_to_blank).setOnClickListener(this);
        findViewById(R.id.invest_cash_alipay_choose).setOnClickListener(this);
        findViewById(R.id.invest_cash_alipay_add).setOnClickListener(this);
        findViewById(R.id.invest_cash_bank_choose).setOnClickListener(this);
        findViewById(R.id.invest_cash_bank_add).setOnClickListener(this);
        findViewById(R.id.invest_cash_weixin_add).setOnClickListener(this);
        findViewById(R.id.invest_cash_confirm).setOnClickListener(this);

        // The amount input and the three account containers start hidden. The destination branches
        // in onClick make the relevant ones visible.
        findViewById(R.id.invest_cash_input_money).setVisibility(View.GONE);
        findViewById(R.id.invest_cash_bank_container).setVisibility(View.GONE);
        findViewById(R.id.invest_cash_weixin_container).setVisibility(View.GONE);
        findViewById(R.id.invest_cash_alipay_container).setVisibility(View.GONE);

        ((ImageView) findViewById(R.id.iv_title_left)).setImageResource(R.drawable.sign_back);

        // The right title icon opens the more menu for this investment, through the iv_title_right
        // case in onClick.
        ImageView moreView = (ImageView) findViewById(R.id.iv_title_right);
        moreView.setImageResource(R.drawable.mine_more);
        moreView.setOnClickListener(this);
    }

    private void fetchDataFromNetwork() {
        HashMap<String, String> params = new HashMap<>();
        params.put("investment_id", investmentId);
        VolleyUtils.with(this).postShowLoading("investment/withdrawals", params, new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                // The "data" object is turned back into a string so that Gson can map it onto
                // CashAvailableBean.
                String jsonStr = jsonObject.optJSONObject("data").toString();
                CashAvailableBean bean = new Gson().fromJson(jsonStr, CashAvailableBean.class);

                TextView tv = (TextView) findViewById(R.id.invest_cash_available_money);
                String balance = StringUtils.formatBalance(bean.getNowcredit2());
                tv.setText(balance);
                // The formatted text shown on screen is parsed back into a float, so the upper
                // limit used on confirm matches the value the user sees.
                availableCashMoney = Float.parseFloat(balance);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_left:      //返回
                finish();
                break;
            case R.id.iv_title_right:       //更多按钮
                DialogUtils.showMoreMenu(this, investmentId);
                break;
            // Each destination branch follows the same pattern. It records type, retitles the
            // screen, sets the tips, shows the amount input and confirm button, and hides all four
            // destination buttons so only one route stays active. It then loads that route's
            // accounts.
            case R.id.invest_cash_to_personal:      //提现到个人账户
                type = CASH_TO_PERSONAL;
                titleView.setText("提现到个人账户");
                tipsView.setText("说明\n\t1.提现金额不得超过当前总提现额\n\t2.可将收益转到个人账户，再用于平台消费");

                findViewById(R.id.invest_cash_input_money).setVisibility(View.VISIBLE);
                findViewById(R.id.invest_cash_confirm).setVisibility(View.VISIBLE);

                findViewById(R.id.invest_cash_to_personal).setVisibility(View.GONE);
                findViewById(R.id.invest_cash_to_weixin).setVisibility(View.GONE);
                findViewById(R.id.invest_cash_to_alipay).setVisibility(View.GONE);
                findViewById(R.id.invest_cash_to_blank).setVisibility(View.GONE);

                // The request is still sent for the personal account, but its callback returns
                // without parsing anything.
                applyCashMoney();
                break;
            case R.id.invest_cash_to_weixin:        //提现到微信
                type = CASH_TO_WEIXIN;
                titleView.setText("提现到微信");
                tipsView.setText("说明\n\t1.提现金额小于1000\n\t2.正常工作日2小时内提现到授权的微信");

                // Only this route shows the WeChat container. applyCashMoney parses no account
                // list for this type.
                findViewById(R.id.invest_cash_weixin_container).setVisibility(View.VISIBLE);
                findViewById(R.id.invest_cash_input_money).setVisibility(View.VISIBLE);
                findViewById(R.id.invest_cash_confirm).setVisibility(View.VISIBLE);

                findViewById(R.id.invest_cash_to_personal).setVisibility(View.GONE);
                findViewById(R.id.invest_cash_to_weixin).setVisibility(View.GONE);
                findViewById(R.id.invest_cash_to_alipay).setVisibility(View.GONE);
                findViewById(R.id.invest_cash_to_blank).setVisibility(View.GONE);

                applyCashMoney();
                break;
            case R.id.invest_cash_to_alipay:        //提现到支付宝账号
                type = CASH_TO_ALIPAY;
                titleView.setText("提现到支付宝");
                tipsView.setText("说明\n\t1.提现金额小于1000\n\t2.正常工作日2小时内提现到授权的支付宝");

                findViewById(R.id.invest_cash_input_money).setVisibility(View.VISIBLE);
                findViewById(R.id.invest_cash_confirm).setVisibility(View.VISIBLE);

                findViewById(R.id.invest_cash_to_personal).setVisibility(View.GONE);
                findViewById(R.id.invest_cash_to_weixin).setVisibility(View.GONE);
                findViewById(R.id.invest_cash_to_alipay).setVisibility(View.GONE);
                findViewById(R.id.invest_cash_to_blank).setVisibility(View.GONE);

                findViewById(R.id.invest_cash_alipay_container).setVisibility(View.VISIBLE);
                applyCashMoney();
                break;
            case R.id.invest_cash_to_blank:     //提现到银行卡
                type = CASH_TO_BANK;
                titleView.setText("提现到银行卡");
                tipsView.setText("说明\n\t1.提现金额大于1000\n\t2.正常工作日2小时内提现到绑定的银行卡");

                findViewById(R.id.invest_cash_input_money).setVisibility(View.VISIBLE);
                findViewById(R.id.invest_cash_confirm).setVisibility(View.VISIBLE);

                findViewById(R.id.invest_cash_to_personal).setVisibility(View.GONE);
                findViewById(R.id.invest_cash_to_weixin).setVisibility(View.GONE);
                findViewById(R.id.invest_cash_to_alipay).setVisibility(View.GONE);
                findViewById(R.id.invest_cash_to_blank).setVisibility(View.GONE);

                findViewById(R.id.invest_cash_bank_container).setVisibility(View.VISIBLE);

                applyCashMoney();
                break;
            // With no list loaded yet, or an empty one, the user is sent to add a card. Coming
            // back triggers onActivityResult, which reloads the list.
            case R.id.invest_cash_bank_choose:      //银行卡选择
                if (bankData == null || bankData.size() == 0) {
                    ToastUtils.showToast(this, "请先添加一个银行卡");
                    Intent intent = new Intent(this, BankCardAddActivity.class);
                    startActivityForResult(intent, REQUEST_ADD_BANK);
                } else {
                    DialogUtils.showOptionPicker(this, bankData, new DialogUtils.OptionPickerCallback() {
                        @Override
                        public void onOptionSelect(int index) {
                            // The picker gets bankData itself, so the index it returns addresses
                            // the same list.
                            setSelectBankInfo(bankData.get(index));
                        }
                    });
                }
                break;
            case R.id.invest_cash_alipay_choose:        //选择支付宝
                if (alipayData == null || alipayData.size() == 0) {
                    ToastUtils.showToast(this, "请先绑定一个支付宝账号");
                    Intent intent = new Intent(this, AlipayBindActivity.class);
                    startActivityForResult(intent, REQUEST_ADD_ALIPAY);
                } else {
                    DialogUtils.showOptionPicker(this, alipayData, new DialogUtils.OptionPickerCallback() {
                        @Override
                        public void onOptionSelect(int index) {
                            setSelectAlipayInfo(alipayData.get(index));
                        }
                    });
                }
                break;
            // The braces give each intent its own scope, so the name can be reused in the
            // neighbouring cases.
            case R.id.invest_cash_alipay_add:       //支付宝账号添加
                 {
                Intent intent = new Intent(this, AlipayBindActivity.class);
                startActivityForResult(intent, REQUEST_ADD_ALIPAY);
            }
                break;
            case R.id.invest_cash_bank_add:     //银行卡添加
                 {
                Intent intent = new Intent(this, BankCardAddActivity.class);
                startActivityForResult(intent, REQUEST_ADD_BANK);
            }
                break;
            // Checks run in order: empty, unparsable, below minimum, above available. Each failure
            // shows a toast and returns before any request. With 30.00 available, "abc" fails
            // parsing, "0.5" fails the minimum, "50" fails the maximum, and "20" reaches the
            // switch.
            case R.id.invest_cash_confirm:      //确认提现
                String inputMoney = ((TextView) findViewById(R.id.invest_cash_input_money)).getText().toString();
                if (TextUtils.isEmpty(inputMoney)) {
                    ToastUtils.showToast(this, "请先输入提现金额");
                    return;
                }
                float inputMoneyFloat;
                try {
                    inputMoneyFloat = Float.parseFloat(inputMoney);
                } catch (NumberFormatException e) {
                    ToastUtils.showToast(this, "请输入正确的提现金额");
                    return;
                }
                if (inputMoneyFloat < MIN_CASH_MONEY) {
                    ToastUtils.showToast(this, "最低提现金额为￥" + StringUtils.formatBalance(MIN_CASH_MONEY));
                    return;
                }
                if (inputMoneyFloat > availableCashMoney) {
                    ToastUtils.showToast(this, "最多可提现金额为￥" + StringUtils.formatBalance(availableCashMoney));
                    return;
                }

                // For the routes with an account, nothing is sent until the user answers yes in
                // the confirmation alert.
                switch (type) {
                    case CASH_TO_PERSONAL:
                        DialogUtils.showAlert(activity, "确认提现￥" + inputMoney + "到个人账户吗？", new DialogUtils.AlertCallback() {
                            @Override
                            public void onYes() {
                                // The personal-account route sends "0" as the account id.
                                confirmCashMoney("0", inputMoney);
                            }
                        });
                        break;
                    case CASH_TO_WEIXIN:
                        break;
                    case CASH_TO_ALIPAY:
                        // The selection is null when the Alipay list has not loaded or came back
                        // empty.
                        if (selectAlipayInfo == null) {
                            ToastUtils.showToast(this, "请先绑定一个支付宝账号");
                            return;
                        }
                        DialogUtils.showAlert(activity, "确认提现￥" + inputMoney + "到支付宝账号“" + selectAlipayInfo.toString() + "”吗？", new DialogUtils.AlertCallback() {
                            @Override
                            public void onYes() {
                                // The Alipay id is turned into a String with String.valueOf,
                                // because confirmCashMoney takes a String.
                                confirmCashMoney(String.valueOf(selectAlipayInfo.getId()), inputMoney);
                            }
                        });
                        break;
                    case CASH_TO_BANK:
                        if (selectBankInfo == null) {
                            ToastUtils.showToast(this, "请先添加一个银行卡");
                            return;
                        }
                        DialogUtils.showAlert(activity, "确认提现￥" + inputMoney + "到银行卡账号“" + selectBankInfo.toString() + "”吗？", new DialogUtils.AlertCallback() {
                            @Override
                            public void onYes() {
                                // The bank id goes straight into confirmCashMoney's String
                                // parameter.
                                confirmCashMoney(selectBankInfo.getId(), inputMoney);
                            }
                        });
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * 设置选中的支付宝信息
     */
    private void setSelectAlipayInfo(AlipayInfoBean bean) {
        // The same toString text appears on the chooser and in the confirm alert.
        selectAlipayInfo = bean;
        ((TextView) findViewById(R.id.invest_cash_alipay_choose)).setText(bean.toString());
    }

    /**
     * 设置选中的银行卡信息
     */
    private void setSelectBankInfo(final BankInfoBean bean) {
        selectBankInfo = bean;
        ((TextView) findViewById(R.id.invest_cash_bank_choose)).setText(bean.toString());
    }

    /**
     * 申请提现，获取当前提现方式对应的账户列表
     */
    private void applyCashMoney() {
        // Sends the current type and investment id. For the Alipay and bank routes, it fills the
        // matching list and picks a default entry.
        HashMap<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("investment_id", investmentId);
        VolleyUtils.with(this).postShowLoading("investment/withdrawals/apply", params, new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                // The personal account has no account list to parse.
                if (type.equals(CASH_TO_PERSONAL)) {
                    return;
                }

                // Both the Alipay and bank routes read the same "member_bank" array. If "data" or
                // the array is missing, getJSONObject or getJSONArray throws JSONException, which
                // the callback declares.
                String bankJsonStr = jsonObject.getJSONObject("data").getJSONArray("member_bank").toString();

                if (type.equals(CASH_TO_ALIPAY)) {      //支付宝信息

                    // The TypeToken keeps the element type, so Gson builds AlipayInfoBean objects
                    // and not generic maps.
                    alipayData = new Gson().fromJson(bankJsonStr, new TypeToken<List<AlipayInfoBean>>() {
                    }.getType());
                    // An empty list replaces the old one, but the previous selection and chooser
                    // text stay as they were.
                    if (alipayData.size() == 0) {
                        return;
                    }

                    // The first entry is selected, then each entry flagged is_default "1" replaces
                    // it, so the last flagged one wins. For [A, B(1), C(1)], C ends up selected;
                    // with no flags, A stays selected.
                    setSelectAlipayInfo(alipayData.get(0));
                    for (AlipayInfoBean bean : alipayData) {
                        if ("1".equals(bean.getIs_default())) {
                            setSelectAlipayInfo(bean);
                        }
                    }

                }
                // This is a separate if rather than else-if, but the type values exclude each
                // other, so at most one branch runs.
                if (type.equals(CASH_TO_BANK)) {        //银行卡信息
                    bankData = new Gson().fromJson(bankJsonStr, new TypeToken<List<BankInfoBean>>() {
                    }.getType());
                    if (bankData.size() == 0) {
                        return;
                    }

                    setSelectBankInfo(bankData.get(0));
                    for (BankInfoBean bean : bankData) {
                        if ("1".equals(bean.getIs_default())) {
                            setSelectBankInfo(bean);
                        }
                    }
                }
            }
        });
    }

    /**
     * 提交已经设置好的提现申请
     *
     * @param bank_id 提现账户ID
     * @param money   提现金额
     */
    private void confirmCashMoney(String bank_id, final String money) {
        // Sends the amount exactly as the user typed it, not the parsed float.
        HashMap<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("bank_id", bank_id);
        params.put("investment_id", investmentId);
        params.put("money", money);
        VolleyUtils.with(this).postShowLoading("investment/withdrawals/with", params, new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                // On success, the history screen for the same investment opens, and this screen
                // finishes so Back does not return to the filled-in form.
                ToastUtils.showToast("提现申请已提交，请等待处理！");

                Intent intent = new Intent(activity, CashHistoryActivity.class);
                intent.putExtra("id", investmentId);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads for any request or result code using the current type, so an account added on
        // the other screen shows up with its default selection.
        applyCashMoney();
    }
}
