/*
 * Carries home-page banners under data as three lists of the same AdvsBean type, each entry
 * holding a thumbnail and a link.
 */
package com.zensario.mobile.weifan.response.home;

import java.util.List;

/**
 * 首页广告（shop/index）：advs 轮播图，adv1 秒杀大图，adv2 推荐店大图
 */
public class HomeHeadResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Unlike advs, adv1 and adv2 are public fields without accessors, so code reads them
         * directly. They stay null until assigned.
         */
        public List<AdvsBean> adv1;
        public List<AdvsBean> adv2;

        private List<AdvsBean> advs;

        public List<AdvsBean> getAdvs() {
            return advs;
        }

        public void setAdvs(List<AdvsBean> advs) {
            this.advs = advs;
        }

        public static class AdvsBean {
            /**
             * Both values are kept as text; nothing here checks the form of the link.
             */
            private String thumb;
            private String link;

            public String getThumb() {
                return thumb;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }
        }
    }
}
