/*
 * Lists bound bank cards from a map keyed by string, one item_bank_card row per entry, showing the
 * bank name and a card number passed through StringUtils.keepBankCardNumber. Rows are taken by
 * index from the map's entry set, in its iteration order. The more icon on each row opens a
 * BubblePopup with a single 取消绑定 action. That action calls BankCardListActivity.unBind with the
 * entry's key. setData swaps in a new map and redraws every row.
 */
package com.zensario.mobile.weifan.adapter.more;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.activity.more.bankcard.BankCardListActivity;
import com.zensario.mobile.weifan.dialog.BubblePopup;
import com.zensario.mobile.weifan.response.more.BankCardResponse;
import com.zensario.mobile.weifan.utils.StringUtils;
import com.zensario.mobile.weifan.utils.UIUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class BankCarListAdapter extends RecyclerView.Adapter<BankCarListAdapter.ViewHolder> {
    /**
     * Values supply the row content, and keys are what unBind receives.
     */
    private HashMap<String, BankCardResponse.BankBean.CardInfoBean> data;
    private BankCardListActivity activity;

    public BankCarListAdapter(BankCardListActivity activity, final HashMap<String, BankCardResponse.BankBean.CardInfoBean> data) {
        this.activity = activity;
        this.data = data;
    }

    public void setData(final HashMap<String, BankCardResponse.BankBean.CardInfoBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        final View view = View.inflate(activity, R.layout.item_bank_card, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Binding is skipped for a null holder, a null map, or a position at or past the number of
        // entries.
        if (holder != null && data != null && data.size() > position) {
            final Set<Map.Entry<String, BankCardResponse.BankBean.CardInfoBean>> entries = data.entrySet();
            // The entry set is copied into an array on every bind and indexed by the holder's
            // adapter position, so row order is the map's iteration order.
            final Map.Entry entry = (Map.Entry) entries.toArray()[holder.getAdapterPosition()];
            final BankCardResponse.BankBean.CardInfoBean infoBean = (BankCardResponse.BankBean.CardInfoBean) entry.getValue();
            // The name view is written only when the bank name is non-null.
            if (infoBean.getBack_name() != null) {
                holder.tv_name.setText(String.valueOf(infoBean.getBack_name()));
            }
            String cardNumber = String.valueOf(infoBean.getCard_number());
            cardNumber = StringUtils.keepBankCardNumber(cardNumber);
            holder.car_number.setText(cardNumber);
            holder.point.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // The popup is built on the Activity found from the tapped view through
                    // UIUtils.getActivityFromView.
                    final Context context = UIUtils.getActivityFromView(v);
                    final BubblePopup popup = new BubblePopup(context, "取消绑定", new BubblePopup.Callback() {
                        @Override
                        public void onClick(final View v) {
                            // The key captured when the row was bound decides which card is
                            // unbound.
                            activity.unBind(entry.getKey().toString());
                        }
                    });
                    popup.show(v);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        View main;
        TextView tv_name;
        TextView car_number;
        ImageView icon;
        ImageView point;

        public ViewHolder(final View itemView) {
            super(itemView);
            main = itemView;
            tv_name = itemView.findViewById(R.id.tv_name);
            car_number = itemView.findViewById(R.id.car_number);
            icon = itemView.findViewById(R.id.iv_icon);
            point = itemView.findViewById(R.id.point);
        }
    }
}
