/*
 * Shows a RecyclerView list of offline shops, each row with a logo, name, address, distance in
 * kilometres and a five-star rating, and opens the shop detail screen when a row is tapped. The
 * adapter keeps one list: setData replaces it and addData appends to it, and each triggers a full
 * refresh. onCreateViewHolder inflates a row, whose ViewHolder looks up the child views once.
 * onBindViewHolder then fills those views from the item at the given position.
 */
package com.zensario.mobile.weifan.adapter.store;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.activity.store.ShopDetailActivity;
import com.zensario.mobile.weifan.config.Constants;
import com.zensario.mobile.weifan.response.offline.OffLineShopListResponse;
import com.zensario.mobile.weifan.utils.ImageUtils;

import java.util.ArrayList;

public class OffLineShopListAdapter extends RecyclerView.Adapter<OffLineShopListAdapter.ViewHolder> {

    /**
     * Held by reference from the constructor or setData, not copied, so addData appends into the
     * caller's own list object. It must be non-null before getItemCount or addData runs.
     */
    private ArrayList<OffLineShopListResponse.ShopItem> mOffLineShopList;
    private Context context;

    /**
     * Replaces the whole list and redraws every row, dropping anything addData appended to the
     * previous list.
     */
    public void setData(ArrayList<OffLineShopListResponse.ShopItem> mOffLineShopList) {
        this.mOffLineShopList = mOffLineShopList;
        notifyDataSetChanged();
    }

    /**
     * Appends in place and then redraws all rows, rather than notifying only the inserted range.
     */
    public void addData(ArrayList<OffLineShopListResponse.ShopItem> mOffLineShopList) {
        this.mOffLineShopList.addAll(mOffLineShopList);
        notifyDataSetChanged();
    }

    /**
     * The context is used to inflate rows and to start the detail activity when a row is tapped.
     */
    public OffLineShopListAdapter(Context context, ArrayList<OffLineShopListResponse.ShopItem> mOffLineShopList) {
        this.context = context;
        this.mOffLineShopList = mOffLineShopList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout; viewType is ignored.
        View view = View.inflate(context, R.layout.fragment_off, null);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return mOffLineShopList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Skips binding when the list is null or the position lies past its end, so a recycled row
        // keeps whatever it showed before.
        if (holder == null || mOffLineShopList == null || mOffLineShopList.size() <= position) {
            return;
        }

        final OffLineShopListResponse.ShopItem item = mOffLineShopList.get(position);
        // The logo field is appended to the shared image base URL to build the full image address.
        ImageUtils.loadUrl(Constants.baseImaUrl() + item.getLogo(), holder.iv_icon);

        holder.tv_name.setText(item.getStorename());
        // A null or empty address still sets the bare label, so a recycled row never keeps the
        // previous shop's address.
        String address = item.getAddress();
        if(!TextUtils.isEmpty(address)){
            holder.tv_address.setText(String.format("地址：%s",address));
        }else{
            holder.tv_address.setText("地址：");
        }

        // Integer division truncates, e.g. a distance of 2500 gives 2 and 999 gives 0, shown as
        // 2KM and 0KM.
        int toKm = (item.getDistance())/1000;
        holder.tv_road_num.setText(String.format("%sKM",toKm));

        // A new listener is set on each bind and captures this item, so a tap on a recycled row
        // opens the shop bound to it most recently.
        holder.main.setOnClickListener(new View.OnClickListener() {//去到商家详情界面
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ShopDetailActivity.class);
                // The shop id is passed under the SHOP_ID extra key, the same key
                // SuggestShopAdapter uses.
                intent.putExtra("SHOP_ID", item.getId());
                context.startActivity(intent);
            }

        });

        // A missing rating draws five selected stars, the same as a rating of 5. Every branch
        // below sets all five images, so a recycled row never keeps stars from its previous shop.
        if (item.getStar() == null) {
            holder.star1.setBackgroundResource(R.drawable.star_sel_che);
            holder.star2.setBackgroundResource(R.drawable.star_sel_che);
            holder.star3.setBackgroundResource(R.drawable.star_sel_che);
            holder.star4.setBackgroundResource(R.drawable.star_sel_che);
            holder.star5.setBackgroundResource(R.drawable.star_sel_che);
        } else {
            // The rating is compared as text, so only "1" to "5" match. Any other value shows
            // all five stars unselected.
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
                holder.star1.setBackgroundResource(R.drawable.advicer_nor_pegram);
                holder.star2.setBackgroundResource(R.drawable.advicer_nor_pegram);
                holder.star3.setBackgroundResource(R.drawable.advicer_nor_pegram);
                holder.star4.setBackgroundResource(R.drawable.advicer_nor_pegram);
                holder.star5.setBackgroundResource(R.drawable.advicer_nor_pegram);
            }

        }
    }

    /**
     * Holds a row's child views, found once when the row is created so each bind does not search
     * the view tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        View main;
        SimpleDraweeView iv_icon;
        TextView tv_name;
        TextView tv_address;
        TextView tv_road_num;
        RatingBar rb_star;
        /**
         * onBindViewHolder switches these five images between the selected and unselected star
         * drawables.
         */
        ImageView star1;
        ImageView star2;
        ImageView star3;
        ImageView star4;
        ImageView star5;

        public ViewHolder(View itemView) {
            super(itemView);

            // The whole row is the click target.
            main = itemView;
            iv_icon = (SimpleDraweeView) itemView.findViewById(R.id.iv_icon);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_address = (TextView) itemView.findViewById(R.id.tv_address);
            tv_road_num = (TextView) itemView.findViewById(R.id.tv_road_num);
            rb_star = (RatingBar) itemView.findViewById(R.id.rb_star);
            star1 = (ImageView) itemView.findViewById(R.id.star1);
            star2 = (ImageView) itemView.findViewById(R.id.star2);
            star3 = (ImageView) itemView.findViewById(R.id.star3);
            star4 = (ImageView) itemView.findViewById(R.id.star4);
            star5 = (ImageView) itemView.findViewById(R.id.star5);
        }
    }
}
