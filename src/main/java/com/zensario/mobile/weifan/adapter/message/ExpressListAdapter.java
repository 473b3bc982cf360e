/*
 * Binds express-delivery message beans to rows of the shared item_message layout. createViewHolder
 * inflates one row and wraps it in a MessageViewHolder. bindDataToView then shows the default
 * section and hides the system section. It picks a title and colour from the type, and fills in
 * the courier company, tracking number, time, description and thumbnail. Tapping a row opens
 * ExpressActivity with the company and number as extras, or shows a toast when the tracking number
 * is empty.
 */
package com.zensario.mobile.weifan.adapter.message;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.activity.more.order.ExpressActivity;
import com.zensario.mobile.weifan.adapter.base.OnItemClickListener;
import com.zensario.mobile.weifan.adapter.base.RecyclerViewAdapter;
import com.zensario.mobile.weifan.config.Constants;
import com.zensario.mobile.weifan.response.message.ExpressListBean;
import com.zensario.mobile.weifan.utils.DateTimeUtils;
import com.zensario.mobile.weifan.utils.ImageUtils;
import com.zensario.mobile.weifan.utils.ToastUtils;
import com.zensario.mobile.weifan.utils.UIUtils;

import java.util.List;

public class ExpressListAdapter extends RecyclerViewAdapter<ExpressListBean, MessageViewHolder> {

    /**
     * Gives the bean list to the base adapter, with null as the second argument.
     */
    public ExpressListAdapter(List<ExpressListBean> data) {
        super(data, null);
    }


    @Override
    protected MessageViewHolder createViewHolder(final Context context, ViewGroup parent, OnItemClickListener itemClickListener) {
        // attachToRoot is false, so the inflater does not add the row to parent; the RecyclerView
        // adds it when the row is laid out.
        View view = LayoutInflater.from(context).inflate(R.layout.item_message, parent, false);
        return new MessageViewHolder(view, itemClickListener);
    }

    @Override
    protected void bindDataToView(MessageViewHolder holder, final ExpressListBean item) {
        // Holders are reused across rows, so both sections' visibility is set again on every bind
        // rather than once at creation.
        holder.systemLayout.setVisibility(View.GONE);
        holder.defaultLayout.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(item.getType())) {
            // Type "2" and type "3" each get a fixed title and colour. Any other non-empty value,
            // for example "1" or "5", falls to the default in-progress title and colour.
            switch (item.getType()) {
                case "2":
                    holder.mTitle.setText("订单已发货");
                    holder.mTitle.setTextColor(Color.parseColor("#ec1f26"));
                    break;
                case "3":
                    holder.mTitle.setText("订单已完成");
                    holder.mTitle.setTextColor(Color.parseColor("#141414"));
                    break;
                default:
                    holder.mTitle.setText("订单进行中");
                    holder.mTitle.setTextColor(Color.parseColor("#f5a702"));
                    break;
            }
        }


        // A new listener is set on every bind and captures this bind's item. A recycled row
        // therefore opens the tracking of the item it now shows, not the one it showed before.
        holder.mItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tracking number is checked when the row is tapped. An empty or null number
                // shows a toast and starts no activity.
                final String expresssn = item.getExpresssn();
                if (TextUtils.isEmpty(expresssn)) {
                    ToastUtils.showToast("暂无物流信息");
                } else {
                    Context context = UIUtils.getActivityFromView(v);
                    Intent intent = new Intent(context, ExpressActivity.class);
                    intent.putExtra(ExpressActivity.GET_COMPANY, item.getExpresscom());
                    intent.putExtra(ExpressActivity.GET_NUMBER, item.getExpresssn());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        });
        // Each field below is written when its value is non-empty; otherwise the view is cleared.
        if (!TextUtils.isEmpty(item.getExpresscom())) {
            holder.mExpressName.setText(item.getExpresscom());
        } else {
            holder.mExpressName.setText("");
        }
        if (!TextUtils.isEmpty(item.getExpresssn())) {
            // The number is shown after a fixed label; for example, a number "123" is shown as
            // that label followed by 123.
            holder.mSN.setText(String.format("快递单号:%s", item.getExpresssn()));
        } else {
            holder.mSN.setText("");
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
        if (!TextUtils.isEmpty(item.getThumb())) {
            // thumb is a relative path appended to the image base URL; for example, a thumb
            // "a.png" loads baseImaUrl() followed by "a.png".
            ImageUtils.loadUrl(holder.mImage, Constants.baseImaUrl() + item.getThumb());
        } else {
            holder.mImage.setImageDrawable(null);
        }

    }

}
