/*
 * Runs one step of a shop application. The user picks a business range from a two-level category
 * list and a service-fee rate from 15% to 50%. Both choices are held in an AccountBusiness that is
 * restored from storage on entry and written back before moving on to ApplyShopIdentity. The
 * category list is fetched from the server on the first range tap and cached in rangeData for
 * later taps. Picking a range walks a chain of pickers: showFanweiDialog builds the visible path
 * text while the find helpers record the parent id (pacte) and the child id (ccate) on business.
 */
package com.zensario.mobile.weifan.activity.more.shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.activity.more.setting.MySettingShared;
import com.zensario.mobile.weifan.base.BaseActivity;
import com.zensario.mobile.weifan.response.category.CategoryResponse;
import com.zensario.mobile.weifan.response.store.AccountBusiness;
import com.zensario.mobile.weifan.utils.DialogUtils;
import com.zensario.mobile.weifan.utils.ToastUtils;
import com.zensario.mobile.weifan.utils.VolleyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplyShopBusiness extends BaseActivity {
    /**
     * Holds the choices across steps. It is never null after initData, because a failed restore
     * falls back to a fresh instance.
     */
    private AccountBusiness   business;
    /**
     * Stays empty until the category request succeeds; its size decides whether a tap fetches the
     * list or reuses it.
     */
    private List<CategoryResponse.DataBean> rangeData = new ArrayList<>();
    @Bind(R.id.tv_title)
    TextView                  mTvTitle;
    @Bind(R.id.iv_title_left)
    ImageView                 mIvTitleLeft;
    @Bind(R.id.iv_title_right)
    ImageView                 mIvTitleRight;
    @Bind(R.id.rl_choose_fanwei)
    RelativeLayout            mRlChooseFanwei;
    @Bind(R.id.rl_choose_bili)
    RelativeLayout            mRlChooseBili;
    @Bind(R.id.rl_next)
    TextView                  mRlNext;
    @Bind(R.id.tv_choose_fanwei)
    TextView                  mTvRange;
    @Bind(R.id.tv_choose_bili)
    TextView                  mTvChooseBili;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_shop_business);
        ButterKnife.bind(this);

        initData();
    }

    private void initData() {
        mTvTitle.setText("申请商家");
        mIvTitleLeft.setImageResource(R.drawable.sign_back);
        mIvTitleRight.setVisibility(View.GONE);

        AccountBusiness accountBusiness = new AccountBusiness();
        business = (AccountBusiness) accountBusiness.deserialize(this);
        if (business == null) {
            business = accountBusiness;
        } else {
            // The rate is shown with a percent sign, matching the picker's entries, so the next
            // button can strip it again.
            mTvRange.setText(business.getRangeName());
            mTvChooseBili.setText(business.getRate() + "%");
        }
    }

    @OnClick({ R.id.rl_choose_fanwei, R.id.tv_choose_fanwei, R.id.rl_choose_bili, R.id.tv_choose_bili, R.id.rl_next,
            R.id.rl_left, R.id.iv_title_right })
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.rl_choose_fanwei:
        case R.id.tv_choose_fanwei:
            if (rangeData.size() > 0) {
                showFanweiDialog(true, initFanweiData());
            } else {
                getFanwei();
            }
            break;
        case R.id.rl_choose_bili:
        case R.id.tv_choose_bili:
            showBiliDialog();
            break;
        case R.id.rl_next:
            // The range text is the whole picked path, such as "Food>>Snacks", and is stored as
            // the range name unchanged.
            String rangeName = mTvRange.getText().toString();
            if (TextUtils.isEmpty(rangeName)) {
                ToastUtils.showToast(getBaseContext(), "请先选择经营范围");
                return;
            }
            business.setRangeName(rangeName);
            String rate = mTvChooseBili.getText().toString();
            if (TextUtils.isEmpty(rate)) {
                ToastUtils.showToast(getBaseContext(), "请先选择服务费比例");
                return;
            }
            // Turns "25%" into "25", so parseInt yields 25. The rate text only comes from the
            // picker or the restored rate, and both use that form.
            rate = rate.replace("%", "");
            business.setRate(Integer.parseInt(rate));
            // Saving here means a later deserialize on this screen restores these choices.
            business.serialize(this);

            startActivity(new Intent(this, ApplyShopIdentity.class));
            break;
        case R.id.rl_left:
            finish();
            break;
        case R.id.iv_title_right:
            startActivity(new Intent(this, MySettingShared.class));
            break;
        default:
            break;
        }
    }

    private void showBiliDialog() {
        final ArrayList<String> data = new ArrayList<>();
        // Builds 36 entries, from 15% up to 50% inclusive; index 0 is 15%.
        for (int i = 15; i <= 50; i++) {
            String s = i + "%";
            data.add(s);
        }
        DialogUtils.showOptionPicker(this, data, new DialogUtils.OptionPickerCallback() {
            @Override
            public void onOptionSelect(int index) {
                mTvChooseBili.setText(data.get(index));
            }
        });
    }

    private void getFanwei() {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "1");
        VolleyUtils.with(this).postShowLoading("shop/category", params, new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                CategoryResponse bean = new Gson().fromJson(jsonObject.toString(), CategoryResponse.class);
                // Replaces the cache with the server list and marks its first entry as chosen
                // before opening the top-level picker.
                rangeData = bean.getData();
                rangeData.get(0).isChoose = true;
                showFanweiDialog(true, initFanweiData());
            }
        });
    }

    @NonNull
    private ArrayList<String> initFanweiData() {
        ArrayList<String> rangeList = new ArrayList<>();
        for (CategoryResponse.DataBean data : rangeData) {
            rangeList.add(data.getName());
        }
        return rangeList;
    }

    /**
     * Looks for the top-level category named selectedItem. On the first match it records that
     * category's id as pacte and returns its children's names. It returns an empty list when
     * nothing matches or the category has no children, which tells the caller to end the picker
     * chain.
     */
    private ArrayList<String> findFanweiChildrenByName(String selectedItem) {
        ArrayList<String> result = new ArrayList<>();
        for (CategoryResponse.DataBean dataBean : rangeData) {
            if (dataBean.getName().equals(selectedItem)) {
                business.setPacte(dataBean.getId());
                List<CategoryResponse.DataBean.ChildrenBean> children = dataBean.getChildren();
                if (children != null) {
                    for (CategoryResponse.DataBean.ChildrenBean childrenBean : children) {
                        result.add(childrenBean.getName());
                    }
                }
                break;
            }
        }
        return result;
    }

    /**
     * Finds the parent by the pacte id saved earlier rather than by name, then sets ccate to the
     * id of the child named selectedItem. A parent without a children list sets ccate to empty; if
     * no child matches, ccate keeps its earlier value.
     */
    private void findFanweiChildIdByName(String selectedItem) {
        for (CategoryResponse.DataBean dataBean : rangeData) {
            if (dataBean.getId().equals(business.getPacte())) {
                List<CategoryResponse.DataBean.ChildrenBean> children = dataBean.getChildren();
                if (children != null) {
                    for (CategoryResponse.DataBean.ChildrenBean childrenBean : children) {
                        if (childrenBean.getName().equals(selectedItem)) {
                            business.setCcate(childrenBean.getId());
                            return;
                        }
                    }
                } else {
                    business.setCcate("");
                }
                break;
            }
        }
    }

    private void showFanweiDialog(final boolean isTopLevel, final ArrayList<String> rangeList) {
        if (isTopLevel) {
            // Clearing the text at the top level starts a new path, so each later pick is appended
            // to it instead of to an old one.
            mTvRange.setText("");
        }
        DialogUtils.showOptionPicker(this, rangeList, new DialogUtils.OptionPickerCallback() {
            @Override
            public void onOptionSelect(int index) {
                String selectedItem = rangeList.get(index);

                // The first pick fills the empty text; each deeper pick adds ">>" and its name.
                if (TextUtils.isEmpty(mTvRange.getText().toString())) {
                    mTvRange.setText(selectedItem);
                } else {
                    mTvRange.append(">>");
                    mTvRange.append(selectedItem);
                }

                // Example: picking "Food" with child "Snacks" sets pacte to Food's id and opens a
                // second picker. Picking "Snacks" there turns the text into "Food>>Snacks" and,
                // through the non-top-level branch, sets ccate to its id.
                ArrayList<String> children = findFanweiChildrenByName(selectedItem);
                if (children.size() > 0) {
                    showFanweiDialog(false, children);
                }
                if (!isTopLevel) {
                    findFanweiChildIdByName(selectedItem);
                } else {
                    // A top-level pick clears any child id left from an earlier path. This runs
                    // right after the child picker opens; the child's own callback sets ccate
                    // later, when the user picks.
                    business.setCcate("");
                }
            }
        });
    }
}
