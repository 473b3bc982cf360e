/*
 * Binds hotel search results to RecyclerView rows. The base adapter creates a MyViewHolder for
 * each row from item_hotel_list, then calls bindDataToView for each HotelListBean. Binding sets
 * the image, texts and rating. When the bean has no distance, it works one out from the app's
 * stored location. It also turns the bean's flags into tag chips in a TagViewGroup. The holder
 * looks up its child views once, so each bind only sets values on views it already holds.
 */
package com.zensario.mobile.weifan.module.hotel.search;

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
import com.zensario.mobile.weifan.common.MyApplication;
import com.zensario.mobile.weifan.module.map.LocationUtils;
import com.zensario.mobile.weifan.response.LocationInfo;
import com.zensario.mobile.weifan.utils.ImageUtils;
import com.zensario.mobile.weifan.utils.StringUtils;
import com.zensario.mobile.weifan.widget.TagViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Both constructors pass the click listener to the base adapter, which hands it to each holder it
 * creates; one of them also takes a starting list of beans.
 */
public class HotelListAdapter extends RecyclerViewAdapter<HotelListBean, HotelListAdapter.MyViewHolder> {
    public HotelListAdapter(OnItemClickListener itemClickListener) {
        super(itemClickListener);
    }

    public HotelListAdapter(List<HotelListBean> data, OnItemClickListener itemClickListener) {
        super(data, itemClickListener);
    }

    @Override
    protected MyViewHolder createViewHolder(Context context, ViewGroup parent, OnItemClickListener itemClickListener) {
        // attachToRoot is false because the RecyclerView attaches the row itself; passing the
        // parent still lets the XML layout params apply.
        View view = LayoutInflater.from(context).inflate(R.layout.item_hotel_list, parent, false);
        return new MyViewHolder(view, itemClickListener);
    }

    @Override
    protected void bindDataToView(MyViewHolder holder, HotelListBean item) {
        ImageUtils.loadUrl(item.getThumbNailUrl(), holder.sdvLogo);
        holder.tvTitle.setText(item.getHotelName());
        holder.tvReviewScore.setText(String.format("%s分", item.getReviewScore()));
        holder.tvReviewCount.setText(String.format("%s条评论", item.getReviewCount()));
        holder.rbLevel.setRating(item.getCategory());
        holder.tvPrice.setText(item.getLowRate());
        // A Distance of exactly 0 means no distance was supplied. The value is then computed from
        // the application's stored location to the hotel's Latitude and Longitude, which the bean
        // keeps as strings.
        double distance = item.getDistance();
        if (distance == 0) {
            LocationInfo locationInfo = MyApplication.getInstance().getLocationInfo();
            distance = LocationUtils.calculateDistance(locationInfo.getLatitude(), locationInfo.getLongitude(),
                    item.getLatitude(), item.getLongitude());
        }
        // The value is divided by 1000 for the kilometre label, so 2500 becomes 2.5 before
        // StringUtils.formatBalance formats it.
        holder.tvDistance.setText(String.format("距离您%s公里", StringUtils.formatBalance(distance / 1000)));

        // HotelFlags may hold a String or a List; any other type, including null, adds no flags. A
        // fixed tag is always put first, ahead of the bean's own flags.
        Object flags = item.getHotelFlags();
        ArrayList<String> flagList = new ArrayList<>();
        flagList.add("全返");
        if (flags instanceof String) {
            String flagsStr = flags.toString();
            // Empty text and the literal text "null" add nothing. "BENEFIT,CASHBACK" is split into
            // two entries, and text without a comma becomes one entry.
            if (!TextUtils.isEmpty(flagsStr) && !flagsStr.equals("null")) {
                if (flagsStr.contains(",")) {
                    flagList.addAll(Arrays.asList(flagsStr.split(",")));
                } else {
                    flagList.add(flagsStr);
                }
            }
        } else if (flags instanceof List) {
            List flagsCols = (List) flags;
            for (Object flagsCol : flagsCols) {
                flagList.add(flagsCol.toString());
            }
        }
        if (flagList.size() == 0) {
            holder.vgFlags.setVisibility(View.INVISIBLE);
        } else {
            holder.vgFlags.setVisibility(View.VISIBLE);
            // A new style config is built and applied on every bind; these colour ints, text size,
            // margins and paddings apply to each chip.
            TagViewGroup.UiConfig config = new TagViewGroup.UiConfig();
            config.setButtonBackgroundResource(R.drawable.hotel_tag_bg);
            config.setButtonTextColor(0xff666666, 0xff666666);
            config.setButtonTextSize(10);
            config.setContainerPadding(0);
            config.setIgnoreFirstLeftMargin(true);
            config.setButtonMargin(10, 0);
            config.setTextPadding(10, 4);
            holder.vgFlags.setUiConfig(config);
            ArrayList<TagViewGroup.TagValue> flagValues = new ArrayList<>();
            // Known flag codes are replaced by their display labels. Any other string, including
            // the fixed first tag, is shown unchanged, so "CASHBACK" is translated while an
            // unknown code such as "FOO" appears as "FOO".
            for (String flag : flagList) {
                switch (flag) {
                    case "BENEFIT":
                        flag = "优惠";
                        break;
                    case "CASHBACK":
                        flag = "返现";
                        break;
                    case "SPECIAL_DISCOUNT":
                        flag = "立减优惠";
                        break;
                    case "SALES_PROMOTION":
                        flag = "促销";
                        break;
                    case "DAILY_SPECIAL":
                        flag = "今夜甩卖";
                        break;
                }
                flagValues.add(new TagViewGroup.StringTag(flag));
            }
            holder.vgFlags.setData(flagValues);
        }

        // The divider is hidden only under the last row. The else branch is needed because holders
        // are recycled, and this one may have been the last row before.
        if (holder.getAdapterPosition() == getItemCount() - 1) {
            holder.vDivider.setVisibility(View.GONE);
        } else {
            holder.vDivider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Holds the row's child views, looked up once by id so that rebinding does not search the view
     * tree again.
     */
    static class MyViewHolder extends RecyclerViewHolder {
        SimpleDraweeView sdvLogo;
        TextView tvTitle;
        TextView tvReviewScore;
        TextView tvReviewCount;
        RatingBar rbLevel;
        TextView tvPrice;
        TextView tvDistance;
        TagViewGroup vgFlags;
        View vDivider;

        MyViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView, listener);
            sdvLogo = itemView.findViewById(R.id.item_hotel_list_logo);
            tvTitle = itemView.findViewById(R.id.item_hotel_list_name);
            tvReviewScore = itemView.findViewById(R.id.item_hotel_list_review_score);
            tvReviewCount = itemView.findViewById(R.id.item_hotel_list_review_count);
            rbLevel = itemView.findViewById(R.id.item_hotel_list_level);
            tvPrice = itemView.findViewById(R.id.item_hotel_list_price);
            tvDistance = itemView.findViewById(R.id.item_hotel_list_distance);
            vgFlags = itemView.findViewById(R.id.item_hotel_list_tags);
            vDivider = itemView.findViewById(R.id.item_hotel_list_divider);
        }
    }
}
