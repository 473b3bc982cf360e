/*
 * Runs a member page that shows the member's name, avatar, VIP level, per-status order counts and
 * credit balances, and sends taps on its entries to other activities. initView inflates the
 * layout, binds the views through ButterKnife and registers with EventBus; initData fills the
 * header from values cached in Constants. Each onResume, and each refresh event, calls
 * getUserData, which posts to member/index and writes the parsed response into the views and back
 * into the cache. The parsed response is kept in userIndexResponse so onClick can read the
 * member's store when opening shop screens. A failure with code 1005 clears the saved login, shows
 * fallback header values and makes every tap inside more_container lead to the login screen.
 */
package com.zensario.mobile.weifan.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.activity.message.MessageHomeActivity;
import com.zensario.mobile.weifan.activity.more.FeatureActivity;
import com.zensario.mobile.weifan.activity.more.MyCollectActivity;
import com.zensario.mobile.weifan.activity.more.OnlineHelpActivity;
import com.zensario.mobile.weifan.activity.more.ProblemFankui;
import com.zensario.mobile.weifan.activity.more.RechargeWeiBiActivity;
import com.zensario.mobile.weifan.activity.more.RewardStrategyActivity;
import com.zensario.mobile.weifan.activity.more.VipPrivilegeActivity;
import com.zensario.mobile.weifan.activity.more.assets.AssetsDetailActivity;
import com.zensario.mobile.weifan.activity.more.assets.AssetsWeibiActivity;
import com.zensario.mobile.weifan.activity.more.gathering.MyPayQrCodeActivity;
import com.zensario.mobile.weifan.activity.more.getmoney.GetMoneyMainForPerson;
import com.zensario.mobile.weifan.activity.more.order.AftermarketActivity;
import com.zensario.mobile.weifan.activity.more.order.OrderListActivity;
import com.zensario.mobile.weifan.activity.more.setting.MySetting;
import com.zensario.mobile.weifan.activity.more.setting.MySettingInfoHead;
import com.zensario.mobile.weifan.activity.more.setting.MySettingShared;
import com.zensario.mobile.weifan.activity.more.shop.ApplyShopBasic;
import com.zensario.mobile.weifan.activity.more.shop.ApplyShopFailed;
import com.zensario.mobile.weifan.activity.more.shop.BossShop;
import com.zensario.mobile.weifan.base.BaseFragment;
import com.zensario.mobile.weifan.common.MyApplication;
import com.zensario.mobile.weifan.common.StatusBar;
import com.zensario.mobile.weifan.config.Constants;
import com.zensario.mobile.weifan.config.MessageConst;
import com.zensario.mobile.weifan.module.invest.activity.InvestMainActivity;
import com.zensario.mobile.weifan.response.UserIndexResponse;
import com.zensario.mobile.weifan.utils.DialogUtils;
import com.zensario.mobile.weifan.utils.ImageUtils;
import com.zensario.mobile.weifan.utils.LogUtils;
import com.zensario.mobile.weifan.utils.ToastUtils;
import com.zensario.mobile.weifan.utils.UIUtils;
import com.zensario.mobile.weifan.utils.VolleyUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Depends on BaseFragment's activity and rootView fields; the view fields below are
 * package-private so MoreFragment$$ViewBinder, in the same package, can assign them directly.
 */
public class MoreFragment extends BaseFragment {
    @Bind(R.id.user_message)
    ImageView mIvMessage;
    @Bind(R.id.iv_setting)
    ImageView mIvSetting;
    @Bind(R.id.iv_user_icon)
    SimpleDraweeView mIvUserIcon;
    @Bind(R.id.tv_user_name)
    TextView mTvUserName;
    @Bind(R.id.tv_vip)
    TextView mTvVip;
    /**
     * Root container whose whole view tree goToLoginIfClick rewires after a 1005 failure.
     */
    @Bind(R.id.more_container)
    View more_container;
    @Bind(R.id.tv_my_account)
    TextView tv_my_account;
    /**
     * Count badges for the order-status buttons tvWaitPay, tvWaitSend, tvWaitReceive and
     * tvWaitComm, in that order; each is visible only while its count is above zero.
     */
    @Bind(R.id.text_number_1)
    TextView text_number_1;
    @Bind(R.id.text_number_2)
    TextView text_number_2;
    @Bind(R.id.text_number_3)
    TextView text_number_3;
    @Bind(R.id.text_number_4)
    TextView text_number_4;
    @Bind(R.id.tv_wait_pay)
    TextView tvWaitPay;
    @Bind(R.id.tv_wait_send)
    TextView tvWaitSend;
    @Bind(R.id.tv_wait_receive)
    TextView tvWaitReceive;
    @Bind(R.id.tv_wait_comm)
    TextView tvWaitComm;
    @Bind(R.id.tv_service)
    TextView tvService;

