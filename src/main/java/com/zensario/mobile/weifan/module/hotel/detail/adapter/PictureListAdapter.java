/*
 * Shows a grid of hotel pictures in a RecyclerView, one image cell per PictureBean or subtype. The
 * constructor passes the list and click listener to RecyclerViewAdapter. createViewHolder inflates
 * one cell and wraps it in MyViewHolder, which finds the image view once. bindDataToView then
 * fills that holder for an item: it loads the picture's URL and sets the cell margins from the
 * item's position.
 */
package com.zensario.mobile.weifan.module.hotel.detail.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.adapter.base.OnItemClickListener;
import com.zensario.mobile.weifan.adapter.base.RecyclerViewAdapter;
import com.zensario.mobile.weifan.adapter.base.RecyclerViewHolder;
import com.zensario.mobile.weifan.module.hotel.detail.bean.PictureBean;
import com.zensario.mobile.weifan.utils.ImageUtils;
import com.zensario.mobile.weifan.utils.UIUtils;

import java.util.List;

public class PictureListAdapter<T extends PictureBean> extends RecyclerViewAdapter<T, PictureListAdapter.MyViewHolder> {

    public PictureListAdapter(List<T> data, OnItemClickListener itemClickListener) {
        super(data, itemClickListener);
    }

    @Override
    protected PictureListAdapter.MyViewHolder createViewHolder(Context context, ViewGroup parent, OnItemClickListener itemClickListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_hotel_picture, parent, false);
        return new PictureListAdapter.MyViewHolder(view, itemClickListener);
    }

    @Override
    protected void bindDataToView(MyViewHolder holder, T item) {
        // The bean is stored as the view's tag, so code that only has the view can read the bound
        // item back.
        holder.picture.setTag(item);
        ImageUtils.loadUrl(item.getUrl(), holder.picture);
        // Five dp is converted to pixels. It is used for both the right gap and the bottom gap.
        int margin = UIUtils.dip2Px(5);
        // every fourth item gets no right margin
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // Positions 0, 1 and 2 give 1, 2 and 3 mod 4, so they get a right margin; position 3 gives
        // 4 mod 4 = 0, so it gets none. An unattached holder reports -1, and (-1 + 1) % 4 = 0, so
        // it also gets no right margin.
        if ((holder.getAdapterPosition() + 1) % 4 != 0) {
            params.setMargins(0, 0, margin, margin);
        } else {
            params.setMargins(0, 0, 0, margin);
        }
    }

    public static class MyViewHolder extends RecyclerViewHolder {

        /**
         * Looked up once in the constructor and reused on every rebind.
         */
        SimpleDraweeView picture;

        MyViewHolder(View itemView, OnItemClickListener onItemClickListener) {
            super(itemView, onItemClickListener);
            picture = (SimpleDraweeView) itemView.findViewById(R.id.item_hotel_picture);
        }
    }
}
