/*
 * Backs an expandable order-confirmation list in which each group is a store and its children are
 * that store's goods, found in the children map under the store's id. Child rows show title,
 * image, spec, price, optional points and quantity. The last child of each store also shows a
 * footer with the shipping line, promotion text and an editable remark. Shipping texts and
 * promotion lists are pushed in per store through addDistancePrice and addActiveContents, which do
 * not refresh, so they appear when rows are next built. Typed remarks are kept per store id and
 * read back with getRemark.
 */
package com.zensario.mobile.weifan.adapter.goods;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.config.Constants;
import com.zensario.mobile.weifan.dialog.ActiveContentDialog;
import com.zensario.mobile.weifan.response.shopcar.ConfirmOrderResponse;
import com.zensario.mobile.weifan.utils.ImageUtils;
import com.zensario.mobile.weifan.utils.StringUtils;
import com.zensario.mobile.weifan.utils.UIUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AffirmOrderAdapter extends BaseExpandableListAdapter {
    private List<ConfirmOrderResponse.DataBean.StoreInfo> groups;
    /**
     * Goods per store, keyed by StoreInfo id; every group's id must have an entry, because
     * counting and binding children call size() and get() on it directly.
     */
    private Map<String, List<ConfirmOrderResponse.DataBean.GoodsInfo>> children;
    /**
     * Remark text per store id, written by the footer's TextWatcher so that typed input outlives
     * view recycling.
     */
    private Map<String, String> remarks = new HashMap<>();
    /**
     * Shipping description per store id; while this map is empty, every footer shows the
     * free-shipping default instead.
     */
    private Map<String, String> distancePrices = new HashMap<>();
    /**
     * Promotion lines per store id; while this map is empty, every footer hides the promotion row.
     */
    private Map<String, String[]> activeContents = new HashMap<>();

    public AffirmOrderAdapter(List<ConfirmOrderResponse.DataBean.StoreInfo> groups, Map<String, List<ConfirmOrderResponse.DataBean.GoodsInfo>> children) {
        this.groups = groups;
        this.children = children;
    }

    public AffirmOrderAdapter() {
        this(new ArrayList<ConfirmOrderResponse.DataBean.StoreInfo>(), new HashMap<String, List<ConfirmOrderResponse.DataBean.GoodsInfo>>());
    }

    /**
     * Both references are replaced, not copied, and the remark, shipping and promotion maps are
     * left untouched, so entries for stores no longer listed remain.
     */
    public void updateData(List<ConfirmOrderResponse.DataBean.StoreInfo> groups, Map<String, List<ConfirmOrderResponse.DataBean.GoodsInfo>> children) {
        this.groups = groups;
        this.children = children;
        notifyDataSetChanged();
    }

    public List<ConfirmOrderResponse.DataBean.StoreInfo> getGroups() {
        return groups;
    }

    public Map<String, List<ConfirmOrderResponse.DataBean.GoodsInfo>> getChildren() {
        return children;
    }

    public void addDistancePrice(String storeId, String distancePrice) {
        distancePrices.put(storeId, distancePrice);
    }

    public void addActiveContents(String storeId, String[] activeContents) {
        this.activeContents.put(storeId, activeContents);
    }

    /**
     * Never returns null: a store with no typed remark yields an empty string, which is also what
     * prefills that store's remark box.
     */
    public String getRemark(String storeId) {
        String remark = remarks.get(storeId);
        if (remark == null) {
            remark = "";
        }

        return remark;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }


    @Override
    public int getChildrenCount(int groupPosition) {
        return children.get(groups.get(groupPosition).getId()).size();
    }

    @Override
    public ConfirmOrderResponse.DataBean.StoreInfo getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public ConfirmOrderResponse.DataBean.GoodsInfo getChild(int groupPosition, int childPosition) {
        return children.get(groups.get(groupPosition).getId()).get(childPosition);
    }

    /**
     * Ids are plain positions, consistent with hasStableIds returning false.
     */
    @Override
    public long getGroupId(int groupPosition) {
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
        if (convertView == null) {
            // Inflated with a null root; the holder is stored as the view tag so that a recycled
            // convertView skips the findViewById lookups.
            convertView = View.inflate(parent.getContext(), R.layout.item_affirm_order_group, null);

            holder = new GroupViewHolder();

            holder.tvStoreName = (TextView) convertView.findViewById(R.id.tv_shop_name);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        holder.tvStoreName.setText(groups.get(groupPosition).getStorename());
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_affirm_order_product, null);

            holder = new ChildViewHolder();

            holder.ivGoodsPic = (SimpleDraweeView) convertView.findViewById(R.id.iv_goods_pic);
            holder.tvGoodsTitle = (TextView) convertView.findViewById(R.id.tv_goods_title);
            holder.tvGoodsSpec = (TextView) convertView.findViewById(R.id.tv_goods_spec);
            holder.tvGoodsPrice = (TextView) convertView.findViewById(R.id.tv_goods_price);
            holder.tvGoodsOldPrice = (TextView) convertView.findViewById(R.id.tv_goods_old_price);
            holder.tvGoodsJIfen = (TextView) convertView.findViewById(R.id.tv_goods_jifen);
            holder.tvGoodsNumber = (TextView) convertView.findViewById(R.id.tv_goods_number);

            holder.vGoodsSendWay = convertView.findViewById(R.id.rl_send_way);
            holder.tvGoodsSendWay = (TextView) convertView.findViewById(R.id.tv_send_way);
            holder.tvGoodsSendWayReward = (TextView) convertView.findViewById(R.id.tv_send_way_reward);

            holder.lineActiveContent = convertView.findViewById(R.id.line_active_content);
            holder.vActiveContent = convertView.findViewById(R.id.rl_active_content);
            holder.tvActiveContentHint = (TextView) convertView.findViewById(R.id.tv_active_content_message);
            holder.tvActiveContentGo = (TextView) convertView.findViewById(R.id.tv_active_content_go);

            holder.vGoodsInsurance = convertView.findViewById(R.id.rl_mail_insurance);

            holder.tvGoodsMessage = (EditText) convertView.findViewById(R.id.tv_goods_message_input);

            holder.tvGoodsBottom = convertView.findViewById(R.id.ll_goods_bottom);

            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // Every field is rebound on each call because convertView may still show another item.
        final ConfirmOrderResponse.DataBean.GoodsInfo goodsInfo = children.get(groups.get(groupPosition).getId()).get(childPosition);

        holder.tvGoodsTitle.setText(goodsInfo.getTitle());

        ImageUtils.loadUrl(Constants.baseImaUrl() + goodsInfo.getThumb(), holder.ivGoodsPic);
        holder.tvGoodsSpec.setText(goodsInfo.getOptiontitle());

        String marketprice = StringUtils.formatBalance(goodsInfo.getMarketprice());
        String productprice = StringUtils.formatBalance(goodsInfo.getProductprice());
        // Credit must parse as a double or Double.parseDouble throws NumberFormatException; a
        // positive value shows both the points label and the original price, and zero or less
        // hides both.
        double credit = Double.parseDouble(goodsInfo.getCredit());
        String jifen = StringUtils.formatBalance(credit);
        String total = goodsInfo.getTotal();

        holder.tvGoodsPrice.setText(StringUtils.formatLocale("￥%s", marketprice));
        if (credit > 0) {
            holder.tvGoodsJIfen.setVisibility(View.VISIBLE);
            holder.tvGoodsJIfen.setText(StringUtils.formatLocale("+%s积分", jifen));
            holder.tvGoodsOldPrice.setVisibility(View.VISIBLE);
            holder.tvGoodsOldPrice.setText(StringUtils.formatLocale("原价￥%s", productprice));
        } else {
            holder.tvGoodsJIfen.setVisibility(View.GONE);
            holder.tvGoodsOldPrice.setVisibility(View.GONE);
        }

        holder.tvGoodsNumber.setText(StringUtils.formatLocale("x%s", total));

        // Only the last child of a store shows the footer, so it appears once below that store's
        // goods; all other children hide it.
        if (!isLastChild) {
            holder.tvGoodsBottom.setVisibility(View.GONE);
        } else {
            holder.tvGoodsBottom.setVisibility(View.VISIBLE);

            // With no shipping texts stored at all, the footer falls back to the free-shipping
            // label and a fee of ￥0.00.
            if (distancePrices.size() > 0) {
                String distancePrice = distancePrices.get(groups.get(groupPosition).getId());
                holder.tvGoodsSendWay.setText(distancePrice);
                // matches() needs the whole text to fit: 快递, whitespace, ￥, an optional colon or
                // space, then digits and dots, so "快递 ￥12.50" yields a fee of ￥12.50; otherwise
                // text containing 免邮 shows ￥0.00, and anything else leaves the fee blank.
                Pattern pattern = Pattern.compile("快递\\s+?￥[：:\\s]?([\\d.]+)");
                Matcher priceMatcher = pattern.matcher(distancePrice);
                pattern = Pattern.compile(".*免邮.*");
                Matcher freeMatcher = pattern.matcher(distancePrice);
                if (priceMatcher.matches()) {
                    holder.tvGoodsSendWayReward.setText("￥" + priceMatcher.group(1));
                } else if (freeMatcher.matches()) {
                    holder.tvGoodsSendWayReward.setText("￥0.00");
                } else {
                    holder.tvGoodsSendWayReward.setText("");
                }
            } else {
                holder.tvGoodsSendWay.setText("快递免邮");
                holder.tvGoodsSendWayReward.setText("￥0.00");
            }

            // Promotions show only when this store's array is non-empty; a missing or empty entry
            // hides both the separator line and the promotion row.
            if (activeContents.size() > 0) {
                final String[] actives = activeContents.get(groups.get(groupPosition).getId());
                if (actives == null || actives.length == 0) {
                    holder.lineActiveContent.setVisibility(View.GONE);
                    holder.vActiveContent.setVisibility(View.GONE);
                } else {
                    holder.lineActiveContent.setVisibility(View.VISIBLE);
                    holder.vActiveContent.setVisibility(View.VISIBLE);
                    // Arrays.deepToString gives "[A, B]" and the brackets are stripped, so {"A",
                    // "B"} reads "A, B"; brackets inside the entries are removed as well.
                    holder.tvActiveContentHint.setText(Arrays.deepToString(actives).replaceAll("\\[|\\]", ""));
                    // Tapping the summary opens a dialog with the full array, in the activity
                    // found from the tapped view.
                    holder.tvActiveContentHint.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ActiveContentDialog dialog = new ActiveContentDialog(UIUtils.getActivityFromView(v), actives);
                            dialog.show();
                        }
                    });

                }
            } else {
                holder.lineActiveContent.setVisibility(View.GONE);
                holder.vActiveContent.setVisibility(View.GONE);
            }

            holder.vGoodsSendWay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            holder.vGoodsInsurance.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            // The previous watcher captured an earlier groupPosition, so it is removed before
            // setText; left attached, prefilling this store's remark would save the text under the
            // other store's id.
            if (holder.messageWatcher != null) {
                holder.tvGoodsMessage.removeTextChangedListener(holder.messageWatcher);
            }
            holder.tvGoodsMessage.setText(getRemark(groups.get(groupPosition).getId()));
            // A fresh watcher per bind ties edits to the current groupPosition, and it is kept on
            // the holder so the next bind can detach it.
            holder.messageWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    remarks.put(groups.get(groupPosition).getId(), s.toString());
                }
            };
            holder.tvGoodsMessage.addTextChangedListener(holder.messageWatcher);
        }


        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    private static class GroupViewHolder {
        TextView tvStoreName;
    }

    /**
     * Caches the child row's views along with the attached remark watcher, which has to be tracked
     * so it can be removed on rebind.
     */
    private static class ChildViewHolder {
        SimpleDraweeView ivGoodsPic;
        TextView tvGoodsTitle;
        TextView tvGoodsSpec;
        TextView tvGoodsPrice;
        TextView tvGoodsOldPrice;
        TextView tvGoodsJIfen;
        TextView tvGoodsNumber;
        View vGoodsSendWay;
        TextView tvGoodsSendWay;
        TextView tvGoodsSendWayReward;
        View lineActiveContent;
        View vActiveContent;
        TextView tvActiveContentHint;
        TextView tvActiveContentGo;
        View vGoodsInsurance;
        EditText tvGoodsMessage;
        TextWatcher messageWatcher;
        View tvGoodsBottom;
    }
}
