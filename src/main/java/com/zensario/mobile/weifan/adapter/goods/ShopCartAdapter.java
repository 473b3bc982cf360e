/*
 * Feeds an expandable list with shopping-cart stores as groups and their goods as children, which
 * are found in a map keyed by each store's id. Group rows show the store name, its checked state,
 * an edit toggle and promotion text. Child rows switch between a read-only layout and an edit
 * layout with quantity controls, depending on the owning store's edit flag. The adapter itself
 * only flips the checked and edit flags on the model objects; quantity changes, check propagation
 * and deletion go to listener interfaces set by the host, which can push new data back through the
 * updateData methods.
 */
package com.zensario.mobile.weifan.adapter.goods;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.response.shopcar.GoodsInfo;
import com.zensario.mobile.weifan.response.shopcar.StoreInfo;
import com.zensario.mobile.weifan.utils.DialogUtils;
import com.zensario.mobile.weifan.utils.ImageUtils;
import com.zensario.mobile.weifan.utils.LogUtils;
import com.zensario.mobile.weifan.utils.StringUtils;
import com.zensario.mobile.weifan.utils.UIUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 购物车的适配器
 */
public class ShopCartAdapter extends BaseExpandableListAdapter {
	/**
	 * Store rows in display order; every group position indexes this list.
	 */
	private List<StoreInfo> groups;
	/**
	 * Goods lists keyed by StoreInfo.getId(); getChildrenCount tolerates a missing key, but
	 * getChild and the single-item updateData methods do not.
	 */
	private Map<String, List<GoodsInfo>> children;

	/**
	 * All listeners are optional: every call site checks for null, so an unset listener means that
	 * event is ignored.
	 */
	private OnStoreClickListener onStoreClickListener;
	private OnGoodsClickListener onGoodsClickListener;
	private OnGroupEditListener onGroupEditListener;
	private OnCheckListener onCheckListener;
	private OnModifyCountListener onModifyCountListener;

	/**
	 * Starts with no stores, so the list shows nothing until updateData supplies data.
	 */
	public ShopCartAdapter() {
		this(new ArrayList<>(), new HashMap<>());
	}

	/**
	 * The lists are kept by reference, so later changes the caller makes to them appear on the
	 * next refresh.
	 */
	public ShopCartAdapter(List<StoreInfo> groups, Map<String, List<GoodsInfo>> children) {
		this.groups = groups;
		this.children = children;
	}

	/**
	 * Replaces one goods item in place and redraws all rows; if the store id has no entry in the
	 * map, the lookup yields null and the set call throws.
	 */
	public void updateData(int groupPosition, int childPosition, GoodsInfo product) {
		children.get(groups.get(groupPosition).getId()).set(childPosition, product);
		notifyDataSetChanged();
	}

	/**
	 * Same replacement without notifyDataSetChanged, for callers that update the visible widgets
	 * themselves or refresh later.
	 */
	public void updateDataNotRefreshUI(int groupPosition, int childPosition, GoodsInfo product) {
		children.get(groups.get(groupPosition).getId()).set(childPosition, product);
	}

	/**
	 * Keeps the current children map, so any new store id must already have a key there or its row
	 * shows no goods.
	 */
	public void updateData(List<StoreInfo> groups) {
		this.groups = groups;
		notifyDataSetChanged();
	}

	public void updateData(List<StoreInfo> groups, Map<String, List<GoodsInfo>> children) {
		this.groups = groups;
		this.children = children;
		notifyDataSetChanged();
	}

	public void setOnStoreClickListener(OnStoreClickListener onStoreClickListener) {
		this.onStoreClickListener = onStoreClickListener;
	}

	public void setOnGoodsClickListener(OnGoodsClickListener onGoodsClickListener) {
		this.onGoodsClickListener = onGoodsClickListener;
	}

	public void setOnCheckListener(OnCheckListener onCheckListener) {
		this.onCheckListener = onCheckListener;
	}

	public void setOnModifyCountListener(OnModifyCountListener onModifyCountListener) {
		this.onModifyCountListener = onModifyCountListener;
	}

