/*
 * Shows two-level shop categories in an ExpandableListView on a side panel and reports each pick
 * as a parent and child category id. The adapter is built in the constructor from the given groups
 * and attached to the list in showBefore. The title reports ("0", "0"), a group reports its id
 * with an empty child id, and a child reports both ids. The panel closes on the title, on a child,
 * and on a group without children.
 */
package com.zensario.mobile.weifan.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ExpandableListView;

import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.adapter.store.LinCategoryAdapter;
import com.zensario.mobile.weifan.response.offline.OutlineShopResponse;

import java.util.ArrayList;

public class LinCategoryDialog extends BaseDialog
        implements ExpandableListView.OnGroupClickListener, ExpandableListView.OnChildClickListener {

    /**
     * Panel width as a share of screen width; on a 1080 px wide screen, (int) (1080 * 0.6) gives
     * 648 px.
     */
    private static final float WIDTH_RATIO = 0.6f;

    private ExpandableListView expandableListView;

    private OnItemClickListener onItemClickListener;

    private LinCategoryAdapter adapter;

    public LinCategoryDialog(Context context, ArrayList<OutlineShopResponse.CategoryGroup> datas) {
        super(context);
        adapter = new LinCategoryAdapter(datas);
        // 点击对话框以外的地方可以取消显示对话框
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected int getWindowGravity() {
        // Gravity.END places the panel against the trailing edge, which is the right side in
        // left-to-right layouts.
        return Gravity.END;
    }

    @Override
    protected int getWindowWidth() {
        return (int) (context.getResources().getDisplayMetrics().widthPixels * WIDTH_RATIO);
    }

    @Override
    protected int getWindowHeight() {
        // 屏幕全屏
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_lin_category;
    }

    @Override
    protected void findViewAndSetListener(View rootView) {
        rootView.findViewById(R.id.lin_category_title).setOnClickListener(this);

        expandableListView = (ExpandableListView) rootView.findViewById(R.id.lin_category_list);
        expandableListView.setOnGroupClickListener(this);
        expandableListView.setOnChildClickListener(this);
    }

    @Override
    protected void showBefore() {
        expandableListView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // Reports "0" for both ids, the value the listener receives for choosing no particular
        // category.
        if (v.getId() == R.id.lin_category_title) {
            dismiss();
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick("0", "0");
            }
        }
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // A group with children stays open so a child can still be picked, but the group id is
        // still reported at once with an empty child id.
        OutlineShopResponse.CategoryGroup group = adapter.getGroup(groupPosition);
        ArrayList<OutlineShopResponse.CategoryChildren> children = group.getChildren();
        if (children == null || children.size() == 0) {
            dismiss();
        }
        if (onItemClickListener != null) {
            String pcate = group.getId();
            onItemClickListener.onItemClick(pcate, "");
        }
        // 返回值：true代表点击一级列表之后不伸缩，false代表点击一级列表之后伸缩
        return false;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Dismisses before notifying, so the listener runs while the panel is already closing.
        dismiss();
        if (onItemClickListener != null) {
            String pcate = adapter.getGroup(groupPosition).getId();
            String ccate = adapter.getChild(groupPosition, childPosition).getId();
            onItemClickListener.onItemClick(pcate, ccate);
        }
        // 返回值：true代表二级列表的点击事件已处理
        return true;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(String pcate, String ccate);
    }
}
