/*
 * Renders asset detail records as item_assets_detail rows, showing the remark, order number,
 * formatted time and credit amount. Each row is labelled as an addition or a deduction from the
 * sign of its credit string. RecyclerViewAdapter drives creation and binding through
 * createViewHolder and bindDataToView. The assets type is only stored and handed back to callers.
 */
package com.zensario.mobile.weifan.adapter.more;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.adapter.base.OnItemClickListener;
import com.zensario.mobile.weifan.adapter.base.RecyclerViewAdapter;
import com.zensario.mobile.weifan.adapter.base.RecyclerViewHolder;
import com.zensario.mobile.weifan.response.more.AssetsDetailBean;
import com.zensario.mobile.weifan.utils.DateTimeUtils;

import java.util.List;

public class AssetsDetailAdapter extends RecyclerViewAdapter<AssetsDetailBean, AssetsDetailAdapter.MyViewHolder> {
    /**
     * Fixed at construction; within this class it is read only by getAssetsType.
     */
    private int assetsType;

    public AssetsDetailAdapter(final int assetsType) {
        // Starts with no data and no item click listener.
        super(null);
        this.assetsType = assetsType;
    }

    public AssetsDetailAdapter(final int assetsType, final List<AssetsDetailBean> data) {
        super(data, null);
        this.assetsType = assetsType;
    }

    public int getAssetsType() {
        return assetsType;
    }

    @Override
    protected MyViewHolder createViewHolder(final Context context, final ViewGroup parent, final OnItemClickListener itemClickListener) {
        // Inflated with a null root; the holder passes a null listener to its base, so rows carry
        // no item click handling.
        final View view = View.inflate(context, R.layout.item_assets_detail, null);
        return new MyViewHolder(view);
    }

    @Override
    protected void bindDataToView(final MyViewHolder holder, final AssetsDetailBean item) {
        holder.tv_name.setText(item.getRemark());
        holder.tv_ordersn.setText(item.getOrdersn());
        holder.tv_time.setText(DateTimeUtils.stampToDate(item.getCreatetime()));
        holder.tv_number.setText(item.getCredits());
        // Only a credit string beginning with "+" shows 新增; anything else, such as "-5" or a bare
        // "5", shows 抵扣.
        holder.tv_type.setText(item.getCredits().startsWith("+") ? "新增" : "抵扣");
    }

    static class MyViewHolder extends RecyclerViewHolder {
        TextView tv_name;

        TextView tv_type;

        TextView tv_number;

        TextView tv_ordersn;

        TextView tv_time;

        MyViewHolder(final View itemView) {
            super(itemView, null);
            tv_name = itemView.findViewById(R.id.item_assets_detail_name);
            tv_type = itemView.findViewById(R.id.item_assets_detail_type);
            tv_number = itemView.findViewById(R.id.item_assets_detail_number);
            tv_ordersn = itemView.findViewById(R.id.item_assets_detail_ordersn);
            tv_time = itemView.findViewById(R.id.item_assets_detail_time);
        }
    }
}
