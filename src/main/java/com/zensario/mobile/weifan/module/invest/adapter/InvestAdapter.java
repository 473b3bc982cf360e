/*
 * Lists investment projects, each row showing an image, title, brief and a state badge.
 * createViewHolder inflates item_invest_home and caches its views, and bindDataToView fills them.
 * bindDataToView also maps the project's status code to both a badge text and a background
 * drawable. The OnItemClickListener from the constructor goes to the base classes; this adapter
 * adds no click handling of its own.
 */
package com.zensario.mobile.weifan.module.invest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.adapter.base.OnItemClickListener;
import com.zensario.mobile.weifan.adapter.base.RecyclerViewAdapter;
import com.zensario.mobile.weifan.adapter.base.RecyclerViewHolder;
import com.zensario.mobile.weifan.module.invest.bean.InvestListBean;
import com.zensario.mobile.weifan.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class InvestAdapter extends RecyclerViewAdapter<InvestListBean, InvestAdapter.MyViewHolder> {

    public InvestAdapter(OnItemClickListener itemClickListener) {
        // Starts with an empty ArrayList instead of null.
        this(new ArrayList<InvestListBean>(), itemClickListener);
    }

    public InvestAdapter(List<InvestListBean> data, OnItemClickListener itemClickListener) {
        super(data, itemClickListener);
    }

    @Override
    protected MyViewHolder createViewHolder(Context context, ViewGroup parent, OnItemClickListener itemClickListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_invest_home, parent, false);
        return new MyViewHolder(view, itemClickListener);
    }

    @Override
    protected void bindDataToView(MyViewHolder holder, InvestListBean item) {
        ImageUtils.loadUrl(item.getImages(), holder.ivPicture);
        holder.tvName.setText(item.getTitle());
        holder.tvDesc.setText(item.getBrief());
        // A switch on a String compares with equals after calling hashCode, so the status must not
        // be null here or the switch throws a NullPointerException.
        switch (item.getStatus()) {
            // Each known code sets text and background together so the badge colour matches its
            // label: "-2" 终止众筹, "-1" 众筹失败, "0" 正在筹建, "1" 启动中, "2" 完成筹建.
            case "-2":
                holder.tvInvolveState.setText("终止众筹");
                holder.tvInvolveState.setBackgroundResource(R.drawable.invest_state_stoped);
                break;
            case "-1":
                holder.tvInvolveState.setText("众筹失败");
                holder.tvInvolveState.setBackgroundResource(R.drawable.invest_state_failed);
                break;
            case "0":
                holder.tvInvolveState.setText("正在筹建");
                holder.tvInvolveState.setBackgroundResource(R.drawable.invest_state_involving);
                break;
            case "1":
                holder.tvInvolveState.setText("启动中");
                holder.tvInvolveState.setBackgroundResource(R.drawable.invest_state_starting);
                break;
            case "2":
                holder.tvInvolveState.setText("完成筹建");
                holder.tvInvolveState.setBackgroundResource(R.drawable.invest_state_finished);
                break;
        }
    }

    public static class MyViewHolder extends RecyclerViewHolder {

        SimpleDraweeView ivPicture;
        TextView tvName;
        TextView tvDesc;
        TextView tvInvolveState;


        /**
         * Passes the click listener to the base holder, unlike the cash-history holder.
         */
        MyViewHolder(View itemView, OnItemClickListener itemClickListener) {
            super(itemView, itemClickListener);
            ivPicture = (SimpleDraweeView) itemView.findViewById(R.id.item_invest_picture);
            tvName = (TextView) itemView.findViewById(R.id.item_invest_name);
            tvDesc = (TextView) itemView.findViewById(R.id.item_invest_desc);
            tvInvolveState = (TextView) itemView.findViewById(R.id.item_invest_involve_state);
        }
    }
}
