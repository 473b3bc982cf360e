/*
 * Lists insurance orders in one of two modes fixed at construction: unpaid orders with vehicle
 * details and a pay button, or paid orders with a policy number. The isPayWait flag picks both the
 * layout and holder class in createViewHolder and the matching bind method in bindDataToView, so
 * the cast there matches the holder that was created. Both modes open an OrderDetailFragment
 * through the PolicyMainFragment set with setMainFragment, which must be set before a detail link
 * is tapped. Unpaid rows also drive their pay button from the order status.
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
import com.zensario.mobile.weifan.module.insurance.activity.OrderConfirmActivity;
import com.zensario.mobile.weifan.module.insurance.bean.OrderListBean;
import com.zensario.mobile.weifan.module.insurance.fragment.OrderDetailFragment;
import com.zensario.mobile.weifan.module.insurance.fragment.PolicyMainFragment;
import com.zensario.mobile.weifan.utils.ImageUtils;
import com.zensario.mobile.weifan.utils.StringUtils;
import com.zensario.mobile.weifan.utils.ToastUtils;
import com.zensario.mobile.weifan.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class PolicyOrderAdapter extends RecyclerViewAdapter<OrderListBean, RecyclerViewHolder> {
    /**
     * Set only by the constructors and never changed afterward, which keeps the created holders
     * and the bind casts consistent; the true initializer is always overwritten by the constructor
     * argument.
     */
    private boolean isPayWait = true;
    private PolicyMainFragment mainFragment;

    /**
     * Convenience constructor that starts from an empty ArrayList in the given mode.
     */
    public PolicyOrderAdapter(boolean isPayWait, OnItemClickListener itemClickListener) {
        this(isPayWait, new ArrayList<OrderListBean>(), itemClickListener);
    }

    public PolicyOrderAdapter(boolean isPayWait, List<OrderListBean> data, OnItemClickListener itemClickListener) {
        super(data, itemClickListener);
        this.isPayWait = isPayWait;
    }

    public void setMainFragment(PolicyMainFragment mainFragment) {
        this.mainFragment = mainFragment;
    }

    /**
     * Exposes the mode, so callers can tell which layout and detail flag this adapter uses.
     */
    public boolean isPayWait() {
        return isPayWait;
    }

    @Override
    protected RecyclerViewHolder createViewHolder(Context context, ViewGroup parent, OnItemClickListener itemClickListener) {
        RecyclerViewHolder viewHolder;
        if (isPayWait) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_insurer_order_pay_wait, parent, false);
            viewHolder = new PayWaitViewHolder(view, itemClickListener);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_insurer_order_pay_finish, parent, false);
            viewHolder = new PayFinishViewHolder(view, itemClickListener);
        }

        return viewHolder;
    }

    @Override
    protected void bindDataToView(RecyclerViewHolder holder, OrderListBean item) {
        if (isPayWait) {
            bindPayWaitDataToView((PayWaitViewHolder) holder, item);
        } else {
            bindPayFinishDataToView((PayFinishViewHolder) holder, item);
        }
    }

    /**
     * 未支付 列表 数据绑定
     */
    private void bindPayWaitDataToView(PayWaitViewHolder holder, final OrderListBean item) {
        ImageUtils.loadUrl(item.getLogo(), holder.ivPicture);
        holder.tvPlateNumber.setText(item.getPlate_number());
        holder.tvEngineNumber.setText(item.getEngine_number());
        holder.tvFrameNumber.setText(item.getFrame_number());

        // The status drives the pay button. "0" shows no price, a grey button and a wait toast on
        // tap. "-1" and "2" show the price but a grey button reading 出单失败 or 出单中, with no click
        // action. Any other value, null included, shows the price and a 0xffEC1F26 立即支付 button
        // that opens order confirmation.
        String status = item.getStatus();
        if ("0".equals(status)) { // 价格尚未计算
            // tvReward is hidden only in this branch, so the other branches must make it visible
            // again for recycled holders.
            holder.tvReward.setVisibility(View.GONE);
            holder.tvPrice.setText("正在计算中");
            holder.tvGoPay.setText("立即支付");
            holder.tvGoPay.setTextColor(0xffD2D2D2);

            holder.tvGoPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtils.showToast("费用正在后台计算中，请稍等…");
                }
            });
        } else if ("-1".equals(status) || "2".equals(status)) { // 出单失败或者出单中，均无法支付，无法点击
            holder.tvReward.setVisibility(View.VISIBLE);
            // The price text is the formatBalance result of item.getPrice(), placed after the ￥
            // sign by formatLocale; the same string fills both tvPrice and tvReward.
            String priceStr = StringUtils.formatLocale("￥%s", StringUtils.formatBalance(item.getPrice()));
            holder.tvPrice.setText(priceStr);
            holder.tvReward.setText(priceStr);

            holder.tvGoPay.setText("-1".equals(status) ? "出单失败" : "出单中");
            holder.tvGoPay.setTextColor(0xffD2D2D2);
            // Removes any pay listener a recycled holder may still carry from a payable order.
            holder.tvGoPay.setOnClickListener(null);
        } else {
            holder.tvReward.setVisibility(View.VISIBLE);
            String priceStr = StringUtils.formatLocale("￥%s", StringUtils.formatBalance(item.getPrice()));
            holder.tvPrice.setText(priceStr);
            holder.tvReward.setText(priceStr);

            holder.tvGoPay.setText("立即支付");
            holder.tvGoPay.setTextColor(0xffEC1F26);

            holder.tvGoPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens confirmation for this order's id from the activity that hosts the row.
                    OrderConfirmActivity.confirmOrder(UIUtils.getActivityFromView(v), item.getId());
                }
            });
        }

        holder.tvGoDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderDetailFragment detailFragment = new OrderDetailFragment();
                Bundle bundle = new Bundle();
                // isPayWait is written as a literal true here and false in the paid binder,
                // matching the mode each binder serves, and is sent together with the order id.
                bundle.putBoolean("isPayWait", true);
                bundle.putString("id", item.getId());
                detailFragment.setArguments(bundle);

                mainFragment.switchFragment(detailFragment, true);
            }
        });
    }

    /**
     * 已支付 列表 数据绑定
     */
    private void bindPayFinishDataToView(PayFinishViewHolder holder, final OrderListBean item) {
        ImageUtils.loadUrl(item.getLogo(), holder.ivPicture);
        // Paid rows show the policy number from getPolicy instead of the vehicle details and have
        // no pay button, so opening the detail is their only action.
        holder.tvNumber.setText(item.getPolicy());
        String priceStr = StringUtils.formatLocale("￥%s", StringUtils.formatBalance(item.getPrice()));
        holder.tvPrice.setText(priceStr);
        holder.tvGoDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderDetailFragment detailFragment = new OrderDetailFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isPayWait", false);
                bundle.putString("id", item.getId());
                detailFragment.setArguments(bundle);

                mainFragment.switchFragment(detailFragment, true);
            }
        });
    }

    /**
     * Holds the unpaid-row views; each field is looked up once when the holder is created and
     * reused on every bind.
     */
    public static class PayWaitViewHolder extends RecyclerViewHolder {

        SimpleDraweeView ivPicture;
        TextView tvPlateNumber;
        TextView tvEngineNumber;
        TextView tvFrameNumber;
        TextView tvPrice;
        TextView tvReward;
        TextView tvGoPay;
        TextView tvGoDetail;

        PayWaitViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView, listener);
            this.ivPicture = (SimpleDraweeView) itemView.findViewById(R.id.item_insurer_order_picture);
            this.tvPlateNumber = (TextView) itemView.findViewById(R.id.item_insurer_order_plate_number);
            this.tvEngineNumber = (TextView) itemView.findViewById(R.id.item_insurer_order_engine_number);
            this.tvFrameNumber = (TextView) itemView.findViewById(R.id.item_insurer_order_frame_number);
            this.tvPrice = (TextView) itemView.findViewById(R.id.item_insurer_order_price);
            this.tvReward = (TextView) itemView.findViewById(R.id.item_insurer_order_reward);
            this.tvGoPay = (TextView) itemView.findViewById(R.id.item_insurer_order_go_pay);
            this.tvGoDetail = (TextView) itemView.findViewById(R.id.item_insurer_order_go_detail);
        }
    }

    /**
     * Paid-row views; shares the picture, price and detail ids with the unpaid layout but reads
     * the policy number from its own id.
     */
    public static class PayFinishViewHolder extends RecyclerViewHolder {

        SimpleDraweeView ivPicture;
        TextView tvNumber;
        TextView tvPrice;
        TextView tvGoDetail;

        PayFinishViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView, listener);
            this.ivPicture = (SimpleDraweeView) itemView.findViewById(R.id.item_insurer_order_picture);
            this.tvNumber = (TextView) itemView.findViewById(R.id.item_insurer_order_number);
            this.tvPrice = (TextView) itemView.findViewById(R.id.item_insurer_order_price);
            this.tvGoDetail = (TextView) itemView.findViewById(R.id.item_insurer_order_go_detail);
        }
    }
}
