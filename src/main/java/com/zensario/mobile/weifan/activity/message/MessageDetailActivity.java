/*
 * Shows one system message whose title, HTML body and thumbnail path come in as string extras on
 * the launching Intent. After the layout is bound, each non-empty extra is written into its view.
 * The back button in the top bar closes the screen.
 */
package com.zensario.mobile.weifan.activity.message;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.base.BaseActivity;
import com.zensario.mobile.weifan.config.Constants;
import com.zensario.mobile.weifan.utils.HtmlUtils;
import com.zensario.mobile.weifan.utils.ImageUtils;

public class MessageDetailActivity extends BaseActivity {

    @Bind(R.id.top_bar_back)
    ImageView              userTopViewBack;
    @Bind(R.id.top_bar_title)
    TextView               userTopViewTitle;
    @Bind(R.id.system_title)
    TextView               systemTitle;
    @Bind(R.id.system_img)
    SimpleDraweeView       systemImg;
    @Bind(R.id.system_content)
    TextView               systemContent;

    @Bind(R.id.activity_system_message_detail)
    LinearLayout activitySystemMessageDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        // Must follow setContentView, because the generated binder looks each view up in the
        // inflated layout.
        ButterKnife.bind(this);
        userTopViewTitle.setText("消息详情");
        String title = getIntent().getStringExtra("system_message_title");
        String thumb = getIntent().getStringExtra("system_message_thumb");
        String content = getIntent().getStringExtra("system_message_content");

        // Each extra is applied only when it is non-empty, so a missing or empty extra leaves that
        // view as the layout defines it.
        if (!TextUtils.isEmpty(title)) {
            systemTitle.setText(title);
        }

        if (!TextUtils.isEmpty(content)) {
            // The body is parsed as HTML, so markup in the message shows as styled text rather
            // than raw tags.
            systemContent.setText(HtmlUtils.fromHtml(content));
        }

        if (!TextUtils.isEmpty(thumb)) {
            // thumb is a path joined to Constants.baseImaUrl() by plain concatenation, so the
            // separator between them must come from one side or the other.
            ImageUtils.loadUrl(systemImg, Constants.baseImaUrl() + thumb);
        }
    }

    /**
     * The generated binder wires this to the back button through a debounced listener.
     */
    @OnClick(R.id.top_bar_back)
    public void onViewClicked() {
        finish();
    }
}
