/*
 * Describes the two-level store category tree: each CategoryGroup has an id, a name and a list of
 * CategoryChildren, and each child holds only an id and a name, so the tree stops at depth two.
 * Ids are strings in both levels.
 */
package com.zensario.mobile.weifan.response.offline;

import java.util.ArrayList;

/**
 * 线下店铺分类（shop/category 的 data 为 CategoryGroup 数组）
 */
public class OutlineShopResponse {
    public static class CategoryGroup {
        private String id;
        private String name;
        /**
         * Null when the payload has no children, so check it before iterating. The getter hands
         * back this same list, so edits through it change the group.
         */
        private ArrayList<CategoryChildren> children;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public ArrayList<CategoryChildren> getChildren() {
            return children;
        }

        public void setChildren(ArrayList<CategoryChildren> children) {
            this.children = children;
        }
    }

    public static class CategoryChildren {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
