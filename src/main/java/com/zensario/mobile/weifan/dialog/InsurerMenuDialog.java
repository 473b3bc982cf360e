/*
 * Shows a full-screen, transparent menu over the insurance screens with entries for help,
 * feedback, a customer-service call and an index link. Tapping an entry starts its action and then
 * closes the menu; tapping the root background only closes it. Before showing, it inspects the
 * fragment in the host's insurance_main_content container and that fragment's child container.
 * This decides whether the index link goes to the home tab or to the car-insurance main page.
 */
package com.zensario.mobile.weifan.dialog;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.activity.more.OnlineHelpActivity;
import com.zensario.mobile.weifan.activity.more.ProblemFankui;
import com.zensario.mobile.weifan.enumer.EnumValue;
import com.zensario.mobile.weifan.module.insurance.activity.InsuranceMainActivity;
import com.zensario.mobile.weifan.module.insurance.activity.PolicyMainActivity;
import com.zensario.mobile.weifan.module.insurance.fragment.InsuranceBaseFragment;
import com.zensario.mobile.weifan.module.insurance.fragment.InsurerListFragment;
import com.zensario.mobile.weifan.module.insurance.fragment.InsurerMainFragment;
import com.zensario.mobile.weifan.module.insurance.fragment.PolicyMainFragment;
import com.zensario.mobile.weifan.utils.DialogUtils;
import com.zensario.mobile.weifan.utils.UIUtils;

public class InsurerMenuDialog extends BaseDialog {

    private FragmentActivity activity;
    private TextView indexView;

    /**
     * Number dialled by the customer-service entry through DialogUtils.callPhone.
     */
    private static final String CUSTOMER_PHONE = "400-0000-000";

    public InsurerMenuDialog(FragmentActivity activity) {
        super(activity);
        this.activity = activity;
        setCanceledOnTouchOutside(true);
    }

    /**
     * Width and height equal the display size, so the root view fills the screen and any tap
     * outside the entries lands on insurer_menu_root.
     */
    @Override
    protected int getWindowWidth() {
        // 屏幕全屏
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    protected int getWindowHeight() {
        // 屏幕全屏
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    @Override
    protected float getWindowDimAmount() {
        // 背景透明
        return 0;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_insurer_menu;
    }

    @Override
    protected void findViewAndSetListener(View rootView) {
        // Because the window fills the screen, this root listener is what closes the menu when the
        // user taps outside the entries.
        rootView.findViewById(R.id.insurer_menu_root).setOnClickListener(this);
        rootView.findViewById(R.id.insurer_menu_help).setOnClickListener(this);
        rootView.findViewById(R.id.insurer_menu_feedback).setOnClickListener(this);
        rootView.findViewById(R.id.insurer_menu_customer).setOnClickListener(this);

        // indexView gets its own listener in showBefore rather than this, so onClick below never
        // handles it.
        indexView = (TextView) rootView.findViewById(R.id.insurer_menu_index);
    }

    @Override
    protected void showBefore() {
        // 当前子页面是保险公司列表时，点击回到首页标签；否则点击回到车险首页
        InsuranceBaseFragment tmpFragment = (InsuranceBaseFragment) activity.getSupportFragmentManager().findFragmentById(R.id.insurance_main_content);
        // Only InsurerMainFragment and PolicyMainFragment are searched for a child fragment. Any
        // other top fragment leaves subFragment null, which sends the index to the car-insurance
        // page. If the container is empty, the index view keeps whatever text and listener it had
        // before.
        if (tmpFragment != null) {
            InsuranceBaseFragment subFragment = null;
            if (tmpFragment instanceof InsurerMainFragment) {
                InsurerMainFragment superFragment = (InsurerMainFragment) tmpFragment;
                subFragment = (InsuranceBaseFragment) superFragment.getChildFragmentManager().findFragmentById(R.id.insurance_insurer_main_content);
            } else if (tmpFragment instanceof PolicyMainFragment) {
                PolicyMainFragment superFragment = (PolicyMainFragment) tmpFragment;
                subFragment = (InsuranceBaseFragment) superFragment.getChildFragmentManager().findFragmentById(R.id.insurance_policy_main_content);
            }

            if (subFragment instanceof InsurerListFragment) {
                indexView.setText("首页");
                // The listener is replaced on every call, so the target follows the page shown at
                // that moment.
                indexView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UIUtils.switchTabPager(activity, EnumValue.TabIndex_Home);
                        InsurerMenuDialog.this.dismiss();
                    }
                });
            } else {
                indexView.setText("车险首页");
                indexView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // InsuranceMainActivity switches back to its own main fragment.
                        // PolicyMainActivity is replaced by a new InsuranceMainActivity and
                        // finished. With any other host the tap only closes the menu.
                        if (activity instanceof InsuranceMainActivity) {
                            ((InsuranceMainActivity) activity).goToMainFragment();
                        } else if (activity instanceof PolicyMainActivity) {
                            activity.startActivity(new Intent(activity, InsuranceMainActivity.class));
                            activity.finish();
                        }
                        InsurerMenuDialog.this.dismiss();
                    }
                });
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.insurer_menu_root:
                dismiss();
                break;
            case R.id.insurer_menu_help:
                // 帮助中心
                activity.startActivity(new Intent(activity, OnlineHelpActivity.class));
                dismiss();
                break;
            case R.id.insurer_menu_feedback:
                // 问题反馈
                activity.startActivity(new Intent(activity, ProblemFankui.class));
                dismiss();
                break;
            case R.id.insurer_menu_customer:
                // 客服
                DialogUtils.callPhone(activity, CUSTOMER_PHONE);
                dismiss();
                break;
            default:
                break;
        }
    }
}
