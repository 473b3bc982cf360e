/*
 * Shows the user's share screen: a QR code image, plus a button that shares a registration link
 * carrying the user's share code. On create it binds the views, sets up the title bar and evicts
 * the cached image for the QR URL kept in preferences. It then posts to member/share. The success
 * callback stores the new URL and share code, saves the URL back to preferences and loads the
 * image. The share button relies on that callback having set the code. Activity results and
 * teardown are passed on to ShareAuthUtils.
 */
package com.zensario.mobile.weifan.activity.more.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.base.BaseActivity;
import com.zensario.mobile.weifan.config.Constants;
import com.zensario.mobile.weifan.response.ShareResponse;
import com.zensario.mobile.weifan.utils.DialogUtils;
import com.zensario.mobile.weifan.utils.ImageUtils;
import com.zensario.mobile.weifan.utils.PrefUtils;
import com.zensario.mobile.weifan.utils.ShareAuthUtils;
import com.zensario.mobile.weifan.utils.ToastUtils;
import com.zensario.mobile.weifan.utils.VolleyUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的分享
 */
public class MySettingShared extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView mTvTitle;// 标题
    @Bind(R.id.iv_title_left)
    ImageView mIvTitleLeft;
    @Bind(R.id.iv_title_right)
    ImageView mIvTitleRight;
    @Bind(R.id.btn_next)
    Button mBtnNext;

    /**
     * Preference key under which the last QR code URL is kept between visits.
     */
    private static final String MY_QRCODE_URL="my_qrcode_url";
    private static final String shareTitle = "我使用示例商城全返平台已很久了，送100红包给你，邀请你一起...";// 分享时的标题
    private static final String shareContent = "一个实现“消费+分享”都能获利的平台，我已经用它开始赚钱了，邀请您赶快来下载注册吧!";// 分享时的内容
    private static final String imgLink = "http://cdn.example/attachment/images/2/2016/04/JC18z5aGhF0KCL48f8cHCU3k601G46.png";


    private String url;
    @Bind(R.id.my_qr_code)
    SimpleDraweeView qrCodeView;
    /**
     * Share code from the member/share response; it stays null until that request succeeds, which
     * the share button checks.
     */
    private String useKey;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.more_setting_shared);
        // Binding must come after setContentView, because the views are looked up in the inflated
        // layout, and before initData, which uses them.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        mTvTitle.setText("我的分享");
        mIvTitleLeft.setImageResource(R.drawable.sign_back);
        mIvTitleRight.setImageResource(R.drawable.mine_more);

        // Evicting the cached image for the stored URL makes the QR code load again instead of
        // showing an old copy when the server returns the same URL; the empty default skips this
        // on a first visit.
        url = PrefUtils.getString(activity, MY_QRCODE_URL, "");
        if (!TextUtils.isEmpty(url)) {
            ImageUtils.removeCache(url);
        }


        fetchQrcodeData();
    }

    @OnClick({R.id.rl_left, R.id.iv_title_right, R.id.btn_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_left:// 返回
                finish();
                break;
            case R.id.iv_title_right:// 更多
                DialogUtils.showMoreMenu(activity);
                break;
            case R.id.btn_next:// 分享
                // isEmpty covers both a null code (request not yet returned or unsuccessful) and
                // an empty one. Only a non-empty code builds the link: ShareRegister plus
                // "?shareCode=" plus the code.
                if (TextUtils.isEmpty(useKey)) {
                    ToastUtils.showToast("获取分享码失败，请稍后重试！");
                } else
                    DialogUtils.showShare(this, shareTitle, shareContent,
                            Constants.ShareRegister + "?shareCode=" + useKey,// 分享地址
                            imgLink);// 分享需要显示图片
                break;
            default:
                break;
        }
    }

    private void fetchQrcodeData() {
        // Only onSuccess is handled, so if the request fails, url and useKey keep their earlier
        // values and the share button shows the retry toast.
        VolleyUtils.with(this).postShowLoading("member/share",
                new VolleyUtils.Callback() {

                    @Override
                    public void onSuccess(JSONObject json) throws JSONException {
                        Gson gson = new Gson();
                        ShareResponse shareResponse = gson.fromJson(json.toString(), ShareResponse.class);
                        url = shareResponse.getData().getQrcode();
                        useKey = shareResponse.getData().getSharecode();
                        // The saved URL is the one the next visit's initData evicts from the image
                        // cache before fetching again.
                        PrefUtils.putString(activity, MY_QRCODE_URL, url);
                        ImageUtils.loadUrl(qrCodeView, url);

                    }
                });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so ShareAuthUtils can finish a share flow that comes back to this activity as
        // a result.
        ShareAuthUtils.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets ShareAuthUtils release whatever it keeps for this activity once the screen is gone.
        ShareAuthUtils.release(this);
    }
}
