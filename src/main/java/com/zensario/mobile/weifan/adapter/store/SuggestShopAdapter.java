/*
 * Lists suggested shops in a RecyclerView, each row showing the shop name and logo, and opens the
 * shop detail screen with the shop id when a row is tapped. onCreateViewHolder inflates a row
 * whose ViewHolder finds the child views once, and onBindViewHolder fills them from the item at
 * that position. The list given to the constructor is kept by reference and never replaced, so new
 * data appears only if the caller changes that list and triggers a refresh.
 */
package com.zensario.mobile.weifan.adapter.store;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.activity.store.ShopDetailActivity;
import com.zensario.mobile.weifan.config.Constants;
import com.zensario.mobile.weifan.response.offline.SuggestShopResponse;
import com.zensario.mobile.weifan.utils.ImageUtils;

import java.util.List;

public class
SuggestShopAdapter extends RecyclerView.Adapter<SuggestShopAdapter.ViewHolder> {

    private List<SuggestShopResponse.ShopItem> SuggestShopList;
    private Context context;

    public SuggestShopAdapter(Context context, List<SuggestShopResponse.ShopItem> SuggestShopList) {
        this.context = context;
        this.SuggestShopList = SuggestShopList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.suggest_shop_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // A null list or an out-of-range position leaves the row unbound instead of throwing.
        if (holder == null || SuggestShopList == null || SuggestShopList.size() <= position) {
            return;
        }

        final SuggestShopResponse.ShopItem item = SuggestShopList.get(position);
        holder.suggest_text_title.setText(item.getStorename());
        // The logo path is joined to the shared image base URL.
        ImageUtils.loadUrl(holder.suggest_shop_image_view, Constants.baseImaUrl() + item.getLogo());

        // Each bind installs a listener tied to this item, passing its id under the same SHOP_ID
        // key as OffLineShopListAdapter.
        holder.main.setOnClickListener(new View.OnClickListener() {//去到商家详情界面
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ShopDetailActivity.class);
                intent.putExtra("SHOP_ID", item.getId());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Assumes the list given to the constructor is non-null.
        return SuggestShopList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        View main;
        SimpleDraweeView suggest_shop_image_view;
        TextView suggest_text_title;
        ImageView suggest_shop_right_image;

        public ViewHolder(View itemView) {
            super(itemView);

            main = itemView;
            suggest_shop_image_view = (SimpleDraweeView) itemView.findViewById(R.id.suggest_shop_image_view);
            suggest_text_title = (TextView) itemView.findViewById(R.id.suggest_text_title);
            suggest_shop_right_image = (ImageView) itemView.findViewById(R.id.suggest_shop_right_image);
        }
    }
}
