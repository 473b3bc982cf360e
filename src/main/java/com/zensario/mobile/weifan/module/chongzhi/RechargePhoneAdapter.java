/*
 * Feeds recharge options to an AdapterView. The constructor sorts the given list by numeric price.
 * getView then binds each option's price and description to a recycled row and colours it grey or
 * red, depending on whether Constants.getUserPhone() is empty. The row whose id matches the one
 * passed in is drawn white on a highlighted background instead.
 */
package com.zensario.mobile.weifan.module.chongzhi;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.config.Constants;
import com.zensario.mobile.weifan.response.home.RechargeResponse;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RechargePhoneAdapter extends BaseAdapter {

    private List<RechargeResponse.DataBean> list;
    private Context context;
    /**
     * Id of the option drawn as selected. getView calls equals on it for every row, so it must not
     * be null.
     */
    private String id;

    public RechargePhoneAdapter(final List<RechargeResponse.DataBean> list, Context context, String id) {
        // Sorts the caller's list in place by parsing each price as a double, so "10", "2.5", "30"
        // come out as 2.5, 10, 30 rather than in string order. A price that doesn't parse throws
        // NumberFormatException out of the sort and so out of the constructor.
        Collections.sort(list, new Comparator<RechargeResponse.DataBean>() {

            @Override
            public int compare(RechargeResponse.DataBean lhs, RechargeResponse.DataBean rhs) {
                double rl = Double.parseDouble(lhs.getPrice());
                double rr = Double.parseDouble(rhs.getPrice());
                if (rl < rr) {
                    return -1;
                } else if (rl > rr) {
                    return 1;
                }
                return Double.compare(rl, rr);
            }
        });
        this.list = list;
        this.context = context;
        this.id = id;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Only a new row is inflated and has its three child views cached in a ViewHolder tag; a
        // recycled row reads them back from the tag instead of calling findViewById again.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_recharge_view, null);
            viewHolder = new ViewHolder();
            viewHolder.mDesc = (TextView) convertView.findViewById(R.id.recharge_get_back_text);
            viewHolder.mName = (TextView) convertView.findViewById(R.id.recharge_unit_text);
            viewHolder.mRechargeLayout = (RelativeLayout) convertView.findViewById(R.id.recharge_layout);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        RechargeResponse.DataBean dataBean = list.get(position);

        viewHolder.mDesc.setText("返" + dataBean.getPrice() + "元");
        viewHolder.mName.setText(dataBean.getDescribe());
        // Both branches set both text colours and the background, so a recycled row that was last
        // drawn as the selected one is reset before the selection check below.
        if (Constants.getUserPhone().equals("")) {
            viewHolder.mDesc.setTextColor(Color.parseColor("#888888"));
            viewHolder.mName.setTextColor(Color.parseColor("#888888"));
            viewHolder.mRechargeLayout.setBackgroundResource(R.drawable.sjcz_dk_disabled);
        } else {
            viewHolder.mDesc.setTextColor(Color.parseColor("#ff0000"));
            viewHolder.mName.setTextColor(Color.parseColor("#ff0000"));
            viewHolder.mRechargeLayout.setBackgroundResource(R.drawable.sjcz_dk_default);
        }

        // Runs after the phone check, so the selected item shows white on its highlight even when
        // the phone is empty.
        if (id.equals(dataBean.getId())) {
            viewHolder.mDesc.setTextColor(Color.parseColor("#ffffff"));
            viewHolder.mName.setTextColor(Color.parseColor("#ffffff"));
            viewHolder.mRechargeLayout.setBackgroundResource(R.drawable.category_left_sel);
        }

        return convertView;
    }

    class ViewHolder {
        TextView mDesc;
        TextView mName;
        RelativeLayout mRechargeLayout;
    }
}
