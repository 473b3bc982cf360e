/*
 * Binds saved-flight records to list rows and lets each row cancel its save. bindDataToView fills
 * a row's text views from a JPCollectionBean, cuts any bracketed part from the two city names, and
 * points the row's cancel label at doCollectDelete. doCollectDelete posts the record id to the
 * server and, once the server confirms, asks the owning fragment to reload the whole list. The
 * fragment is kept from the first constructor, which is the one JPCollectionFragment uses.
 */
package com.zensario.mobile.weifan.module.airticket.collection;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.adapter.base.OnItemClickListener;
import com.zensario.mobile.weifan.adapter.base.RecyclerViewAdapter;
import com.zensario.mobile.weifan.adapter.base.RecyclerViewHolder;
import com.zensario.mobile.weifan.utils.ToastUtils;
import com.zensario.mobile.weifan.utils.VolleyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JPCollectionAdapter extends RecyclerViewAdapter<JPCollectionBean, JPCollectionAdapter.MyViewHolder> {

    private JPCollectionFragment fragment;

    public JPCollectionAdapter(JPCollectionFragment fragment, OnItemClickListener itemClickListener) {
        // Starts with an empty list; rows arrive later through setData or addData from the
        // fragment.
        this(new ArrayList<JPCollectionBean>(), itemClickListener);
        this.fragment = fragment;
    }

    public JPCollectionAdapter(List<JPCollectionBean> data, OnItemClickListener itemClickListener) {
        super(data, itemClickListener);
    }

    @Override
    protected MyViewHolder createViewHolder(Context context, ViewGroup parent, final OnItemClickListener itemClickListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_airticket_collection, parent, false);
        return new MyViewHolder(view, itemClickListener);
    }

    @Override
    protected void bindDataToView(MyViewHolder holder, final JPCollectionBean item) {
        // 日期
        holder.tvDate.setText(item.getTime() + "\t" + item.getTimeDay());
        // 起飞时间-到达时间
        holder.tvTime.setText(item.getDepTime() + "-" + item.getArriTime());
        // 航空公司 航班号
        holder.tvFlightCompany.setText(String.format("%s\t", item.getCompanyName()));
        // Appended, so the flight number follows the company name and tab in the same view.
        holder.tvFlightCompany.append(item.getFlightNo());
        // 机型
        holder.tvPlaneType.setText(String.format("机型%s", item.getPlaneType()));
        // 价格
        holder.tvPrice.setText(item.getPrice());
        // 起飞地，去掉括号中的航站楼
        String orgCityName = item.getFrom();
        if (!TextUtils.isEmpty(orgCityName) && orgCityName.contains("(")) {
            // The split works on either bracket, e.g. "Beijing(T3)" gives ["Beijing", "T3"] and
            // only index 0 is kept; a name starting with "(" gives an empty first element and so
            // an empty label.
            String[] orgCityNames = orgCityName.split("\\(|\\)");
            orgCityName = orgCityNames[0];
        }
        holder.tvFromAddress.setText(orgCityName);
        // 到达地，去掉括号中的航站楼
        String dstCityName = item.getTo();
        if (!TextUtils.isEmpty(dstCityName) && dstCityName.contains("(")) {
            String[] dstCityNames = dstCityName.split("\\(|\\)");
            dstCityName = dstCityNames[0];
        }
        holder.tvToAddress.setText(dstCityName);
        // 取消收藏
        holder.tvCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doCollectDelete(item.getId());
            }
        });
    }

    /**
     * 网络接口：取消收藏
     */
    private void doCollectDelete(String id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        // Only the success path is handled here: the toast and reload happen only after the server
        // answers with success.
        VolleyUtils.post("air/index/cancel-collection", params, new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                // 重新加载数据
                ToastUtils.showToast("已取消收藏");
                // The list is reloaded from the server instead of removing the row locally, so
                // positions and paging stay in step with the server's list.
                fragment.onRefresh();
            }
        });
    }

    /**
     * Looks up each row's views once, when the row is inflated, and passes the item click listener
     * on to RecyclerViewHolder.
     */
    static class MyViewHolder extends RecyclerViewHolder {

        private TextView tvDate;
        private TextView tvTime;
        private TextView tvFlightCompany;
        private TextView tvPlaneType;
        private TextView tvPrice;
        private TextView tvFromAddress;
        private TextView tvToAddress;
        private TextView tvCollect;

        public MyViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView, listener);
            tvDate = (TextView) itemView.findViewById(R.id.item_collection_date);
            tvTime = (TextView) itemView.findViewById(R.id.item_collection_time);
            tvFlightCompany = (TextView) itemView.findViewById(R.id.item_collection_flight_company);
            tvPlaneType = (TextView) itemView.findViewById(R.id.item_collection_plane_type);
            tvPrice = (TextView) itemView.findViewById(R.id.item_collection_price);
            tvFromAddress = (TextView) itemView.findViewById(R.id.item_collection_from_floor);
            tvToAddress = (TextView) itemView.findViewById(R.id.item_collection_to_floor);
            tvCollect = (TextView) itemView.findViewById(R.id.item_collection_collect);
        }
    }

}
