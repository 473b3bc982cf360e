/*
 * Shows a list of insurers as RecyclerView rows, each with a logo loaded from a URL, a title, a
 * description, a quote button and a divider. Rows are inflated by createViewHolder and filled by
 * bindDataToView through the shared RecyclerViewAdapter base. Tapping a row's quote button builds
 * a CarInfoAddFragment that carries the insurer id and hands it to the InsurerMainFragment given
 * through setMainFragment. That setter must therefore run before any quote button is tapped.
 */
package com.zensario.mobile.weifan.module.insurance.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.adapter.base.OnItemClickListener;
import com.zensario.mobile.weifan.adapter.base.RecyclerViewAdapter;
import com.zensario.mobile.weifan.adapter.base.RecyclerViewHolder;
import com.zensario.mobile.weifan.module.insurance.bean.InsurerListBean;
import com.zensario.mobile.weifan.module.insurance.fragment.CarInfoAddFragment;
import com.zensario.mobile.weifan.module.insurance.fragment.InsurerMainFragment;
import com.zensario.mobile.weifan.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class InsurerListAdapter extends RecyclerViewAdapter<InsurerListBean, InsurerListAdapter.MyViewHolder> {
    /**
     * Host fragment that performs the navigation when a quote button is tapped; it stays null
     * until setMainFragment is called.
     */
    private InsurerMainFragment mainFragment;

    /**
     * Convenience constructor that starts the adapter with an empty ArrayList as its backing data.
     */
    public InsurerListAdapter(OnItemClickListener itemClickListener) {
        this(new ArrayList<InsurerListBean>(), itemClickListener);
    }

    public InsurerListAdapter(List<InsurerListBean> data, OnItemClickListener itemClickListener) {
        super(data, itemClickListener);
    }

    public void setMainFragment(InsurerMainFragment mainFragment) {
        this.mainFragment = mainFragment;
    }

    @Override
    protected MyViewHolder createViewHolder(Context context, ViewGroup parent, OnItemClickListener itemClickListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_insurance_insurer_list, parent, false);
        return new MyViewHolder(view, itemClickListener);
    }

    @Override
    protected void bindDataToView(MyViewHolder holder, final InsurerListBean item) {
        ImageUtils.loadUrl(item.getLogo(), holder.ivLogo);
        holder.tvTitle.setText(item.getTitle());
        holder.tvDesc.setText(item.getDescribe());

        // A new listener is attached on every bind, so the captured item always matches the row a
        // recycled holder is currently showing. The id is passed as a string, so an id of 42
        // arrives in the arguments as "42".
        holder.tvQuotePrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CarInfoAddFragment carInfoAddFragment = new CarInfoAddFragment();
                Bundle bundle = new Bundle();
                bundle.putString("id", String.valueOf(item.getId()));
                carInfoAddFragment.setArguments(bundle);

                mainFragment.switchFragment(carInfoAddFragment, true);
            }
        });

        // 最后一条不显示分割线
        if (holder.getAdapterPosition() == getItemCount() - 1) {
            holder.vDivider.setVisibility(View.GONE);
        } else {
            holder.vDivider.setVisibility(View.VISIBLE);
        }
    }


    public static class MyViewHolder extends RecyclerViewHolder {

        SimpleDraweeView ivLogo;

        TextView tvTitle;

        TextView tvDesc;

        TextView tvQuotePrice;

        View vDivider;


        MyViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView, listener);

            this.ivLogo = (SimpleDraweeView) itemView.findViewById(R.id.item_insurance_insurer_logo);
            this.tvTitle = (TextView) itemView.findViewById(R.id.item_insurance_insurer_name);
            this.tvDesc = (TextView) itemView.findViewById(R.id.item_insurance_insurer_describe);
            this.tvQuotePrice = (TextView) itemView.findViewById(R.id.item_insurance_insurer_quote_price);
            this.vDivider = itemView.findViewById(R.id.item_insurance_insurer_divider);
        }
    }
}
