/*
 * Two-pane shop category screen: a left ListView of top-level categories and a right GridView of
 * the selected category's children. initData first renders a cached copy of the category JSON,
 * then posts for fresh data, stores the reply back in the cache and renders again. Both renders
 * preselect the row whose id matches the category_id argument. The selected row is tracked twice,
 * as lastChoose and as the isChoose flag on the adapter's items, and both must change together
 * because grid clicks resolve children through lastChoose.
 */
package com.zensario.mobile.weifan.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.zxing.client.android.QrCodeUtils;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.activity.goods.GoodsListActivity;
import com.zensario.mobile.weifan.activity.goods.GoodsSearchActivity;
import com.zensario.mobile.weifan.activity.message.MessageHomeActivity;
import com.zensario.mobile.weifan.base.BaseFragment;
import com.zensario.mobile.weifan.common.StatusBar;
import com.zensario.mobile.weifan.config.Constants;
import com.zensario.mobile.weifan.response.category.CategoryResponse;
import com.zensario.mobile.weifan.response.category.CategoryResponse.DataBean;
import com.zensario.mobile.weifan.response.category.CategoryResponse.DataBean.ChildrenBean;
import com.zensario.mobile.weifan.utils.CacheUtils;
import com.zensario.mobile.weifan.utils.ImageUtils;
import com.zensario.mobile.weifan.utils.LogUtils;
import com.zensario.mobile.weifan.utils.VolleyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CategoryFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    @Bind(R.id.list) ListView mListCategory;
    @Bind(R.id.list2) GridView mListGoods;
    /**
     * Starts with an empty list, so the left ListView can take its adapter in initView before any
     * data exists.
     */
    private CategoryAdapter categoryAdapter = new CategoryAdapter();
    /**
     * Index of the selected left row; grid clicks look up their child through it, so it must point
     * at the category whose children the grid shows.
     */
    private int lastChoose = 0;

    @Override
    public View initView() {
        View mView = View.inflate(activity, R.layout.fragment_category, null);
        // Fills the @Bind fields; the lines below would hit null fields without it.
        ButterKnife.bind(this, mView);

        mListCategory.setAdapter(categoryAdapter);
        mListCategory.setOnItemClickListener(this);
        // Both lists share one listener, and onItemClick tells them apart by the parent view's id.
        mListGoods.setOnItemClickListener(this);

        return mView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields, which the network callback in initData checks before touching
        // the views.
        ButterKnife.unbind(this);
    }

    @Override
    public void initData() {
        StatusBar.setTransparentForImageViewInFragment(activity, rootView.findViewById(R.id.rl_title));

        // Defaults to 0 when the argument is absent; findPositionById then selects row 0 unless
        // some category has the id "0".
        final int categoryId = getArguments().getInt("category_id", 0);
        LogUtils.d("will choose category: id=" + categoryId);

        //----------------------------------------------获取分类数据----------------------------------------------
        String jsonStr = CacheUtils.getCache(activity, "online_shop_category");
        // The cached reply is drawn first so the lists fill before the network answers. Any
        // failure here, such as an empty category list making the index lookups throw, is only
        // logged, and the fresh request below still runs.
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                CategoryResponse bean = new Gson().fromJson(jsonStr, CategoryResponse.class);
                List<CategoryResponse.DataBean> data = bean.getData();
                lastChoose = findPositionById(data, categoryId);
                categoryAdapter.updateData(data, lastChoose);
                // setSelection scrolls the left list so the preselected row is in view.
                mListCategory.setSelection(lastChoose);
                mListGoods.setAdapter(new GoodsAdapter(categoryAdapter.getItem(lastChoose).getChildren()));
            } catch (Exception e) {
                LogUtils.w(e);
            }
        }

        HashMap<String, String> mMap = new HashMap<>();
        mMap.put("type", "0");
        VolleyUtils.post("shop/category", mMap, new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {

                String jsonStr = jsonObject.toString();
                // The cache is written before the view check, so the reply is kept for the next
                // visit even when this view is already gone.
                CacheUtils.setCache(activity, "online_shop_category", jsonStr);
                // The view may already be destroyed and unbound when the reply arrives.
                if (mListCategory == null || mListGoods == null) {
                    return;
                }

                // Parsing fresh objects drops the isChoose flags of the cached list. The selection
                // is also reset to the argument's category, even if the user picked another row
                // after the cached render.
                CategoryResponse bean = new Gson().fromJson(jsonStr, CategoryResponse.class);
                List<CategoryResponse.DataBean> data = bean.getData();
                lastChoose = findPositionById(data, categoryId);
                categoryAdapter.updateData(data, lastChoose);
                mListCategory.setSelection(lastChoose);
                mListGoods.setAdapter(new GoodsAdapter(categoryAdapter.getItem(lastChoose).getChildren()));
            }
        });
    }

    @OnClick({R.id.search_et_input, R.id.tv_scan, R.id.tv_message})
    public void onClick(View v) {
        // Handles the three header views wired in the ViewBinder: search and messages open their
        // activities, and scan starts QR capture with HomeFragment's pay callback.
        switch (v.getId()) {
            case R.id.search_et_input:
                activity.startActivity(new Intent(activity, GoodsSearchActivity.class));
                break;
            case R.id.tv_scan:
                QrCodeUtils.launchCaptureActivity(activity, new HomeFragment.QrcodeScanPayCallback(activity));
                break;
            case R.id.tv_message:
                activity.startActivity(new Intent(activity, MessageHomeActivity.class));
                break;
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Grid click: opens the goods list for the tapped child of the currently selected
        // category, passing that child's id as the "id" extra.
        if (parent.getId() == R.id.list2) {
            Intent intent = new Intent(activity, GoodsListActivity.class);
            intent.putExtra("id", categoryAdapter.getItem(lastChoose).getChildren().get(position).getId());
            activity.startActivity(intent);
        } else {
            // Clears the old row's flag and sets the new one before lastChoose is overwritten,
            // since updateData needs the previous index. For example, with row 2 selected, tapping
            // row 5 unflags 2, flags 5, sets lastChoose to 5 and loads row 5's children into the
            // grid.
            categoryAdapter.updateData(lastChoose, position);
            lastChoose = position;
            List<CategoryResponse.DataBean.ChildrenBean> children = categoryAdapter.getItem(position).getChildren();
            mListGoods.setAdapter(new GoodsAdapter(children));
        }
    }

    /**
     * Returns the index of the first category whose string id equals id, skipping null entries; a
     * null or empty list, or no match, yields 0. For ids "3", "7", "9", id 7 gives 1 and id 4
     * gives 0.
     */
    private int findPositionById(List<DataBean> data, int id) {
        int target = 0;
        if (data != null && data.size() != 0) {
            for (int i = 0, count = data.size(); i != count; ++i) {
                DataBean item = data.get(i);
                if (item == null) continue;
                if (item.getId().equals(String.valueOf(id))) {
                    target = i;
                    break;
                }
            }
        }

        LogUtils.d("find position=" + target + " by category id=" + id);
        return target;
    }

    /**
     * Feeds the right-hand grid with one category's children; a null list counts as zero items.
     */
    private static class GoodsAdapter extends BaseAdapter {

        private List<ChildrenBean> children;

        GoodsAdapter(List<ChildrenBean> children) {
            this.children = children;
        }

        @Override
        public int getCount() {
            return children == null ? 0 : children.size();
        }

        @Override
        public ChildrenBean getItem(int position) {
            return children == null ? null : children.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            GoodsViewHolder viewHolder;
            // Inflates the row and caches its views in a tag on first use, so recycled rows skip
            // the findViewById calls.
            if (convertView == null) {
                viewHolder = new GoodsViewHolder();
                convertView = View.inflate(parent.getContext(), R.layout.item_category_right, null);
                viewHolder.image = (SimpleDraweeView) convertView.findViewById(R.id.iv);
                viewHolder.tv2 = (TextView) convertView.findViewById(R.id.tv2);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (GoodsViewHolder) convertView.getTag();
            }

            if (children == null) {
                convertView.setVisibility(View.INVISIBLE);
            } else {
                convertView.setVisibility(View.VISIBLE);
                // An empty thumb path clears the image and shows the round placeholder; otherwise
                // the path is appended to Constants.baseImaUrl() to form the full image URL.
                if (children.get(position).getThumb().equals("")) {
                    viewHolder.image.setImageURI((Uri) null);
                    viewHolder.image.setBackgroundResource(R.drawable.placeholder_round);
                } else {
                    ImageUtils.loadUrl(viewHolder.image, Constants.baseImaUrl() + children.get(position).getThumb());
                }
                viewHolder.tv2.setText(children.get(position).getName());
            }

            return convertView;
        }
    }

    private static class GoodsViewHolder {
        SimpleDraweeView image;
        TextView tv2;
    }

    /**
     * Left-hand category list; each row's selected look comes from its item's isChoose flag, which
     * only the two updateData methods change.
     */
    private static class CategoryAdapter extends BaseAdapter {

        private List<DataBean> mData = new ArrayList<>();

        /**
         * Both indexes must be valid positions in mData. The old row is unflagged first, so
         * passing the same index twice leaves that row selected.
         */
        public void updateData(int lastChoose, int position) {
            this.mData.get(lastChoose).isChoose = false;
            this.mData.get(position).isChoose = true;
            notifyDataSetChanged();
        }

        /**
         * Flags the chosen item on the passed list itself and then adopts that list as mData;
         * position must be valid, so an empty list throws IndexOutOfBoundsException.
         */
        public void updateData(List<DataBean> data, int position) {
            data.get(position).isChoose = true;
            this.mData = data;
            notifyDataSetChanged();
        }

        public List<CategoryResponse.DataBean> getData() {
            return mData;
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public DataBean getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CategoryViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new CategoryViewHolder();
                convertView = View.inflate(parent.getContext(), R.layout.item_category_left, null);
                viewHolder.tv = (TextView) convertView.findViewById(R.id.tv_left);
                viewHolder.rl = (RelativeLayout) convertView.findViewById(R.id.rl_left);
                viewHolder.choose_img = (ImageView) convertView.findViewById(R.id.choose_img);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (CategoryViewHolder) convertView.getTag();
            }

            // Both branches set the marker, text colour and background, so a recycled row never
            // keeps the look of the row it showed before.
            if (mData.get(position).isChoose) {
                //----------------------------------------------选中视图----------------------------------------------
                viewHolder.choose_img.setVisibility(View.VISIBLE);
                viewHolder.tv.setTextColor(Color.RED);
                viewHolder.rl.setBackgroundResource(R.color.f5f5f5);
            } else {
                //----------------------------------------------未选中视图----------------------------------------------
                viewHolder.tv.setTextColor(Color.BLACK);
                viewHolder.choose_img.setVisibility(View.INVISIBLE);
                viewHolder.rl.setBackgroundColor(Color.WHITE);
            }
            viewHolder.tv.setText(mData.get(position).getName());
            return convertView;
        }

    }

    private static class CategoryViewHolder {
        TextView tv;
        RelativeLayout rl;
        ImageView choose_img;
    }
}
