/*
 * Share sheet for a title, text, link and image that are fixed when the dialog is constructed.
 * Tapping one of four target buttons passes all four values unchanged to the matching
 * ShareAuthUtils method and then dismisses. The cancel button only dismisses, and outside touches
 * also cancel.
 */
package com.zensario.mobile.weifan.dialog;

import android.content.Context;
import android.view.View;

import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.utils.ShareAuthUtils;
import com.zensario.mobile.weifan.utils.UIUtils;

public class ShareDialog extends BaseDialog {

    /**
     * Stored exactly as given, with no null or empty checks. Every share call receives these same
     * four values in the same order.
     */
    private String title;
    private String content;
    private String url;
    private String img;

    public ShareDialog(Context context, String title, String content, String url,String img) {
        super(context);
        this.title = title;
        this.content = content;
        this.url = url;
        this.img = img;
        setCanceledOnTouchOutside(true);
    }



    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_share;
    }

    @Override
    protected void findViewAndSetListener(View view) {
        view.findViewById(R.id.btn_share_wx).setOnClickListener(this);
        view.findViewById(R.id.btn_share_wxCircle).setOnClickListener(this);
        view.findViewById(R.id.btn_share_qq).setOnClickListener(this);
        view.findViewById(R.id.btn_share_qqZone).setOnClickListener(this);
        view.findViewById(R.id.btn_cancel).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_share_wx:{
                // The activity handed to the share helper is found from the clicked view through
                // UIUtils, not taken from the dialog's stored context. The dialog is dismissed
                // only after the share call returns.
                ShareAuthUtils.shareToWeixinFriend(UIUtils.getActivityFromView(v), title, content, url,img);
                dismiss();
                break;
            }
            case R.id.btn_share_wxCircle:{
                ShareAuthUtils.shareToWeixinCircle(UIUtils.getActivityFromView(v), title, content, url,img);
                dismiss();
                break;
            }
            case R.id.btn_share_qq:{
                ShareAuthUtils.shareToQQ(UIUtils.getActivityFromView(v), title, content, url,img);
                dismiss();
                break;
            }
            case R.id.btn_share_qqZone:{
                ShareAuthUtils.shareToQzone(UIUtils.getActivityFromView(v), title, content, url,img);
                dismiss();
                break;
            }
            case R.id.btn_cancel:
                dismiss();
                break;
            default:
                break;

        }
    }
}