    /**
     * Balance labels filled as raw strings from the mycredit part of the member/index response;
     * they keep whatever they showed until a response containing mycredit arrives.
     */
    @Bind(R.id.tv_mine_total_jifen)
    TextView tvTotalcredit;
    @Bind(R.id.tv_mine_today_jifen)
    TextView tvDaycredit;
    @Bind(R.id.tv_mine_today_money)
    TextView tvDayWebill;
    @Bind(R.id.tv_mine_webill)
    TextView tvTotalWebill;
    @Bind(R.id.tv_mine_cun)
    TextView tvTotalNumbie;
    /**
     * Last parsed member/index response; null until the first success, which is why onClick checks
     * it before reading the store. A 1005 failure does not clear it.
     */
    private UserIndexResponse userIndexResponse;

    @Override
    public View initView() {
        View mView = View.inflate(activity, R.layout.fragment_more, null);
        // Fills every @Bind field and attaches the @OnClick handler; every field access elsewhere
        // in this class depends on it having run.
        ButterKnife.bind(this, mView);
        // EventBus throws if the same object registers twice, so this check lets initView run
        // again for this fragment without failing; onEvent's unregister branch uses the mirror
        // check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, so the header, counts and balances are renewed each time the
        // fragment comes back to the foreground.
        getUserData();
    }

    @Override
    public void initData() {
        StatusBar.setTransparentForImageViewInFragment(activity, rootView.findViewById(R.id.more_status_bar_offset));

        // Shows the cached name and avatar at once; getUserData replaces them when its response
        // arrives. An empty cached avatar leaves the image view unchanged.
        mTvUserName.setText(Constants.getUserName());

        String avatarUrl = Constants.getUserAvatar();
        if (!TextUtils.isEmpty(avatarUrl)) {
            ImageUtils.loadUrl(mIvUserIcon, avatarUrl);
        }
    }

