/*
 * Shows followed stores as item_collect_store rows with a logo, name and five-star rating drawn as
 * background drawables, built through RecyclerViewAdapter's createViewHolder and bindDataToView.
 * Tapping the store area opens ShopMainActivity when the store type is "0" and ShopDetailActivity
 * otherwise, passing the store id as SHOP_ID. The more icon opens a BubblePopup whose 取消收藏 action
 * calls CollectStoreFragment.doNotCollect with that same id. The fragment provides the Activity
 * used for both actions.
 */
package com.zensario.mobile.weifan.adapter.more;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.activity.store.ShopDetailActivity;
import com.zensario.mobile.weifan.activity.store.ShopMainActivity;
import com.zensario.mobile.weifan.adapter.base.OnItemClickListener;
import com.zensario.mobile.weifan.adapter.base.RecyclerViewAdapter;
import com.zensario.mobile.weifan.adapter.base.RecyclerViewHolder;
import com.zensario.mobile.weifan.config.Constants;
import com.zensario.mobile.weifan.dialog.BubblePopup;
import com.zensario.mobile.weifan.fragment.CollectStoreFragment;
import com.zensario.mobile.weifan.response.more.CollectStoreBean;
import com.zensario.mobile.weifan.utils.ImageUtils;

/**
 * 关注店铺adapter
 */
public class CollectStoreAdapter extends RecyclerViewAdapter<CollectStoreBean, CollectStoreAdapter.ViewHolder> {

    /**
     * Owner fragment; getActivity() is read when a row is tapped, so the fragment must be attached
     * to an Activity at that time.
     */
    private CollectStoreFragment fragment;

    public CollectStoreAdapter(CollectStoreFragment fragment) {
        // Starts with no items; rows appear once data reaches the base adapter.
        super(null);
        this.fragment = fragment;
    }

    @Override
    protected ViewHolder createViewHolder(Context context, ViewGroup parent, OnItemClickListener itemClickListener) {
        // Inflated against the parent without attaching, so the XML root's layout params are kept.
        View view = LayoutInflater.from(context).inflate(R.layout.item_collect_store, parent, false);
        return new ViewHolder(view, itemClickListener);
    }

