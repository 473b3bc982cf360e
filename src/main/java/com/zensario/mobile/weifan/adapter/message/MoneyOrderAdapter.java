/*
 * Binds order status notices to item_message rows, reusing the money bean. The type only chooses
 * the title colour and bundled icon, and both branches show the same title text. The click target
 * is chosen from class_type when the row is tapped. "goods" opens the personal order list, while
 * "invest", "insurance", "hotel" and "air" each start their module's main activity. Any other
 * class_type does nothing. An empty type clears the title, icon and listener.
 */
package com.zensario.mobile.weifan.adapter.message;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.common.util.UriUtil;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.activity.more.order.OrderListActivity;
import com.zensario.mobile.weifan.adapter.base.OnItemClickListener;
import com.zensario.mobile.weifan.adapter.base.RecyclerViewAdapter;
import com.zensario.mobile.weifan.common.MyApplication;
import com.zensario.mobile.weifan.fragment.MyOrderFragment;
import com.zensario.mobile.weifan.module.airticket.JPMainActivity;
import com.zensario.mobile.weifan.module.hotel.HotelMainActivity;
import com.zensario.mobile.weifan.module.insurance.activity.PolicyMainActivity;
import com.zensario.mobile.weifan.module.invest.activity.InvestMainActivity;
import com.zensario.mobile.weifan.response.message.MoneyListBean;
import com.zensario.mobile.weifan.utils.DateTimeUtils;
import com.zensario.mobile.weifan.utils.LogUtils;

import java.util.List;

public class MoneyOrderAdapter extends RecyclerViewAdapter<MoneyListBean, MessageViewHolder> {

    public MoneyOrderAdapter(List<MoneyListBean> data) {
        super(data, null);
    }


    @Override
    protected MessageViewHolder createViewHolder(final Context context, ViewGroup parent, OnItemClickListener itemClickListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_message, parent, false);
        return new MessageViewHolder(view, itemClickListener);
    }

    @Override
    protected void bindDataToView(MessageViewHolder holder, final MoneyListBean item) {
        holder.systemLayout.setVisibility(View.GONE);
        holder.defaultLayout.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(item.getType())) {
            // Only an exact "1" takes the first branch. Any other non-empty type takes the second,
            // which differs only in colour and icon.
            if (item.getType().equals("1")) {
                holder.mTitle.setText("订单状态更新");
                holder.mTitle.setTextColor(Color.parseColor("#f5a702"));
                holder.mImage.setImageURI(new Uri.Builder()
                        .scheme(UriUtil.LOCAL_RESOURCE_SCHEME) // "res"
                        .path(String.valueOf(R.drawable.notice_jifen))
                        .build());

            } else {
                holder.mTitle.setText("订单状态更新");
                holder.mTitle.setTextColor(Color.parseColor("#ec1f26"));
                holder.mImage.setImageURI(new Uri.Builder()
                        .scheme(UriUtil.LOCAL_RESOURCE_SCHEME) // "res"
                        .path(String.valueOf(R.drawable.notice_webill))
                        .build());
            }


            // The listener is attached only when the type is non-empty. It reads body and
            // class_type from the captured item at the moment the row is tapped.
            holder.mItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Activities are started from the application context here. Android needs
                    // FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not an
                    // Activity, so each intent built below sets it.
                    Context context = MyApplication.getContext();
                    String body = item.getBody();
                    String classType = item.getClass_type();

                    LogUtils.d("item clicked: type=2, body=" + body+",classType="+classType);

                    // The constant is written first and equalsIgnoreCase returns false for null,
                    // so a null class_type fails every test and the tap does nothing. Case is
                    // ignored, so "Goods" also matches.
                    if ("goods".equalsIgnoreCase(classType)) {
                        // Passes 0 and an empty string, the same values StoreListAdapter passes,
                        // but with ORDER_PERSON instead of ORDER_STORE.
                        OrderListActivity.launch(context, 0, MyOrderFragment.ORDER_PERSON, "");
                    } else if ("invest".equalsIgnoreCase(classType)) {
                        Intent intent = new Intent(context, InvestMainActivity.class);
                        // The "index" extra is 1 for invest and 2 for hotel and air. The insurance
                        // branch sends no index.
                        intent.putExtra("index", 1);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }else if ("insurance".equalsIgnoreCase(classType)) {
                        Intent intent = new Intent(context, PolicyMainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }else if ("hotel".equalsIgnoreCase(classType)) {
                        Intent intent = new Intent(context, HotelMainActivity.class);
                        intent.putExtra("index", 2);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } else if ("air".equalsIgnoreCase(classType)) {
                        Intent intent = new Intent(context, JPMainActivity.class);
                        intent.putExtra("index", 2);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                }
            });
        } else {
            // Clearing all three here means a recycled row with an empty type shows no earlier
            // title or icon and does nothing when tapped.
            holder.mTitle.setText("");
            holder.mImage.setImageURI((Uri) null);
            holder.mItem.setOnClickListener(null);
        }

        // Time and body are written when non-empty and cleared otherwise.
        if (!TextUtils.isEmpty(item.getCreatetime())) {
            holder.mTime.setText(DateTimeUtils.stampToDate(item.getCreatetime()));
        } else {
            holder.mTime.setText("");
        }
        if (!TextUtils.isEmpty(item.getBody())) {
            holder.mDesc.setText(item.getBody());
        } else {
            holder.mDesc.setText("");
        }


    }

}