	public void setOnGroupEditListener(OnGroupEditListener onGroupEditListener) {
		this.onGroupEditListener = onGroupEditListener;
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A store with no goods list renders as a header with zero children.
		List<GoodsInfo> goodsInfos = children.get(groups.get(groupPosition).getId());
		return goodsInfos == null ? 0 : goodsInfos.size();
	}

	@Override
	public StoreInfo getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public GoodsInfo getChild(int groupPosition, final int childPosition) {
		List<GoodsInfo> goodsInfos = children.get(groups.get(groupPosition).getId());
		// Returns null for a position past the end of the list; a null list is not guarded here.
		return goodsInfos.size() <= childPosition ? null : goodsInfos.get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are plain positions and hasStableIds is false, so rows are not tracked across data
		// changes.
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
		// Views are inflated only when there is nothing to recycle; the holder in the tag saves
		// repeated findViewById calls.
		if (convertView == null) {
			convertView = View.inflate(parent.getContext(), R.layout.item_shopcart_group, null);
			holder = new GroupViewHolder();
			holder.cbxStoreCheckbox = (CheckBox) convertView.findViewById(R.id.shopcart_store_checkbox);
			holder.tvStoreEdit = (TextView) convertView.findViewById(R.id.shopcart_store_edit);
			holder.tvStoreName = (TextView) convertView.findViewById(R.id.shopcart_store_name);
			holder.vActiveContentContainer = convertView.findViewById(R.id.shopcart_store_active_content_container);
			holder.tvActiveContentMsg = (TextView) convertView.findViewById(R.id.shopcart_store_active_content_msg);
			convertView.setTag(holder);
		} else {
			holder = (GroupViewHolder) convertView.getTag();
		}

		// 设置店铺名称
		holder.tvStoreName.setText(groups.get(groupPosition).getName());
		// Listeners are set again on every bind so the captured groupPosition is this row's, not
		// the one a recycled view was first built for.
		holder.tvStoreName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onStoreClickListener != null) {
					onStoreClickListener.onStoreClick(groups.get(groupPosition));
				}
			}
		});

		// 设置店铺多选框是否处于选中状态
		final GroupViewHolder groupHolder =  holder;
		// A click listener rather than a checked-change listener, so the setChecked call during
		// binding below fires nothing; only user taps change the model and reach onCheckListener.
		holder.cbxStoreCheckbox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				boolean isChecked = groupHolder.cbxStoreCheckbox.isChecked();

				// Only the store's own flag is set here; carrying the state to its goods is left
				// to checkGroup.
				groups.get(groupPosition).setChecked(isChecked);

				// 更新选中店铺的所有商品价格
				if (onCheckListener != null) {
					onCheckListener.checkGroup(groupPosition, isChecked);
				}
			}
		});
		holder.cbxStoreCheckbox.setChecked(groups.get(groupPosition).isChecked());

		// 每个店铺名称设置图标
		Drawable drawable;
		if (groups.get(groupPosition).isChecked()) {
			drawable = UIUtils.getDrawable(R.drawable.car_sel_shop);
		} else {
			drawable = UIUtils.getDrawable(R.drawable.car_nor_shop);
		}

		// setCompoundDrawables draws with the bounds already set, so each drawable needs explicit
		// bounds or it would not appear.
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

		Drawable mineEnter = UIUtils.getDrawable(R.drawable.mine_enter);
		mineEnter.setBounds(0, 0, mineEnter.getIntrinsicWidth(), mineEnter.getIntrinsicHeight());
		holder.tvStoreName.setCompoundDrawables(drawable, null, mineEnter, null);

		// 根据是否处于编辑状态，改变店铺的编辑按钮的显示文字
		if (groups.get(groupPosition).isEdit()) {
			holder.tvStoreEdit.setText("完成");
		} else {
			holder.tvStoreEdit.setText("编辑");
		}

		// 设置店铺的编辑按钮的点击事件
		holder.tvStoreEdit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The listener receives the state before the toggle: a store in edit mode (true)
				// whose "完成" is tapped becomes false, and groupEdit gets true.
				boolean isEdit = groups.get(groupPosition).isEdit();
				groups.get(groupPosition).setEdit(!isEdit);

				if (onGroupEditListener != null) {
					onGroupEditListener.groupEdit(groupPosition, isEdit);
				}

				// A full refresh is needed because getChildView reads the store's edit flag to
				// choose each goods row's layout.
				notifyDataSetChanged();
			}
		});

		// 设置店铺的促销内容是否显示+内容信息
		try {
			//noinspection unchecked
			ArrayList<String> activeContent = (ArrayList<String>) groups.get(groupPosition).getActive_content();
			// For a list of promotions, deepToString gives "[满100减10, 包邮]" and the bracket removal
			// leaves "满100减10, 包邮"; an empty list hides the container.
			if (activeContent != null && activeContent.size() > 0) {
				holder.vActiveContentContainer.setVisibility(View.VISIBLE);
				String[] toArray = activeContent.toArray(new String[activeContent.size()]);
				holder.tvActiveContentMsg.setText(Arrays.deepToString(toArray).replaceAll("\\[|\\]", ""));
			} else {
				holder.vActiveContentContainer.setVisibility(View.GONE);
			}
		} catch (ClassCastException e) {
			// Reached when the active content is not an ArrayList; its toString is shown as is,
			// and null or an empty string hides the container.
			LogUtils.w(e);
			Object activeContent = groups.get(groupPosition).getActive_content();
			if (activeContent == null || activeContent.toString().length() <= 0) {
				holder.vActiveContentContainer.setVisibility(View.GONE);
			} else {
				holder.vActiveContentContainer.setVisibility(View.VISIBLE);
				holder.tvActiveContentMsg.setText(activeContent.toString());
			}
		}

		return convertView;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView,
							 ViewGroup parent) {
		ChildViewHolder holder;
		// Same recycle-or-inflate pattern as the group view, with the child holder stored in the
		// tag.
		if (convertView == null) {
			convertView = View.inflate(parent.getContext(), R.layout.item_shopcart_product, null);
			holder = new ChildViewHolder();

			holder.cbxGoodsCheckBox = (CheckBox) convertView.findViewById(R.id.shopcart_goods_checkbox);
			holder.ivGoodsPic = (SimpleDraweeView) convertView.findViewById(R.id.shopcart_goods_pic);
			holder.tvGoodsName = (TextView) convertView.findViewById(R.id.shopcart_goods_desc);
			holder.tvGoodsSpec = (TextView) convertView.findViewById(R.id.shopcart_goods_spec);
			holder.tvGoodsPrice = (TextView) convertView.findViewById(R.id.shopcart_goods_price);
			holder.tvGoodsNumber = (TextView) convertView.findViewById(R.id.shopcart_goods_number);

			holder.rlGoodsNoEditor = convertView.findViewById(R.id.shopcart_goods_no_editor);

			holder.btGoodsNumReduce = (TextView) convertView.findViewById(R.id.shopcart_goods_num_reduce);
			holder.etGoodsNumEdit = (EditText) convertView.findViewById(R.id.tv_shopcart_goods_num_edit);
			holder.btGoodsNumPlus = (TextView) convertView.findViewById(R.id.shopcart_goods_num_plus);
			holder.tvGoodsSpecEditContainer = convertView.findViewById(R.id.shopcart_goods_spec_edit_container);
			holder.tvGoodsSpecEdit = (TextView) convertView.findViewById(R.id.shopcart_goods_spec_edit);
			holder.ivGoodsDelete = (ImageView) convertView.findViewById(R.id.shopcart_goods_delete);
			holder.llGoodsHasEditor = convertView.findViewById(R.id.shopcart_goods_has_editor);
			holder.vDivider = convertView.findViewById(R.id.shopcart_goods_divider);
			convertView.setTag(holder);
		} else {
			holder = (ChildViewHolder) convertView.getTag();
		}

		// 根据是否处于编辑状态，确定item的布局
		if (getGroup(groupPosition).isEdit()) {
			holder.llGoodsHasEditor.setVisibility(View.VISIBLE);
			holder.rlGoodsNoEditor.setVisibility(View.GONE);
		} else {
			holder.llGoodsHasEditor.setVisibility(View.GONE);
			holder.rlGoodsNoEditor.setVisibility(View.VISIBLE);
		}

		// 设置商品图片和商品条目的点击事件
		if (getChild(groupPosition, childPosition) != null) {
			holder.ivGoodsPic.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (onGoodsClickListener != null) {
						// The item is looked up again at click time, so the callback gets whatever
						// now sits at this position.
						onGoodsClickListener.onGoodsClick(getGroup(groupPosition), getChild(groupPosition, childPosition));
					}
				}
			});

			holder.rlGoodsNoEditor.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (onGoodsClickListener != null) {
						onGoodsClickListener.onGoodsClick(getGroup(groupPosition), getChild(groupPosition, childPosition));
					}
				}
			});
		}

		// 设置商品的图片，名称，描述，规格，价格等
		if (getChild(groupPosition, childPosition) != null) {
			holder.tvGoodsName.setText(getChild(groupPosition, childPosition).getName());
			holder.tvGoodsPrice.setText(String.format(Locale.PRC, "￥%s",
                    StringUtils.formatBalance(getChild(groupPosition, childPosition).getPrice())));
			// The previous watcher is removed before setText; otherwise filling a recycled field
			// would fire the old row's watcher with this row's count, and since the new watcher is
			// added only after setText, binding itself triggers no doNumEdit.
			if (holder.numWatcher != null) {
				holder.etGoodsNumEdit.removeTextChangedListener(holder.numWatcher);
			}
			holder.etGoodsNumEdit.setText(String.valueOf(getChild(groupPosition, childPosition).getCount()));
			ImageUtils.loadUrl(getChild(groupPosition, childPosition).getImageUrl() , holder.ivGoodsPic);
			String optionName;
			optionName = getChild(groupPosition, childPosition).getOptionName();
			holder.tvGoodsSpec.setText(optionName);
			holder.tvGoodsSpecEdit.setText(optionName);
			// The spec container becomes INVISIBLE rather than GONE for a blank option, so the row
			// keeps its height.
			if (TextUtils.isEmpty(optionName.trim())) {
				holder.tvGoodsSpecEditContainer.setVisibility(View.INVISIBLE);
			} else {
				holder.tvGoodsSpecEditContainer.setVisibility(View.VISIBLE);
			}
			// Shows the count as, for example, "x3" in the read-only layout.
			holder.tvGoodsNumber.setText(String.format(Locale.PRC, "x%d",
							getChild(groupPosition, childPosition).getCount()));

			// 设置商品多选框是否处于选中状态
			holder.cbxGoodsCheckBox.setChecked(getChild(groupPosition, childPosition).isChecked());
			final ChildViewHolder childHolder = holder;
			// As with the store checkbox, a click listener avoids callbacks from the setChecked
			// done during binding; the new state is written to the model before checkChild is
			// told.
			holder.cbxGoodsCheckBox.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					boolean isChecked = childHolder.cbxGoodsCheckBox.isChecked();

					children.get(groups.get(groupPosition).getId()).get(childPosition).setChecked(isChecked);
					childHolder.cbxGoodsCheckBox.setChecked(isChecked);

					if (onCheckListener != null) {
						onCheckListener.checkChild(groupPosition, childPosition, isChecked);
					}
				}
			});

			// 设置商品的数量的加号的点击事件
			holder.btGoodsNumPlus.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (onModifyCountListener != null) {
						// The count field and current check state are passed so the host can
						// rewrite the number and adjust totals for checked goods.
						onModifyCountListener.doPlus(groupPosition, childPosition, childHolder.etGoodsNumEdit, childHolder.cbxGoodsCheckBox.isChecked());
					}
				}
			});

			// 设置商品的数量的减号的点击事件
			holder.btGoodsNumReduce.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (onModifyCountListener != null) {
						onModifyCountListener.doReduce(groupPosition, childPosition, childHolder.etGoodsNumEdit, childHolder.cbxGoodsCheckBox.isChecked());
					}
				}
			});

			// 设置商品的数量的输入框的输入事件
			holder.numWatcher = new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					// Blank input is reset to "1" with the cursor after it; that setText reenters
					// this watcher, which then reports doNumEdit with 1.
					if (s.length() != 0 && !TextUtils.isEmpty(s.toString().trim())) {
						if (onModifyCountListener != null) {
							// The typed count goes only to the listener; the adapter does not
							// store it in the GoodsInfo.
							int num = Integer.parseInt(s.toString());
							onModifyCountListener.doNumEdit(groupPosition, childPosition, childHolder.etGoodsNumEdit, num);
						}
					} else {
						// 进行重置
						childHolder.etGoodsNumEdit.setText("1");
						childHolder.etGoodsNumEdit.setSelection(1);
					}
				}

				@Override
				public void afterTextChanged(Editable s) {
				}
			};
			holder.etGoodsNumEdit.addTextChangedListener(holder.numWatcher);

			// Clears focus left from an earlier bind of the recycled field.
			holder.etGoodsNumEdit.clearFocus();

			// 设置商品删除图标的点击事件
			holder.ivGoodsDelete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Deletion is forwarded only after the user confirms; the positions are those
					// captured when the row was bound.
					DialogUtils.showAlert(UIUtils.getActivityFromView(v), "您确定要将这些商品从购物车中移除吗？",
							new DialogUtils.AlertCallback() {
								@Override
								public void onYes() {
									if (onModifyCountListener != null) {
										onModifyCountListener.childDelete(groupPosition, childPosition);
									}
								}
							});
				}
			});

			// The divider shows only under a store's last goods row.
			if (isLastChild) {
				holder.vDivider.setVisibility(View.VISIBLE);
			} else {
				holder.vDivider.setVisibility(View.GONE);
			}
		}

		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Rows are not selectable, so clicks are handled only by the listeners set on their inner
		// views.
		return false;
	}

	/**
	 * Cached views of a store row, kept in the row's tag.
	 */
	private static class GroupViewHolder {
		CheckBox cbxStoreCheckbox;
		TextView tvStoreEdit;
		TextView tvStoreName;
		View vActiveContentContainer;
		TextView tvActiveContentMsg;
	}

	/**
	 * Cached views of a goods row, covering both the read-only and edit layouts.
	 */
	private static class ChildViewHolder {
		CheckBox cbxGoodsCheckBox;
		SimpleDraweeView ivGoodsPic;
		TextView tvGoodsName;
		TextView tvGoodsSpec;
		TextView tvGoodsPrice;
		TextView tvGoodsNumber;

		View rlGoodsNoEditor;

		TextView btGoodsNumReduce;
		EditText etGoodsNumEdit;
		/**
		 * The watcher currently attached to etGoodsNumEdit, kept so the next bind can detach it.
		 */
		TextWatcher numWatcher;
		TextView btGoodsNumPlus;
		View tvGoodsSpecEditContainer;
		TextView tvGoodsSpecEdit;
		ImageView ivGoodsDelete;
		View llGoodsHasEditor;

		View vDivider;
	}

	/**
	 * Called when the store name is tapped.
	 */
	public interface OnStoreClickListener {
		void onStoreClick(StoreInfo storeInfo);
	}

	/**
	 * Called when a goods picture or its read-only row is tapped, with the owning store.
	 */
	public interface OnGoodsClickListener {
		void onGoodsClick(StoreInfo storeInfo, GoodsInfo goodsInfo);
	}

	public interface OnGroupEditListener {
		/**
		 * isGroupEdit is the store's edit state from before the tap toggled it.
		 */
		void groupEdit(int groupPosition, boolean isGroupEdit);
	}

	/**
	 * Told after the adapter has set the checked flag on the store or goods item.
	 */
	public interface OnCheckListener {
		void checkGroup(int groupPosition, boolean isChecked);
		void checkChild(int groupPosition, int childPosition, boolean isChecked);
	}

	/**
	 * Quantity and deletion events; the adapter changes no counts or lists itself.
	 */
	public interface OnModifyCountListener {
		void doPlus(int groupPosition, int childPosition, TextView tvCount, boolean isChecked);
		void doReduce(int groupPosition, int childPosition, TextView tvCount, boolean isChecked);
		void doNumEdit(int groupPosition, int childPosition, EditText tvCount, int num);
		void childDelete(int groupPosition, int childPosition);
	}
}
