/*
 * Connects MoreFragment's layout to the fragment. bind looks up each view by resource id inside
 * source, stores it in the matching field of target, and attaches click listeners that all forward
 * to target.onClick, which then acts on the tapped view's id. Some views get both a field and a
 * listener, some only a field, and the rest only a listener. unbind sets the same fields back to
 * null; the listeners attached in bind stay on their views. Every lookup is required, so a layout
 * missing any id named here makes bind throw, leaving fields assigned before that point set.
 */
package com.zensario.mobile.weifan.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zensario.mobile.weifan.R;

/**
 * The type bound lets this binder serve MoreFragment or a subclass, because it only touches fields
 * and the onClick method declared there; those members are package-private, which is what allows
 * the direct assignments from this class in the same package.
 */
public class MoreFragment$$ViewBinder<T extends com.zensario.mobile.weifan.fragment.MoreFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each listener is attached right after its lookup,
        // before the next reassignment, so it lands on the view just found.
        View view;
        // more_container is stored without a cast because its field is a plain View; the fragment
        // later rewires its whole subtree when a forced logout is reported.
        view = finder.findRequiredView(source, R.id.more_container, "field 'more_container'");
        target.more_container = view;
        // The description names both the field and the handler; findRequiredView puts it into the
        // exception message when source has no view with this id.
        view = finder.findRequiredView(source, R.id.tv_user_name, "field 'mTvUserName' and method 'onClick'");
        // castView converts the found View to the field's declared type, here TextView, and fails
        // with the given description if the layout's widget is a different class.
        target.mTvUserName = finder.castView(view, R.id.tv_user_name, "field 'mTvUserName'");
        // DebouncingOnClickListener drops a click that arrives while an earlier click from any
        // such listener is still pending on the main thread, so a fast double tap triggers the
        // handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The tapped view is passed on, and MoreFragment.onClick chooses its action from
                // that view's id, which is why every listener here can share one target method.
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.user_message, "field 'mIvMessage' and method 'onClick'");
        target.mIvMessage = finder.castView(view, R.id.user_message, "field 'mIvMessage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_setting, "field 'mIvSetting' and method 'onClick'");
        // mIvSetting and mIvMessage are ImageView fields, so castView checks the widget against
        // ImageView rather than TextView.
        target.mIvSetting = finder.castView(view, R.id.iv_setting, "field 'mIvSetting'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_user_icon, "field 'mIvUserIcon' and method 'onClick'");
        // mIvUserIcon is a Fresco SimpleDraweeView, so the iv_user_icon widget in the layout must
        // be that class or a subclass for this cast to succeed.
        target.mIvUserIcon = finder.castView(view, R.id.iv_user_icon, "field 'mIvUserIcon'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Field only, with no listener: getUserData writes the member's level name into it.
        view = finder.findRequiredView(source, R.id.tv_vip, "field 'mTvVip'");
        target.mTvVip = finder.castView(view, R.id.tv_vip, "field 'mTvVip'");
        view = finder.findRequiredView(source, R.id.tv_my_account, "field 'tv_my_account' and method 'onClick'");
        target.tv_my_account = finder.castView(view, R.id.tv_my_account, "field 'tv_my_account'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The four badge fields have no listeners; getUserData switches their visibility and text
        // from the order counts.
        view = finder.findRequiredView(source, R.id.text_number_1, "field 'text_number_1'");
        target.text_number_1 = finder.castView(view, R.id.text_number_1, "field 'text_number_1'");
        view = finder.findRequiredView(source, R.id.text_number_2, "field 'text_number_2'");
        target.text_number_2 = finder.castView(view, R.id.text_number_2, "field 'text_number_2'");
        view = finder.findRequiredView(source, R.id.text_number_3, "field 'text_number_3'");
        target.text_number_3 = finder.castView(view, R.id.text_number_3, "field 'text_number_3'");
        view = finder.findRequiredView(source, R.id.text_number_4, "field 'text_number_4'");
        target.text_number_4 = finder.castView(view, R.id.text_number_4, "field 'text_number_4'");
        // Each of the four order-status buttons gets a field, used for the top-icon swap in
        // getUserData, and a listener that opens the matching order list.
        view = finder.findRequiredView(source, R.id.tv_wait_pay, "field 'tvWaitPay' and method 'onClick'");
        target.tvWaitPay = finder.castView(view, R.id.tv_wait_pay, "field 'tvWaitPay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_wait_send, "field 'tvWaitSend' and method 'onClick'");
        target.tvWaitSend = finder.castView(view, R.id.tv_wait_send, "field 'tvWaitSend'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_wait_receive, "field 'tvWaitReceive' and method 'onClick'");
        target.tvWaitReceive = finder.castView(view, R.id.tv_wait_receive, "field 'tvWaitReceive'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_wait_comm, "field 'tvWaitComm' and method 'onClick'");
        target.tvWaitComm = finder.castView(view, R.id.tv_wait_comm, "field 'tvWaitComm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_service, "field 'tvService' and method 'onClick'");
        target.tvService = finder.castView(view, R.id.tv_service, "field 'tvService'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Ids and field names differ in this group: tv_mine_total_jifen fills tvTotalcredit,
        // tv_mine_today_money fills tvDayWebill and tv_mine_cun fills tvTotalNumbie; these pairs
        // must agree with the @Bind annotations on the fragment.
        view = finder.findRequiredView(source, R.id.tv_mine_total_jifen, "field 'tvTotalcredit'");
        target.tvTotalcredit = finder.castView(view, R.id.tv_mine_total_jifen, "field 'tvTotalcredit'");
        view = finder.findRequiredView(source, R.id.tv_mine_today_jifen, "field 'tvDaycredit'");
        target.tvDaycredit = finder.castView(view, R.id.tv_mine_today_jifen, "field 'tvDaycredit'");
        view = finder.findRequiredView(source, R.id.tv_mine_today_money, "field 'tvDayWebill'");
        target.tvDayWebill = finder.castView(view, R.id.tv_mine_today_money, "field 'tvDayWebill'");
        view = finder.findRequiredView(source, R.id.tv_mine_webill, "field 'tvTotalWebill'");
        target.tvTotalWebill = finder.castView(view, R.id.tv_mine_webill, "field 'tvTotalWebill'");
        view = finder.findRequiredView(source, R.id.tv_mine_cun, "field 'tvTotalNumbie'");
        target.tvTotalNumbie = finder.castView(view, R.id.tv_mine_cun, "field 'tvTotalNumbie'");
        // From here to the end, views get a listener and no field, so unbind has nothing to clear
        // for them.
        view = finder.findRequiredView(source, R.id.tv_vip_container, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_my_order, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_my_zone, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_my_reward, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_jifen_recharge, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Even listener-only views are looked up as required, so removing any of them from the
        // layout breaks bind although no field refers to them.
        view = finder.findRequiredView(source, R.id.pay_qr_code, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_my_share, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_my_fankui, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_my_collect, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_my_help, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_my_sevice, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_my_shop, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_my_invest, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_mine_today_money, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_mine_today_jifen, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_mine_webill, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_mine_total_jifen, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_mine_cun, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears exactly the fields bind assigned, in the same order; views wired only to a listener
     * have no field and are left alone.
     */
    @Override
    public void unbind(T target) {
        // After this, any access to these fields before another bind fails with a
        // NullPointerException, while the views themselves can be released.
        target.more_container = null;
        target.mTvUserName = null;
        target.mIvMessage = null;
        target.mIvSetting = null;
        target.mIvUserIcon = null;
        target.mTvVip = null;
        target.tv_my_account = null;
        target.text_number_1 = null;
        target.text_number_2 = null;
        target.text_number_3 = null;
        target.text_number_4 = null;
        target.tvWaitPay = null;
        target.tvWaitSend = null;
        target.tvWaitReceive = null;
        target.tvWaitComm = null;
        target.tvService = null;
        target.tvTotalcredit = null;
        target.tvDaycredit = null;
        target.tvDayWebill = null;
        target.tvTotalWebill = null;
        target.tvTotalNumbie = null;
    }
}
