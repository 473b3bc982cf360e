/*
 * Binds saved-hotel records to RecyclerView rows. The base adapter holds the list. It calls
 * createViewHolder for each new row, whose MyViewHolder caches the child views, then
 * bindDataToView to fill in the logo, name, star label, rating bar, address and divider. The click
 * listener given to the constructor is handed to every holder.
 */
package com.zensario.mobile.weifan.module.hotel.collection;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.adapter.base.OnItemClickListener;
import com.zensario.mobile.weifan.adapter.base.RecyclerViewAdapter;
import com.zensario.mobile.weifan.adapter.base.RecyclerViewHolder;
import com.zensario.mobile.weifan.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class HotelCollectionAdapter extends RecyclerViewAdapter<HotelCollectionBean, HotelCollectionAdapter.MyViewHolder> {

    public HotelCollectionAdapter(OnItemClickListener itemClickListener) {
        this(new ArrayList<HotelCollectionBean>(), itemClickListener);
    }

    public HotelCollectionAdapter(List<HotelCollectionBean> data, OnItemClickListener itemClickListener) {
        super(data, itemClickListener);
    }

    @Override
    protected MyViewHolder createViewHolder(Context context, ViewGroup parent, OnItemClickListener itemClickListener) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent only
        // supplies layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_hotel_collection, parent, false);
        return new MyViewHolder(view, itemClickListener);
    }

    @Override
    protected void bindDataToView(MyViewHolder holder, HotelCollectionBean item) {
        String imageUrl = item.getImage();

        // getImage turns null into "", so this one check covers both a missing and a blank URL and
        // shows the placeholder.
        if (TextUtils.isEmpty(imageUrl)) {
            holder.ivLogo.setImageResource(R.drawable.placeholder_round);
        } else {
            ImageUtils.loadUrl(imageUrl, holder.ivLogo);
        }

        holder.tvTitle.setText(item.getHotelname());

        // getCategory yields "0" when blank, so a missing category lands in the no-star branch;
        // any other value must be numeric text for parseFloat.
        float category = Float.parseFloat(item.getCategory());
        // Each branch includes its upper bound, so fractions go up a level: 0.5 gives the one-star
        // label, 2.5 the three-star label, and anything above 4 the five-star label.
        if (category <= 0F) {
            holder.tvLevel.setText("无星级");
        } else if (category <= 1F) {
            holder.tvLevel.setText("一星级");
        } else if (category <= 2F) {
            holder.tvLevel.setText("二星级");
        } else if (category <= 3F) {
            holder.tvLevel.setText("三星级");
        } else if (category <= 4F) {
            holder.tvLevel.setText("四星级");
        } else {
            holder.tvLevel.setText("五星级");
        }

        // The bar gets the unrounded value, so label and bar can differ: 3.5 is labelled four-star
        // while the bar is set to 3.5.
        holder.tvRating.setRating(category);

        holder.tvAddress.setText(item.getAddress());

        // Only the row bound at the final position hides its divider, so the list ends without a
        // separator.
        if (holder.getAdapterPosition() == getItemCount() - 1) {
            // last
            holder.vDivider.setVisibility(View.GONE);
        } else {
            holder.vDivider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Looks each child view up once per holder, so binding does not search the tree again.
     */
    public static class MyViewHolder extends RecyclerViewHolder {
        SimpleDraweeView ivLogo;
        TextView tvTitle;
        TextView tvLevel;
        RatingBar tvRating;
        TextView tvAddress;
        View vDivider;

        MyViewHolder(View itemView, OnItemClickListener itemClickListener) {
            super(itemView, itemClickListener);
            ivLogo = (SimpleDraweeView) itemView.findViewById(R.id.item_hotel_collection_logo);
            tvTitle = (TextView) itemView.findViewById(R.id.item_hotel_collection_name);
            tvLevel = (TextView) itemView.findViewById(R.id.item_hotel_collection_level);
            tvRating = (RatingBar) itemView.findViewById(R.id.item_hotel_collection_rating);
            tvAddress = (TextView) itemView.findViewById(R.id.item_hotel_collection_address);
            vDivider = itemView.findViewById(R.id.item_hotel_collection_divider);
        }
    }

}
