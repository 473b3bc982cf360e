/*
 * Fills a list with the user's collected shops, showing each shop's logo, name and a five-star
 * rating, with two tap targets per row. getView inflates a row only when no recycled view is
 * given, and caches its child views in a ViewHolder stored as the view's tag. Tapping the "more"
 * area posts a Message on the default EventBus carrying the screen position of the point icon and
 * the shop id. Tapping the row opens one of two shop activities, chosen by the shop's type. The
 * adapter reads the caller's list directly, so changes to that list appear only after the usual
 * BaseAdapter refresh.
 */
package com.zensario.mobile.weifan.adapter.more;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.activity.store.ShopDetailActivity;
import com.zensario.mobile.weifan.activity.store.ShopMainActivity;
import com.zensario.mobile.weifan.config.Constants;
import com.zensario.mobile.weifan.config.MessageConst;
import com.zensario.mobile.weifan.response.ShopCollectResponse.DataBean.DataListBean;
import com.zensario.mobile.weifan.utils.ImageUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 收藏商家
 */

public class CollectShopAdapter extends BaseAdapter {
    /**
     * Used both to inflate rows and to start activities; the NEW_TASK flag added on launch lets
     * this also be a non-Activity context.
     */
    private Context context;
    /**
     * Stored as the caller's reference; getCount, getItem and getView all read it live, and a null
     * list makes getCount throw.
     */
    private ArrayList<DataListBean> dataList;

