/*
 * Lists a user's crowdfunding subscriptions in one of two layouts, fixed at construction by
 * isInvolved. When the flag is true, each row shows a completed order with a detail link to
 * OrderDetailActivity. When it is false, each row shows progress and a button to subscribe again.
 * That button either fetches the order to resume payment in OrderConfirmActivity or opens
 * InvestInvolveActivity. createViewHolder and bindDataToView branch on the same flag, so the
 * holder class created matches the cast made at bind time.
 */
package com.zensario.mobile.weifan.module.invest.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.adapter.base.OnItemClickListener;
import com.zensario.mobile.weifan.adapter.base.RecyclerViewAdapter;
import com.zensario.mobile.weifan.adapter.base.RecyclerViewHolder;
import com.zensario.mobile.weifan.module.invest.activity.InvestInvolveActivity;
import com.zensario.mobile.weifan.module.invest.activity.OrderConfirmActivity;
import com.zensario.mobile.weifan.module.invest.activity.OrderDetailActivity;
import com.zensario.mobile.weifan.module.invest.bean.InvolveListBean;
import com.zensario.mobile.weifan.module.invest.bean.OrderConfirmBean;
import com.zensario.mobile.weifan.module.invest.bean.OrderDetailBean;
import com.zensario.mobile.weifan.utils.ImageUtils;
import com.zensario.mobile.weifan.utils.StringUtils;
import com.zensario.mobile.weifan.utils.UIUtils;
import com.zensario.mobile.weifan.utils.VolleyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class InvolveAdapter extends RecyclerViewAdapter<InvolveListBean, RecyclerViewHolder> {

    /**
     * Set once by the constructor and never changed, which keeps the holder class and the
     * bind-time cast in agreement. If the flag changed after holders existed, bindDataToView would
     * cast to the other holder class and throw ClassCastException.
     */
    private boolean isInvolved = true;

    public InvolveAdapter(boolean isInvolved, OnItemClickListener itemClickListener) {
        // Starts with an empty ArrayList instead of null.
        this(isInvolved, new ArrayList<InvolveListBean>(), itemClickListener);
    }

    public InvolveAdapter(boolean isInvolved, List<InvolveListBean> data, OnItemClickListener itemClickListener) {
        super(data, itemClickListener);
        this.isInvolved = isInvolved;
    }

    public boolean isInvolved() {
        return isInvolved;
    }

    @Override
    protected RecyclerViewHolder createViewHolder(Context context, ViewGroup parent, OnItemClickListener itemClickListener) {
        RecyclerViewHolder holder;
        // The layout depends only on the flag, not on the item, so every row of one adapter uses
        // the same layout and holder class.
        if (isInvolved) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_invest_involve_success, parent, false);
            holder = new InvolvedViewHolder(view, itemClickListener);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_invest_involve_again, parent, false);
            holder = new NeedAgainViewHolder(view, itemClickListener);
        }
        return holder;
    }

    @Override
    protected void bindDataToView(RecyclerViewHolder holder, InvolveListBean item) {
        // The private overloads below take the concrete holder types. Java resolves the call at
        // compile time from the cast type, so this does not call itself again.
        if (isInvolved) {
            bindDataToView((InvolvedViewHolder) holder, item);
        } else {
            bindDataToView((NeedAgainViewHolder) holder, item);
        }
    }

    private void bindDataToView(InvolvedViewHolder holder, final InvolveListBean item) {
        ImageUtils.loadUrl(item.getImages(), holder.ivPicture);
        holder.tvName.setText(item.getStorename());
        holder.tvDesc.setText(item.getTitle());
        holder.tvOrderSn.setText(item.getOrdersn());
        // Total gets 股, so "3" shows "3股"; unit price and money get ￥, so "100" shows "￥100".
        holder.tvInvolvedNumber.setText(StringUtils.formatLocale("%s股", item.getTotal()));
        holder.tvSinglePrice.setText(StringUtils.formatLocale("￥%s", item.getUnit_price()));
        holder.tvTotalPrice.setText(StringUtils.formatLocale("￥%s", item.getMoney()));
        // The listener is reset on each bind, so a recycled row opens the order it currently
        // shows, passing the order id as "id".
        holder.tvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = UIUtils.getActivityFromView(v);
                Intent it = new Intent(context, OrderDetailActivity.class);
                it.putExtra("id", item.getId());
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(it);
            }
        });
    }

    private void bindDataToView(NeedAgainViewHolder holder, final InvolveListBean item) {
        ImageUtils.loadUrl(item.getImages(), holder.ivPicture);
        holder.tvName.setText(item.getTitle());
        // The progress bar takes an int, so the fractional part is dropped: 37.5 sets 37. The
        // label below prints the full value through %s, with %% giving a literal percent sign.
        holder.pbProportion.setProgress((int) item.getProportion());
        holder.tvProportion.setText(StringUtils.formatLocale("%s%%", item.getProportion()));
        holder.tvTotalNumber.setText(StringUtils.formatLocale("%s股", item.getInvest_total()));
        // Remaining shares get the 剩余 prefix, for example "剩余20股".
        holder.tvSurplusNumber.setText(StringUtils.formatLocale("剩余%s股", item.getSurplus_total()));
        holder.tvInvolveNumber.setText(StringUtils.formatLocale("%s股", item.getTotal()));
        holder.tvSinglePrice.setText(StringUtils.formatLocale("￥%s", item.getUnit_price()));
        holder.tvTotalPrice.setText(StringUtils.formatLocale("￥%s", item.getMoney()));
        holder.tvInvolveAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Context context = UIUtils.getActivityFromView(v);
                // paytime is an Object, so the next line checks both null and an empty toString()
                // before the other branch treats the order as paid.
                Object paytime = item.getPaytime();
                if (paytime == null || paytime.toString().length() == 0) { // 未支付
                    goToPay(context, item.getId());
                } else {
                    // A paid order opens InvestInvolveActivity for the same project instead of
                    // resuming payment.
                    goToInvolve(context, item);
                }
            }
        });
    }

    /**
     * Posts the order id to investment/order/details and, in the success callback, converts the
     * response's data object to OrderDetailBean with Gson. It then copies the fields the confirm
     * screen uses into a new OrderConfirmBean and starts OrderConfirmActivity with it.
     */
    private void goToPay(final Context context, String orderid) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", orderid);
        VolleyUtils.with(context).postShowLoading("investment/order/details", params, new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                // optJSONObject returns null when "data" is missing or is not an object, so the
                // response must carry a data object or the toString call throws.
                String jsonStr = jsonObject.optJSONObject("data").toString();
                OrderDetailBean detailBean = new Gson().fromJson(jsonStr, OrderDetailBean.class);
                OrderConfirmBean confirmBean = new OrderConfirmBean();
                confirmBean.setOrdersn(detailBean.getOrdersn());
                confirmBean.setInvestment_id(detailBean.getInvestment_id());
                confirmBean.setOne_money(detailBean.getOne_money());
                // The detail's money becomes the confirm bean's price and its id becomes orderid,
                // tying the confirm screen to this existing order.
                confirmBean.setPrice(detailBean.getMoney());
                confirmBean.setOrderid(detailBean.getId());
                confirmBean.setTitle(detailBean.getTitle());
                confirmBean.setTotal(detailBean.getTotal());
                // context is a final parameter, so the callback can still start the activity when
                // the response arrives after the click handler has returned.
                Intent intent = new Intent(context, OrderConfirmActivity.class);
                // Passed as the "data" extra, which needs OrderConfirmBean to be Serializable or
                // Parcelable for this putExtra overload to compile.
                intent.putExtra("data", confirmBean);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    private void goToInvolve(Context context, InvolveListBean item) {
        Intent intent = new Intent(context, InvestInvolveActivity.class);
        // Passes the project's investment_id, not the order id, and the previous share count as
        // "number".
        intent.putExtra("id", item.getInvestment_id());
        intent.putExtra("number", item.getTotal());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    // 已认筹
    private static class InvolvedViewHolder extends RecyclerViewHolder {

        SimpleDraweeView ivPicture;
        TextView tvName, tvDesc, tvOrderSn, tvInvolvedNumber, tvSinglePrice, tvTotalPrice, tvDetail;

        /**
         * Finds the views of item_invest_involve_success. IDs shared with the other layout, such
         * as item_invest_picture, are looked up within this row only.
         */
        InvolvedViewHolder(View itemView, OnItemClickListener itemClickListener) {
            super(itemView, itemClickListener);
            ivPicture = (SimpleDraweeView) itemView.findViewById(R.id.item_invest_picture);
            tvName = (TextView) itemView.findViewById(R.id.item_invest_name);
            tvDesc = (TextView) itemView.findViewById(R.id.item_invest_desc);
            tvOrderSn = (TextView) itemView.findViewById(R.id.item_invest_ordersn);
            tvInvolvedNumber = (TextView) itemView.findViewById(R.id.item_invest_involve_number);
            tvSinglePrice = (TextView) itemView.findViewById(R.id.item_invest_single_price);
            tvTotalPrice = (TextView) itemView.findViewById(R.id.item_invest_total_price);
            tvDetail = (TextView) itemView.findViewById(R.id.item_invest_detail);
        }
    }

    // 需要再次认筹
    private static class NeedAgainViewHolder extends RecyclerViewHolder {

        SimpleDraweeView ivPicture;
        TextView tvName, tvProportion, tvTotalNumber, tvSurplusNumber,
                tvInvolveNumber, tvSinglePrice, tvTotalPrice, tvInvolveAgain;
        /**
         * Filled from the proportion value, truncated to an int.
         */
        ProgressBar pbProportion;

        /**
         * Finds the views of item_invest_involve_again, including the progress bar and the again
         * button that the other holder does not have.
         */
        NeedAgainViewHolder(View itemView, OnItemClickListener itemClickListener) {
            super(itemView, itemClickListener);
            ivPicture = (SimpleDraweeView) itemView.findViewById(R.id.item_invest_picture);
            tvName = (TextView) itemView.findViewById(R.id.item_invest_name);
            pbProportion = (ProgressBar) itemView.findViewById(R.id.item_invest_progress_bar);
            tvProportion = (TextView) itemView.findViewById(R.id.item_invest_progress_number);
            tvTotalNumber = (TextView) itemView.findViewById(R.id.item_invest_total_number);
            tvSurplusNumber = (TextView) itemView.findViewById(R.id.item_invest_surplus_number);
            tvInvolveNumber = (TextView) itemView.findViewById(R.id.item_invest_involve_number);
            tvSinglePrice = (TextView) itemView.findViewById(R.id.item_invest_single_price);
            tvTotalPrice = (TextView) itemView.findViewById(R.id.item_invest_total_price);
            tvInvolveAgain = (TextView) itemView.findViewById(R.id.item_invest_involve_again);
        }
    }
}
