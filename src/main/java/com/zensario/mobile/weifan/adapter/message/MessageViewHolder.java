/*
 * Holds the views of one item_message row. It looks them up once in the constructor, so each
 * message adapter in this package can bind rows without further findViewById calls. A row has two
 * alternative sections, defaultLayout and systemLayout, and every adapter here makes one visible
 * and the other gone on each bind. The click listener is passed to the base holder unchanged.
 */
package com.zensario.mobile.weifan.adapter.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.adapter.base.OnItemClickListener;
import com.zensario.mobile.weifan.adapter.base.RecyclerViewHolder;

public class MessageViewHolder extends RecyclerViewHolder {
    public TextView mTitle;
    public TextView mTime;
    public TextView mDesc;
    public SimpleDraweeView mImage;
    public TextView mExpressName;
    public TextView mSN;
    public LinearLayout mItem;
    public ImageView mSystemSq;
    public View line;
    /**
     * The two alternative sections of the row. The adapters set their visibility on every bind, so
     * only one of them shows at a time.
     */
    public LinearLayout defaultLayout,systemLayout;
    public TextView systemContent;
    public SimpleDraweeView systemImg;

    /**
     * Each lookup is cast to a specific widget type. If an id in item_message holds a different
     * widget type, the cast throws a ClassCastException when the holder is created.
     */
    public MessageViewHolder(View itemView, OnItemClickListener listener) {
        super(itemView, listener);
        mTime = (TextView) itemView.findViewById(R.id.message_time);
        mTitle = (TextView) itemView.findViewById(R.id.message_title);
        mExpressName = (TextView) itemView.findViewById(R.id.express_kind);
        mSN = (TextView) itemView.findViewById(R.id.order_express_sn);
        mDesc = (TextView) itemView.findViewById(R.id.message_desc);
        mSystemSq = (ImageView)itemView.findViewById(R.id.system_message_sq);
        mImage = (SimpleDraweeView) itemView.findViewById(R.id.message_item_img);
        mItem = (LinearLayout) itemView.findViewById(R.id.message_item_layout);
        line = itemView.findViewById(R.id.item_line);
        defaultLayout = (LinearLayout)itemView.findViewById(R.id.default_item);
        systemLayout = (LinearLayout)itemView.findViewById(R.id.system_item);
        systemContent = (TextView)itemView.findViewById(R.id.system_content) ;
        systemImg = (SimpleDraweeView)itemView.findViewById(R.id.system_img);

    }
}