    @Override
    protected void bindDataToView(ViewHolder holder, final CollectStoreBean item) {
        // The logo URL is Constants.baseImaUrl() followed by the logo path exactly as the item
        // returns it.
        ImageUtils.loadUrl(holder.shopImage, Constants.baseImaUrl() + item.getLogo());
        holder.shopName.setText(item.getStorename());
        // A null rating fills all five stars with star_sel_che, the same result as "5".
        if (item.getStar() == null) {
            holder.star1.setBackgroundResource(R.drawable.star_sel_che);
            holder.star2.setBackgroundResource(R.drawable.star_sel_che);
            holder.star3.setBackgroundResource(R.drawable.star_sel_che);
            holder.star4.setBackgroundResource(R.drawable.star_sel_che);
            holder.star5.setBackgroundResource(R.drawable.star_sel_che);
        } else {
            // The rating is matched on its string form. "3" fills stars 1 to 3 with star_sel_che
            // and sets 4 and 5 to advicer_nor_pegram. A value outside "1" to "5" sets all five
            // stars to advicer_nor_pegram.
            if (item.getStar().toString().equals("1")) {
                holder.star1.setBackgroundResource(R.drawable.star_sel_che);
                holder.star2.setBackgroundResource(R.drawable.advicer_nor_pegram);
                holder.star3.setBackgroundResource(R.drawable.advicer_nor_pegram);
                holder.star4.setBackgroundResource(R.drawable.advicer_nor_pegram);
                holder.star5.setBackgroundResource(R.drawable.advicer_nor_pegram);
            } else if (item.getStar().toString().equals("2")) {
                holder.star1.setBackgroundResource(R.drawable.star_sel_che);
                holder.star2.setBackgroundResource(R.drawable.star_sel_che);
                holder.star3.setBackgroundResource(R.drawable.advicer_nor_pegram);
                holder.star4.setBackgroundResource(R.drawable.advicer_nor_pegram);
                holder.star5.setBackgroundResource(R.drawable.advicer_nor_pegram);

            } else if (item.getStar().toString().equals("3")) {
                holder.star1.setBackgroundResource(R.drawable.star_sel_che);
                holder.star2.setBackgroundResource(R.drawable.star_sel_che);
                holder.star3.setBackgroundResource(R.drawable.star_sel_che);
                holder.star4.setBackgroundResource(R.drawable.advicer_nor_pegram);
                holder.star5.setBackgroundResource(R.drawable.advicer_nor_pegram);
            } else if (item.getStar().toString().equals("4")) {
                holder.star1.setBackgroundResource(R.drawable.star_sel_che);
                holder.star2.setBackgroundResource(R.drawable.star_sel_che);
                holder.star3.setBackgroundResource(R.drawable.star_sel_che);
                holder.star4.setBackgroundResource(R.drawable.star_sel_che);
                holder.star5.setBackgroundResource(R.drawable.advicer_nor_pegram);
            } else if (item.getStar().toString().equals("5")) {
                holder.star1.setBackgroundResource(R.drawable.star_sel_che);
                holder.star2.setBackgroundResource(R.drawable.star_sel_che);
                holder.star3.setBackgroundResource(R.drawable.star_sel_che);
                holder.star4.setBackgroundResource(R.drawable.star_sel_che);
                holder.star5.setBackgroundResource(R.drawable.star_sel_che);
            } else {
                // Every branch, this one included, sets all five backgrounds, so a recycled row
                // never keeps stars from the store it showed before. A rating whose string form
                // is, for example, "3.0" or "0" lands here and gets five advicer_nor_pegram stars.
                holder.star1.setBackgroundResource(R.drawable.advicer_nor_pegram);
                holder.star2.setBackgroundResource(R.drawable.advicer_nor_pegram);
                holder.star3.setBackgroundResource(R.drawable.advicer_nor_pegram);
                holder.star4.setBackgroundResource(R.drawable.advicer_nor_pegram);
                holder.star5.setBackgroundResource(R.drawable.advicer_nor_pegram);
            }
        }
        holder.shopLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Context context = fragment.getActivity();
                Intent intent;
                // Only the exact string "0" opens ShopMainActivity; any other type, such as "1",
                // opens ShopDetailActivity, and both screens receive the store id under SHOP_ID.
                if (item.getType().equals("0")) {
                    intent = new Intent(context, ShopMainActivity.class);
                } else {
                    intent = new Intent(context, ShopDetailActivity.class);
                }
                intent.putExtra("SHOP_ID", item.getId());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
        holder.point.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                final Context context = fragment.getActivity();
                BubblePopup popup = new BubblePopup(context, "取消收藏", new BubblePopup.Callback() {
                    @Override
                    public void onClick(View v) {
                        // The id that opens the store is also the one sent to doNotCollect,
                        // captured when the row was bound.
                        fragment.doNotCollect(item.getId());
                    }
                });
                popup.show(v);
            }
        });
    }

    /**
     * Caches one row's views; the listener passed here goes to RecyclerViewHolder, while the store
     * and more-icon clicks are attached in bindDataToView.
     */
    static class ViewHolder extends RecyclerViewHolder {
        SimpleDraweeView shopImage;
        TextView shopName;
        LinearLayout shopLayout;
        ImageView point;
        ImageView star1;
        ImageView star2;
        ImageView star3;
        ImageView star4;
        ImageView star5;


        public ViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView, listener);
            shopImage = itemView.findViewById(R.id.shop_img);
            shopName = itemView.findViewById(R.id.shop_name);
            shopLayout = itemView.findViewById(R.id.shop_layout);
            point = itemView.findViewById(R.id.point);
            star1 = (ImageView) itemView.findViewById(R.id.star1);
            star2 = (ImageView) itemView.findViewById(R.id.star2);
            star3 = (ImageView) itemView.findViewById(R.id.star3);
            star4 = (ImageView) itemView.findViewById(R.id.star4);
            star5 = (ImageView) itemView.findViewById(R.id.star5);

        }
    }
}