    public CollectShopAdapter(Context context, ArrayList<DataListBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes when items are inserted or removed before it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated with a null parent, so the layout_ attributes on the item layout's root are
            // not applied from a parent.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_collect_shop, null);
            holder = new ViewHolder();
            holder.shopImage = (SimpleDraweeView) convertView.findViewById(R.id.shop_img);
            holder.shopName = (TextView) convertView.findViewById(R.id.shop_name);
            holder.shopLayout = (LinearLayout) convertView.findViewById(R.id.shop_layout);
            holder.shopMore = (LinearLayout) convertView.findViewById(R.id.more);
            holder.point = (ImageView) convertView.findViewById(R.id.point);
            holder.star1 = (ImageView) convertView.findViewById(R.id.star1);
            holder.star2 = (ImageView) convertView.findViewById(R.id.star2);
            holder.star3 = (ImageView) convertView.findViewById(R.id.star3);
            holder.star4 = (ImageView) convertView.findViewById(R.id.star4);
            holder.star5 = (ImageView) convertView.findViewById(R.id.star5);
            // Keeping the holder on the view lets a recycled row skip all ten findViewById lookups
            // in the else branch.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Final so the two click listeners below capture this row's shop. Both listeners are set
        // again on every bind, so a recycled row never acts on the shop it showed before.
        final DataListBean dataListBean = dataList.get(position);
        if (dataListBean != null) {
            // The logo field is a path appended to the base image URL from Constants.
            ImageUtils.loadUrl(holder.shopImage, Constants.baseImaUrl() + dataListBean.getLogo());
            holder.shopName.setText(dataListBean.getStorename());

            // Each branch below sets all five stars, so a recycled row never keeps stars from the
            // shop it showed before. A missing rating shows five gold stars, and the rating is
            // compared by its string form, so any value whose toString is "1" to "5" works. Any
            // other rating shows five grey stars.
            if (dataListBean.getStar() == null) { // 显示5颗金星
                holder.star1.setBackgroundResource(R.drawable.star_sel_che);
                holder.star2.setBackgroundResource(R.drawable.star_sel_che);
                holder.star3.setBackgroundResource(R.drawable.star_sel_che);
                holder.star4.setBackgroundResource(R.drawable.star_sel_che);
                holder.star5.setBackgroundResource(R.drawable.star_sel_che);
            } else if (dataListBean.getStar().toString().equals("1")) {
                holder.star1.setBackgroundResource(R.drawable.star_sel_che);
                holder.star2.setBackgroundResource(R.drawable.advicer_nor_pegram);
                holder.star3.setBackgroundResource(R.drawable.advicer_nor_pegram);
                holder.star4.setBackgroundResource(R.drawable.advicer_nor_pegram);
                holder.star5.setBackgroundResource(R.drawable.advicer_nor_pegram);
            } else if (dataListBean.getStar().toString().equals("2")) {
                holder.star1.setBackgroundResource(R.drawable.star_sel_che);
                holder.star2.setBackgroundResource(R.drawable.star_sel_che);
                holder.star3.setBackgroundResource(R.drawable.advicer_nor_pegram);
                holder.star4.setBackgroundResource(R.drawable.advicer_nor_pegram);
                holder.star5.setBackgroundResource(R.drawable.advicer_nor_pegram);
            } else if (dataListBean.getStar().toString().equals("3")) {
                holder.star1.setBackgroundResource(R.drawable.star_sel_che);
                holder.star2.setBackgroundResource(R.drawable.star_sel_che);
                holder.star3.setBackgroundResource(R.drawable.star_sel_che);
                holder.star4.setBackgroundResource(R.drawable.advicer_nor_pegram);
                holder.star5.setBackgroundResource(R.drawable.advicer_nor_pegram);
            } else if (dataListBean.getStar().toString().equals("4")) {
                holder.star1.setBackgroundResource(R.drawable.star_sel_che);
                holder.star2.setBackgroundResource(R.drawable.star_sel_che);
                holder.star3.setBackgroundResource(R.drawable.star_sel_che);
                holder.star4.setBackgroundResource(R.drawable.star_sel_che);
                holder.star5.setBackgroundResource(R.drawable.advicer_nor_pegram);
            } else if (dataListBean.getStar().toString().equals("5")) {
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

            // A final copy of the holder is needed for the anonymous listener to read it.
            final ViewHolder holder1 = holder;
            holder.shopMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLocationOnScreen fills this array with the icon's screen x and y, for
                    // example {120, 840}, and the array itself is sent as message.obj.
                    int[] location = new int[2];
                    holder1.point.getLocationOnScreen(location);
                    int x = location[0];
                    int y = location[1];
                    Message message = new Message();
                    message.what = MessageConst.SHOP_MORE_COLLECT;
                    message.obj = location;
                    // arg1 is set only for a non-empty id and otherwise stays 0. The id must be a
                    // decimal integer string: "12" gives 12, while "12a" makes parseInt throw
                    // NumberFormatException inside the click.
                    if (dataListBean.getId() != null && !dataListBean.getId().equals("")) {
                        message.arg1 = Integer.parseInt(dataListBean.getId());
                    }
                    // Any subscriber to Message on the default bus receives this and must tell it
                    // apart by what equal to SHOP_MORE_COLLECT.
                    EventBus.getDefault().post(message);
                }
            });

            holder.shopLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent;
                    // Type "0" opens ShopMainActivity and every other type opens
                    // ShopDetailActivity. A null type throws a NullPointerException here because
                    // equals is called on it.
                    if (dataListBean.getType().equals("0")) {
                        intent = new Intent(context, ShopMainActivity.class);
                    } else {
                        intent = new Intent(context, ShopDetailActivity.class);
                    }
                    // The id goes in as the raw string under "SHOP_ID", unlike the integer sent on
                    // the "more" tap.
                    intent.putExtra("SHOP_ID", dataListBean.getId());
                    // Starting an activity from a non-Activity context requires
                    // FLAG_ACTIVITY_NEW_TASK; without it, such a context throws on startActivity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });
        }
        return convertView;
    }

    /**
     * Static, so a cached holder keeps no reference to the adapter; it holds only the row's views.
     */
    private static class ViewHolder {
        SimpleDraweeView shopImage;
        TextView shopName;
        LinearLayout shopLayout;
        LinearLayout shopMore;
        ImageView point;
        ImageView star1;
        ImageView star2;
        ImageView star3;
        ImageView star4;
        ImageView star5;
    }
}
