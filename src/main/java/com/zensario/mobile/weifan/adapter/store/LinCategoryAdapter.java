/*
 * Adapts a list of category groups to an ExpandableListView: group rows show a group's name and
 * child rows a child's name, both read through getGroup and getChild. Each row view is inflated
 * once and then reused. Ids are plain positions, so they shift whenever the lists change.
 */
package com.zensario.mobile.weifan.adapter.store;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.response.offline.OutlineShopResponse;

import java.util.ArrayList;

/**
 * Two-level category list of the offline store drawer: groups are the top categories and their
 * children the sub categories.
 */
public class LinCategoryAdapter extends BaseExpandableListAdapter {

    private ArrayList<OutlineShopResponse.CategoryGroup> groups;

    public LinCategoryAdapter(ArrayList<OutlineShopResponse.CategoryGroup> groups) {
        // A null list becomes an empty one, so getGroupCount returns 0 instead of throwing.
        this.groups = groups == null ? new ArrayList<OutlineShopResponse.CategoryGroup>() : groups;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        ArrayList<OutlineShopResponse.CategoryChildren> children = groups.get(groupPosition).getChildren();
        // A group with null children reports 0 and expands to nothing; getChild is only asked for
        // positions below this count.
        return children == null ? 0 : children.size();
    }

    @Override
    public OutlineShopResponse.CategoryGroup getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public OutlineShopResponse.CategoryChildren getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getChildren().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups (every group's first child has id 0); hasStableIds
        // returning false tells the list not to rely on them.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lin_category_group, parent, false);
        }
        TextView nameView = (TextView) convertView.findViewById(R.id.lin_category_group_name);
        nameView.setText(getGroup(groupPosition).getName());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lin_category_child, parent, false);
        }
        TextView nameView = (TextView) convertView.findViewById(R.id.lin_category_child_name);
        nameView.setText(getChild(groupPosition, childPosition).getName());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Needed for onChildClick to fire.
        return true;
    }
}
