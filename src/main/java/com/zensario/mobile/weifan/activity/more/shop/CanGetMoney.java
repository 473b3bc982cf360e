/*
 * Shows a withdrawal screen with a title bar, an amount field and a confirm button. onCreate
 * inflates the layout, binds the views through ButterKnife and then sets the title text and back
 * icon. initData uses bound fields, so it must run after ButterKnife.bind. Confirming only checks
 * that the amount field is not blank and shows a toast; no request is sent from this class.
 */
package com.zensario.mobile.weifan.activity.more.shop;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.activity.more.setting.MySettingShared;
import com.zensario.mobile.weifan.base.BaseActivity;
import com.zensario.mobile.weifan.utils.ToastUtils;

public class CanGetMoney extends BaseActivity {

    @Bind(R.id.iv_title_left)
    ImageView mIvTitleLeft;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_title_right)
    ImageView mIvTitleRight;
    @Bind(R.id.et_can_get)
    EditText mEtCanGet;
    @Bind(R.id.get_today)
    Button mGetToday;
    /**
     * Last trimmed amount read when get_today is tapped; null until the first tap.
     */
    String mCanGet;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_can_get_money);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        mTvTitle.setText("提现");
        mIvTitleLeft.setImageResource(R.drawable.sign_back);
    }

    @OnClick({R.id.rl_left, R.id.iv_title_right, R.id.et_can_get, R.id.get_today})
    public void onClick(View view) {
        // et_can_get is routed here too, but no case matches its id, so tapping it falls through
        // with no effect.
        switch (view.getId()) {
            case R.id.rl_left:
                finish();
                break;
            case R.id.iv_title_right:
                startActivity(new Intent(CanGetMoney.this, MySettingShared.class));
                break;
            case R.id.get_today:
                // Trimming makes whitespace-only input count as empty, e.g. "   " becomes "" and
                // triggers the prompt.
                mCanGet = mEtCanGet.getText().toString().trim();
                if (TextUtils.isEmpty(mCanGet)) {
                    ToastUtils.showToast(CanGetMoney.this, "请输入提现金额");
                } else {
                    // Any non-blank text reaches this branch; the value is not parsed as a number
                    // here.
                    ToastUtils.showToast(CanGetMoney.this, "提现成功");
                }
                break;
        }
    }
}
