/*
 * Full-screen navigation menu: each button opens a destination and then closes the menu. The
 * overridden hooks give the window the display's full width and height, no dimming, and the
 * dialog_more_menu layout, and they wire every button to this dialog's onClick. onClick routes by
 * view id. Four buttons start an activity from the dialog's context, one switches the main tab
 * pager to the mine tab, and the close button only dismisses.
 */
package com.zensario.mobile.weifan.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.activity.MainActivity;
import com.zensario.mobile.weifan.activity.message.MessageHomeActivity;
import com.zensario.mobile.weifan.activity.more.OnlineHelpActivity;
import com.zensario.mobile.weifan.activity.more.ProblemFankui;
import com.zensario.mobile.weifan.enumer.EnumValue;
import com.zensario.mobile.weifan.utils.UIUtils;

public class MoreMenuDialog extends BaseDialog {
    public MoreMenuDialog(Context context) {
        super(context);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected int getWindowWidth() {
        // Width and height both use the full display size in pixels, so the menu window covers the
        // screen. With the dim amount at 0, the content behind it is not shaded.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    protected int getWindowHeight() {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    @Override
    protected float getWindowDimAmount() {
        return 0.0F;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_more_menu;
    }

    @Override
    protected void findViewAndSetListener(View view) {
        // Every registered button reports to this class's own onClick. An id added here needs a
        // matching case there, or its click falls to default and does nothing.
        view.findViewById(R.id.more_message).setOnClickListener(this);
        view.findViewById(R.id.more_home).setOnClickListener(this);
        view.findViewById(R.id.more_help).setOnClickListener(this);
        view.findViewById(R.id.more_mateback).setOnClickListener(this);
        view.findViewById(R.id.more_my).setOnClickListener(this);
        view.findViewById(R.id.close_more).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.more_message:
                // Each navigation case starts its target first and then dismisses, so the menu is
                // not left open over the new screen.
                Intent intentMessage = new Intent(context,MessageHomeActivity.class);
                context.startActivity(intentMessage);
                dismiss();
                break;
            case R.id.more_home:
                Intent intentHome = new Intent(context,MainActivity.class);
                context.startActivity(intentHome);
                dismiss();
                break;
            case R.id.more_help:
                Intent intentHelp = new Intent(context,OnlineHelpActivity.class);
                context.startActivity(intentHelp);
                dismiss();
                break;
            case R.id.more_mateback:
                Intent intentMateBack = new Intent(context,ProblemFankui.class);
                context.startActivity(intentMateBack);
                dismiss();
                break;
            case R.id.more_my:
                // Starts no activity: UIUtils switches the tab pager to the mine index using the
                // dialog's context.
                UIUtils.switchTabPager(context, EnumValue.TabIndex_Mine);
                dismiss();
                break;
            case R.id.close_more:
                dismiss();
                break;

            default:
                break;
        }
    }
}
