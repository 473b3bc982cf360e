/*
 * Binds a list of flights to a two-level expandable list. Each group row shows one flight's times,
 * carrier, plane type, base price, airports and a collect toggle, and each child row shows one
 * seat class from that flight's nested seat list. Tapping a seat opens the order screen for a
 * logged-in user, passing the flight, the seat and the activity's timestamp. The collect toggle
 * posts to either the collect or the cancel endpoint, chosen by whether the flight already holds a
 * collection id. It then writes the new id into the shared list, redraws, and asks the activity to
 * reload silently.
 */
package com.zensario.mobile.weifan.module.airticket.list;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.common.MyApplication;
import com.zensario.mobile.weifan.enumer.EnumValue;
import com.zensario.mobile.weifan.module.airticket.order.JPOrderAddActivity;
import com.zensario.mobile.weifan.module.airticket.util.JPTools;
import com.zensario.mobile.weifan.utils.LogUtils;
import com.zensario.mobile.weifan.utils.ToastUtils;
import com.zensario.mobile.weifan.utils.UIUtils;
import com.zensario.mobile.weifan.utils.VolleyUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JPAirlineAdapter extends BaseExpandableListAdapter {

    /**
     * Supplies the search timestamp for orders and collections, and is told to reload after a
     * collect call succeeds.
     */
    private JPListActivity activity;
    /**
     * The caller's list, held by reference: doCollect changes collection ids in place, so the
     * caller sees the same changes. Each flight must carry a seat list, because child counts and
     * child rows read it directly.
     */
    private List<JPAirlineBean> data;

    public JPAirlineAdapter(JPListActivity activity, List<JPAirlineBean> data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public int getGroupCount() {
        return data.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A flight's child count is the size of its own nested seat list, so a flight with no
        // seats expands to nothing.
        return data.get(groupPosition).getAirSeats().getAirSeat().size();
    }

    @Override
    public JPAirlineBean getGroup(int groupPosition) {
        return data.get(groupPosition);
    }

    @Override
    public JPAirseatBean getChild(int groupPosition, int childPosition) {
        return data.get(groupPosition).getAirSeats().getAirSeat().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group and child ids are just their positions, so they shift whenever the list changes;
        // hasStableIds reports false to match.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        // Inflates and caches the row's views only when no recycled row is offered; a recycled row
        // brings its holder back through the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_airticket_lines, parent, false);
            holder = new GroupViewHolder();
            holder.tvDepTime = (TextView) convertView.findViewById(R.id.item_airlines_dep_time);
            holder.tvArriTime = (TextView) convertView.findViewById(R.id.item_airlines_arri_time);
            holder.tvTotalTime = (TextView) convertView.findViewById(R.id.item_airlines_total_time);
            holder.tvFlightCompany = (TextView) convertView.findViewById(R.id.item_airlines_flight_company);
            holder.tvPlaneType = (TextView) convertView.findViewById(R.id.item_airlines_plane_type);
            holder.tvPrice = (TextView) convertView.findViewById(R.id.item_airlines_price);
            holder.tvFromAddress = (TextView) convertView.findViewById(R.id.item_airlines_from_floor);
            holder.tvToAddress = (TextView) convertView.findViewById(R.id.item_airlines_to_floor);
            holder.tvCollect = (TextView) convertView.findViewById(R.id.item_airlines_collect);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        JPAirlineBean item = data.get(groupPosition);

        holder.tvDepTime.setText(item.getDepTime());
        holder.tvArriTime.setText(item.getArriTime());
        // The duration is derived from the two time strings by JPTools rather than read from the
        // bean.
        holder.tvTotalTime.setText(JPTools.calculateTotalTime(item.getDepTime(), item.getArriTime()));
        // Carrier name and flight number are joined with no separator.
        holder.tvFlightCompany.setText(item.getFlightCompanyName() + item.getFlightNo());
        holder.tvPlaneType.setText(String.format("机型%s", item.getPlaneType()));
        holder.tvPrice.setText(item.getBasePrice());
        holder.tvFromAddress.setText(JPTools.obtainFloor(item.getOrgCityName()));
        holder.tvToAddress.setText(JPTools.obtainFloor(item.getDstCityName()));

        // An empty collection value means the flight is not collected. Any non-empty value is the
        // server id that the cancel request sends.
        if (TextUtils.isEmpty(item.getCollection())) {
            holder.tvCollect.setText("可收藏");
            UIUtils.setLeftDrawable(holder.tvCollect, R.drawable.plane_small_nor_collect);
        } else {
            holder.tvCollect.setText("已收藏");
            UIUtils.setLeftDrawable(holder.tvCollect, R.drawable.plane_small_collect_sel);
        }
        // The listener is set again on every bind, so a recycled row always toggles the flight now
        // at its current position.
        holder.tvCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doCollect(groupPosition);
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_airticket_seats, parent, false);
            holder = new ChildViewHolder();
            holder.tvSeatName = (TextView) convertView.findViewById(R.id.item_airseats_name);
            holder.tvSeatPrice = (TextView) convertView.findViewById(R.id.item_airseats_price);
            holder.tvSeatFanliPrice = (TextView) convertView.findViewById(R.id.item_airseats_fanli_price);
            holder.tvSubmit = (TextView) convertView.findViewById(R.id.item_airseats_submit);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        final JPAirseatBean item = data.get(groupPosition).getAirSeats().getAirSeat().get(childPosition);

        holder.tvSeatName.setText(item.getSeatMsg());
        // The same formatted par price fills both price fields, for example a par price of 680
        // shows "￥680" twice.
        String formatPrice = String.format("￥%s", item.getParPrice());
        holder.tvSeatPrice.setText(formatPrice);
        holder.tvSeatFanliPrice.setText(formatPrice);

        // The whole row takes the click, rather than the submit view.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 条目点击事件
                if (!MyApplication.isLogin()) {
                    // Without a login the user is sent to the login screen and no order screen
                    // opens.
                    UIUtils.goToLogin(EnumValue.LoginType_Default);
                } else {
                    LogUtils.d("click item: airseat=" + item);
                    Context context = UIUtils.getActivityFromView(v);
                    Intent intent = new Intent(context, JPOrderAddActivity.class);
                    // The cast picks the Serializable putExtra overload, so the flight bean must
                    // implement Serializable.
                    intent.putExtra("airline", (Serializable) data.get(groupPosition));
                    intent.putExtra("airseat", item);
                    intent.putExtra("timestamp", activity.timestamp);
                    // Android needs this flag to start an activity from a context that is not an
                    // Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * 群组控件viewHolder
     */
    private static class GroupViewHolder {
        private TextView tvDepTime;
        private TextView tvArriTime;
        private TextView tvTotalTime;
        private TextView tvFlightCompany;
        private TextView tvPlaneType;
        private TextView tvPrice;
        private TextView tvFromAddress;
        private TextView tvToAddress;
        private TextView tvCollect;
    }

    /**
     * 子布局开控件viewHolder
     */
    private static class ChildViewHolder {
        private TextView tvSeatName;
        private TextView tvSeatPrice;
        private TextView tvSeatFanliPrice;
        private TextView tvSubmit;
    }


    /**
     * Toggles the collected state of the flight at this position through a POST. The local state
     * changes only in the success callback, so a failed request leaves the row as it was.
     */
    private void doCollect(final int position) {
        JPAirlineBean bean = data.get(position);
        String url;
        HashMap<String, String> params = new HashMap<>();
        // Decided once, before the request, and captured, so the callback follows the branch that
        // was sent even if the bean changes meanwhile.
        final boolean isNotCollect = TextUtils.isEmpty(bean.getCollection());
        if (isNotCollect) {
            url = "air/index/collection";
            params.put("from", bean.getOrgCityName());
            params.put("to", bean.getDstCityName());
            params.put("orgCity", bean.getOrgCity());
            params.put("dstCity", bean.getDstCity());
            params.put("price", bean.getBasePrice());
            // The activity timestamp is in milliseconds and is sent in seconds, for example
            // 1500000 becomes "1500".
            params.put("date", String.valueOf(activity.timestamp / 1000));
            params.put("depTime", bean.getDepTime());
            params.put("arriTime", bean.getArriTime());
            params.put("CompanyName", bean.getFlightCompanyName());
            params.put("flightNo", bean.getFlightNo());
            params.put("planeType", bean.getPlaneType());
        } else {
            url = "air/index/cancel-collection";
            params.put("id", bean.getCollection());
        }
        VolleyUtils.post(url, params, new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                if (isNotCollect) {
                    ToastUtils.showToast("收藏成功！");
                    // Stores the id from the response's data object. optString yields an empty
                    // string if id is missing, which leaves the flight shown as not collected. The
                    // position was captured when the request was made, so if the list changed
                    // meanwhile, the update lands on whichever flight now sits there.
                    data.get(position).setCollection(jsonObject.getJSONObject("data").optString("id"));
                } else {
                    ToastUtils.showToast("已取消收藏！");
                    // Resetting to an empty string puts the flight back in the not-collected state
                    // that the group view checks.
                    data.get(position).setCollection("");
                }
                // Redraws the rows at once from the local change, then lets the activity refresh
                // its data without visible loading.
                notifyDataSetChanged();
                activity.onReloadSilent();
            }
        });
    }
}