    /**
     * 获取个人数据
     */
    private void getUserData() {
        // Both callback methods write straight into the bound views, so they assume the views are
        // still bound when the answer arrives.
        VolleyUtils.post("member/index", new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                userIndexResponse = new Gson().fromJson(jsonObject.toString(), UserIndexResponse.class);
                // Member, order and mycredit are each null-checked on their own, so a response
                // missing one part still updates the others.
                UserIndexResponse.DataBean.MemberBean member = userIndexResponse.getData().getMember();
                if (member != null) {
                    if (member.getLevel() != null) {
                        mTvVip.setText(member.getLevel().getLevelname());
                    }
                    String nickname = member.getNickname();
                    // The cache is only rewritten when the server name differs from the cached
                    // one, while the label is always set to a present name.
                    if (nickname != null) {
                        if (!nickname.equals(Constants.getUserName())) {
                            Constants.setUserName(nickname);
                        }
                        mTvUserName.setText(nickname);
                    }
                    String avatarUrl = member.getAvatar();
                    // Relative avatar paths get the image base prepended: with a base of B,
                    // "a.jpg" becomes B + "a.jpg", while a path already starting with B is kept as
                    // is.
                    if (!avatarUrl.startsWith(Constants.baseImaUrl())) {
                        avatarUrl = Constants.baseImaUrl() + avatarUrl;
                    }
                    // The cache is rewritten and the image reloaded only when the full URL differs
                    // from the cached one, so repeated resumes with the same avatar do not reload
                    // it.
                    if (!avatarUrl.equals(Constants.getUserAvatar())) {
                        Constants.setUserAvatar(avatarUrl);
                        ImageUtils.loadUrl(mIvUserIcon, avatarUrl);
                    }
                }
                UserIndexResponse.DataBean.OrderBean order = userIndexResponse.getData().getOrder();
                if (order != null){

                    // Each count arrives as a string: above zero, the button gets its highlighted
                    // top icon and the badge shows the string unchanged; otherwise the plain icon
                    // and a hidden badge. For example all0 = "3" shows badge 3 on tvWaitPay, while
                    // "0" hides it.
                    if (Integer.parseInt(order.getAll0())>0){
                        UIUtils.setTopDrawable(tvWaitPay,R.drawable.wait_pay_red);
                        text_number_1.setVisibility(View.VISIBLE);
                        text_number_1.setText(order.getAll0());
                    }else {
                        UIUtils.setTopDrawable(tvWaitPay,R.drawable.mine_payment);
                        text_number_1.setVisibility(View.GONE);
                    }

                    if (Integer.parseInt(order.getAll1())>0){
                        UIUtils.setTopDrawable(tvWaitSend,R.drawable.wait_send_red);
                        text_number_2.setVisibility(View.VISIBLE);
                        text_number_2.setText(order.getAll1());
                    }else {
                        UIUtils.setTopDrawable(tvWaitSend,R.drawable.wait_send_black);
                        text_number_2.setVisibility(View.GONE);
                    }

                    // Same rule for the receive count; setting the badge before the icon here has
                    // no effect on the result.
                    if (Integer.parseInt(order.getAll2())>0){
                        text_number_3.setVisibility(View.VISIBLE);
                        text_number_3.setText(order.getAll2());
                        UIUtils.setTopDrawable(tvWaitReceive,R.drawable.wait_receive);
                    }else {
                        UIUtils.setTopDrawable(tvWaitReceive,R.drawable.mine_nor_wait_receive);
                        text_number_3.setVisibility(View.GONE);
                    }

                    if (Integer.parseInt(order.getAll3())>0){
                        UIUtils.setTopDrawable(tvWaitComm,R.drawable.mine_sel_wait_assess);
                        text_number_4.setVisibility(View.VISIBLE);
                        text_number_4.setText(order.getAll3());
                    }else {
                        UIUtils.setTopDrawable(tvWaitComm,R.drawable.mine_nor_wait_advice);
                        text_number_4.setVisibility(View.GONE);
                    }
                }

                // Values go to the labels unparsed, so each label shows the string exactly as the
                // server sent it.
                UserIndexResponse.DataBean.MycreditBean mycredit = userIndexResponse.getData().getMycredit();
                if (mycredit != null){
                    String totalcredit1 = mycredit.getTotalcredit1();
                    tvTotalcredit.setText(totalcredit1);
                    String daycredit1 = mycredit.getDaycredit1();
                    tvDaycredit.setText(daycredit1);
                    String daycredit2 = mycredit.getDaycredit2();
                    tvDayWebill.setText(daycredit2);
                    String credit2 = mycredit.getCredit2();
                    tvTotalWebill.setText(credit2);
                    String numbie = mycredit.getNumbie();
                    tvTotalNumbie.setText(numbie);
                }
            }

            @Override
            public void onFailure(JSONObject jsonObject) {
                // Only this code gets the local handling below; any other failure goes to the
                // Callback's own onFailure.
                if (jsonObject.optInt("code") == 1005) {
                    // saveLoginData(null) runs only while logged in, so a 1005 on later resumes
                    // does not call it again.
                    if (MyApplication.isLogin()) {
                        MyApplication.saveLoginData(null);
                    }
                    LogUtils.d(getClass().getName() + "此接口，在被挤掉线后不应该跳转登录页");
                    // The failure body itself may carry nickname and level; when either is absent
                    // the header falls back to a fixed label.
                    String nickname = jsonObject.optString("nickname");
                    if (TextUtils.isEmpty(nickname)) {
                        mTvUserName.setText("游客");
                    } else {
                        mTvUserName.setText(nickname);
                    }
                    // Resets the avatar view to the bundled default and clears the cached
                    // Constants avatar, so a later load shows the member's image again.
                    mIvUserIcon.setImageResource(R.drawable.mine_head1);
                    Constants.setUserAvatar("");
                    JSONObject level = jsonObject.optJSONObject("level");
                    if (level != null) {
                        mTvVip.setText(level.optString("levelname"));
                    } else {
                        mTvVip.setText("游客");
                    }
                    // Runs on every 1005 failure; views whose listeners were already replaced
                    // simply get a new login listener.
                    goToLoginIfClick(more_container);
                } else {
                    super.onFailure(jsonObject);
                }
            }
        });
    }

    /**
     * Walks the tree depth first: it sets a login listener on the view itself, then recurses into
     * each child of a ViewGroup, and a non-group view ends the recursion. A view holds one click
     * listener, so the onClick handlers attached by the binder inside this tree are replaced and
     * every tap there leads to login.
     */
    private void goToLoginIfClick(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIUtils.goToLogin();
            }
        });
        if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            int count = vg.getChildCount();
            for (int i = 0; i < count; i++) {
                goToLoginIfClick(vg.getChildAt(i));
            }
        }
    }

    @OnClick({R.id.pay_qr_code, R.id.tv_my_invest, R.id.tv_my_share, R.id.rl_my_reward, R.id.tv_jifen_recharge,
            R.id.rl_mine_today_jifen, R.id.rl_mine_today_money, R.id.rl_mine_total_jifen, R.id.rl_mine_webill, R.id.rl_mine_cun,
            R.id.tv_wait_receive, R.id.tv_wait_pay, R.id.rl_my_order, R.id.tv_wait_comm, R.id.tv_wait_send,R.id.tv_service,
            R.id.tv_my_collect, R.id.tv_my_help, R.id.tv_my_sevice, R.id.tv_my_fankui, R.id.rl_my_zone, R.id.tv_my_shop,R.id.tv_my_account,
            R.id.iv_user_icon, R.id.iv_setting, R.id.user_message, R.id.tv_vip_container, R.id.tv_user_name})
    public void onClick(View view) {
        // Dispatches on the tapped view's id; most cases just start an activity from the host
        // activity, while order, asset and shop entries pass extra data or go through helper
        // launchers.
        switch (view.getId()) {
            case R.id.pay_qr_code:
                activity.startActivity(new Intent(activity, MyPayQrCodeActivity.class));
                break;
            case R.id.tv_jifen_recharge:
                activity.startActivity(new Intent(activity, RechargeWeiBiActivity.class));
                break;
            case R.id.tv_my_invest:
                activity.startActivity(new Intent(activity, InvestMainActivity.class));
                break;
            case R.id.tv_my_share:
                activity.startActivity(new Intent(activity, MySettingShared.class));
                break;
            case R.id.tv_my_collect:
                activity.startActivity(new Intent(activity, MyCollectActivity.class));
                break;
            case R.id.tv_my_sevice:
                DialogUtils.callPhone(activity, "400-0000-000");
                break;
            case R.id.tv_my_help:
                activity.startActivity(new Intent(activity, OnlineHelpActivity.class));
                break;
            case R.id.iv_user_icon:
                activity.startActivity(new Intent(activity, MySettingInfoHead.class));
                break;
            case R.id.iv_setting:
                activity.startActivity(new Intent(activity, MySetting.class));
                break;
            case R.id.user_message:
                activity.startActivity(new Intent(activity, MessageHomeActivity.class));
                break;
            case R.id.tv_vip_container:
                activity.startActivity(new Intent(activity, VipPrivilegeActivity.class));
                break;
            case R.id.tv_service:
                activity.startActivity(new Intent(activity, AftermarketActivity.class));
                break;

            case R.id.rl_my_reward:
                activity.startActivity(new Intent(activity, RewardStrategyActivity.class));
                break;
            case R.id.tv_my_account:
                activity.startActivity(new Intent(activity, GetMoneyMainForPerson.class));
                break;
            case R.id.rl_mine_total_jifen:
                AssetsDetailActivity.launchTotalJifenDetail(activity);
                break;
            case R.id.rl_mine_today_jifen:
                AssetsDetailActivity.launchTodayJifenDetail(activity);
                break;
            case R.id.rl_mine_today_money:
                activity.startActivity(new Intent(activity,AssetsWeibiActivity.class));
                break;
            case R.id.rl_mine_webill:
                AssetsDetailActivity.launchWeibiDetail(activity);
                break;
            case R.id.rl_my_order:
                // The full order list gets only the ORDER_PERSON type extra, with no status index.
                Intent intent = new Intent(activity, OrderListActivity.class);
                intent.putExtra("orderType", MyOrderFragment.ORDER_PERSON);
                activity.startActivity(intent);
                break;
            case R.id.tv_wait_pay:
                // The four status buttons pass indexes 1 to 4, in the same order as the counts
                // all0 to all3 shown on their badges in getUserData, each with ORDER_PERSON and an
                // empty last argument.
                OrderListActivity.launch(activity, 1, MyOrderFragment.ORDER_PERSON, "");
                break;
            case R.id.tv_wait_send:
                OrderListActivity.launch(activity, 2, MyOrderFragment.ORDER_PERSON, "");
                break;
            case R.id.tv_wait_receive:
                OrderListActivity.launch(activity, 3, MyOrderFragment.ORDER_PERSON, "");
                break;
            case R.id.tv_wait_comm:
                OrderListActivity.launch(activity, 4, MyOrderFragment.ORDER_PERSON, "");
                break;
            case R.id.rl_my_zone:
                Intent intent1 = new Intent(activity, FeatureActivity.class);
                // Before the first successful load, or when the member has no store, the screen
                // still opens, with an empty storeid extra.
                UserIndexResponse.DataBean.StoreBean storeBean = null;
                if (userIndexResponse != null) {
                    storeBean = userIndexResponse.getData().getStore();
                }
                if (storeBean != null) {
                    intent1.putExtra("storeid", storeBean.getId());
                } else {
                    intent1.putExtra("storeid", "");
                }
                activity.startActivity(intent1);
                break;
            case R.id.tv_my_shop:
                UserIndexResponse.DataBean.StoreBean data = null;
                if (userIndexResponse != null) {
                    data = userIndexResponse.getData().getStore();
                }

                // A store known from the last response skips the status request and opens BossShop
                // directly, with FLAG_ACTIVITY_NEW_TASK like checkShopState's default branch;
                // otherwise checkShopState asks the server which screen to open.
                if (data != null) {
                    Intent bossShopIntent = new Intent(activity, BossShop.class);
                    bossShopIntent.putExtra("storeid", data.getId());
                    bossShopIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(bossShopIntent);
                } else {
                    checkShopState(activity);
                }
                break;
            case R.id.tv_my_fankui:
                activity.startActivity(new Intent(activity, ProblemFankui.class));
                break;
        }

    }

    /**
     * 检查用户店铺状态
     */
    public static void checkShopState(final Activity activity) {
        // Delegates with an empty store id, so a status that reaches the default branch opens
        // BossShop with an empty storeid.
        checkShopState(activity, "");
    }

    /**
     * 检查用户店铺状态
     */
    public static void checkShopState(final Activity activity, final String storeId) {
        // Only onSuccess is overridden, so a failed request gets the Callback's default handling.
        VolleyUtils.with(activity).postShowLoading("member/account/status", new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {//-10正在审核 -11审核失败 0基本信息 1开通成功.有店
                // optInt yields 0 when status is missing, which selects the ApplyShopBasic branch;
                // a missing data object makes getJSONObject throw the declared JSONException
                // instead.
                int status = jsonObject.getJSONObject("data").optInt("status");
                switch (status) {
                    case -11:
                        String errorMsg = "很抱歉，店铺申请失败！";
                        Object desc = jsonObject.getJSONObject("data").opt("desc");
                        // desc is read with opt, so any JSON type is accepted; its string form is
                        // appended after the fixed prefix only when it is non-empty.
                        if (desc != null && !TextUtils.isEmpty(desc.toString())) {
                            errorMsg = errorMsg + "原因：" + desc;
                        }
                        Intent failedIntent = new Intent(activity, ApplyShopFailed.class);
                        failedIntent.putExtra("msg", errorMsg);
                        activity.startActivity(failedIntent);
                        break;
                    case -10:
                        ToastUtils.showToast(activity, "亲，您的店铺正在审核中！");
                        break;
                    case 0:
                        activity.startActivity(new Intent(activity, ApplyShopBasic.class));
                        break;
                    // Any status other than -11, -10 and 0 opens BossShop with the caller's
                    // storeId, launched with FLAG_ACTIVITY_NEW_TASK.
                    default:
                        Intent bossShopIntent = new Intent(activity, BossShop.class);
                        bossShopIntent.putExtra("storeid", storeId);
                        bossShopIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(bossShopIntent);
                        break;
                }
            }
        });
    }


    @Subscribe
    public void onEvent(Message msg) {
        if (msg.what == MessageConst.MESSAGE_REFRESH_USER_INFO) {//刷新个人信息
            getUserData();
        } else if (msg.what == MessageConst.UNREGISTER_USER_EVENTBUS) {
            // Guarded like the register call in initView, so a repeated unregister event does
            // nothing; once unregistered, refresh events no longer reach this fragment until
            // initView registers it again.
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        }
    }

}
