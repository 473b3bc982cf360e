/*
 * Binds store notices to item_message rows. Each row gets a title chosen from the numeric type,
 * the formatted creation time, the body, and a thumbnail loaded from the image base URL. Every row
 * opens the store order list when tapped, whatever its type. Each bind shows the default section
 * and hides the system section.
 */
package com.zensario.mobile.weifan.adapter.message;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.activity.more.order.OrderListActivity;
import com.zensario.mobile.weifan.adapter.base.OnItemClickListener;
import com.zensario.mobile.weifan.adapter.base.RecyclerViewAdapter;
import com.zensario.mobile.weifan.config.Constants;
import com.zensario.mobile.weifan.fragment.MyOrderFragment;
import com.zensario.mobile.weifan.response.message.StoreListBean;
import com.zensario.mobile.weifan.utils.DateTimeUtils;
import com.zensario.mobile.weifan.utils.ImageUtils;
import com.zensario.mobile.weifan.utils.UIUtils;

import java.util.List;

public class StoreListAdapter extends RecyclerViewAdapter<StoreListBean, MessageViewHolder> {

    public StoreListAdapter(List<StoreListBean> data) {
        super(data, null);
    }


    @Override
    protected MessageViewHolder createViewHolder(final Context context, ViewGroup parent, OnItemClickListener itemClickListener) {
        // Uses the same layout and holder type as the other adapters in this package.
        View view = LayoutInflater.from(context).inflate(R.layout.item_message, parent, false);
        return new MessageViewHolder(view, itemClickListener);
    }

    @Override
    protected void bindDataToView(MessageViewHolder holder, final StoreListBean item) {
        // Visibility is set on every bind because the holder may be reused from any earlier row.
        holder.systemLayout.setVisibility(View.GONE);
        holder.defaultLayout.setVisibility(View.VISIBLE);
        // The title colour is never set here. Types outside "1" to "4" leave the title text
        // unchanged; an empty type clears it.
        if (!TextUtils.isEmpty(item.getType())) {
            //1：订单通知、2：收益通知、3：收款通知 4：提现通知
            switch (item.getType()) {
                case "1":
                    holder.mTitle.setText("订单通知");
                    break;
                case "2":
                    holder.mTitle.setText("收益通知");
                    break;
                case "3":
                    holder.mTitle.setText("收款通知");
                    break;
                case "4":
                    holder.mTitle.setText("提现通知");
                    break;
            }
        } else {
            holder.mTitle.setText("");
        }
        if (!TextUtils.isEmpty(item.getCreatetime())) {
            // createtime is a string, which DateTimeUtils.stampToDate turns into the displayed
            // date text.
            holder.mTime.setText(DateTimeUtils.stampToDate(item.getCreatetime()));
        } else {
            holder.mTime.setText("");
        }
        if (!TextUtils.isEmpty(item.getBody())) {
            holder.mDesc.setText(item.getBody());
        } else {
            holder.mDesc.setText("");
        }
        // The thumb is a relative path appended to the image base URL. An empty thumb clears the
        // image.
        if (!TextUtils.isEmpty(item.getThumb())) {
            ImageUtils.loadUrl(holder.mImage, Constants.baseImaUrl() + item.getThumb());
        } else {
            holder.mImage.setImageURI((Uri) null);
        }
        // A new listener is set on every bind. It passes position 0, the store order kind and an
        // empty string, and finds the activity from the tapped view at click time.
        holder.mItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderListActivity.launch(UIUtils.getActivityFromView(v), 0, MyOrderFragment.ORDER_STORE, "");
            }
        });

    }

}
