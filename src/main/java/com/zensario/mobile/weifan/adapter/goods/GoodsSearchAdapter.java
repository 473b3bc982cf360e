/*
 * Lists saved goods-search keywords. Tapping a keyword asks the owning GoodsSearchActivity to
 * search for it. Tapping its delete icon removes it from the shown list and from the stored search
 * records, then refreshes all rows.
 */
package com.zensario.mobile.weifan.adapter.goods;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.activity.goods.GoodsSearchActivity;
import com.zensario.mobile.weifan.db.SearchRecordUtils;
import com.zensario.mobile.weifan.enumer.EnumValue;

import java.util.List;

public class GoodsSearchAdapter extends RecyclerView.Adapter<GoodsSearchAdapter.ViewHolder> {
    private List<String> list;
    private GoodsSearchActivity activity;

    public GoodsSearchAdapter(GoodsSearchActivity activity, List<String> list) {
        this.activity = activity;
        this.list = list;
    }

    /**
     * The list is held by reference, so deletions also shrink the caller's list; it must be
     * non-null because getItemCount reads size() without a check.
     */
    public void setData(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = View.inflate(activity, R.layout.item_search_title, null);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (holder != null && list != null && list.size() > 0) {
            final String keyword = list.get(position);
            holder.tv_item.setText(keyword);
            holder.iv_del.setImageResource(R.drawable.sort_nor_delet);
            holder.iv_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes by the holder's position at tap time, not the bind-time one, then
                    // deletes the same keyword from the goods search records and redraws every
                    // row.
                    list.remove(holder.getAdapterPosition());
                    SearchRecordUtils.delete(EnumValue.SearchType_Goods, keyword);
                    notifyDataSetChanged();
                }
            });

            holder.tv_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // keyword is captured at bind time, so a tap searches the text this row was
                    // last bound with.
                    activity.goToSearch(keyword);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        private final TextView tv_item;
        private final ImageView iv_del;

        public ViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            tv_item = (TextView) itemView.findViewById(R.id.tv_item);
            iv_del = (ImageView) itemView.findViewById(R.id.iv_del);
        }
    }
}
