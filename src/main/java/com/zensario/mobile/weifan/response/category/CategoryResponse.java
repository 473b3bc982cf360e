/*
 * Models a two-level category tree: data is a list of top-level DataBean entries, each with an id,
 * a name and a list of ChildrenBean sub-categories. Sub-categories also carry a thumbnail. Besides
 * the received values, each top-level entry carries a local selection flag.
 */
package com.zensario.mobile.weifan.response.category;

import java.util.List;

/**
 * 商品分类（shop/category）
 */
public class CategoryResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * 一级分类
     */
    public static class DataBean {
        /**
         * 是否为左侧列表中选中的分类，仅本地使用
         */
        public boolean isChoose;

        /**
         * isChoose above is a public boolean that starts false, so no entry in a new list is
         * chosen until code sets the flag.
         */
        private String id;
        private String name;
        /**
         * Null until set. A top-level category can hold either null or an empty list here, so
         * callers should handle both.
         */
        private List<ChildrenBean> children;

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

        public List<ChildrenBean> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenBean> children) {
            this.children = children;
        }

        /**
         * 二级分类
         */
        public static class ChildrenBean {
            private String id;
            private String name;
            private String thumb;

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

            public String getThumb() {
                return thumb;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }
        }
    }
}
