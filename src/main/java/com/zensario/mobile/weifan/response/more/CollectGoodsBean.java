/*
 * Holds one followed product. It has an id distinct from the goodsid, plus a title, an image, two
 * prices and a type, all as text.
 */
package com.zensario.mobile.weifan.response.more;

import com.zensario.mobile.weifan.response.basic.JavaBean;

/**
 * 关注的商品（member/favorite/favorite-goods）
 */
public class CollectGoodsBean extends JavaBean {
    /**
     * Two id fields are kept. Which one a caller reads decides what it refers to, so they must not
     * be swapped.
     */
    private String id;
    private String goodsid;
    private String title;
    private String thumb;
    /**
     * marketprice and productprice are both Strings, so comparing them needs numeric parsing. As
     * text, "99.00" sorts above "129.00" because "9" comes after "1".
     */
    private String marketprice;
    private String productprice;
    private String type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGoodsid() {
        return goodsid;
    }

    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getMarketprice() {
        return marketprice;
    }

    public void setMarketprice(String marketprice) {
        this.marketprice = marketprice;
    }

    public String getProductprice() {
        return productprice;
    }

    public void setProductprice(String productprice) {
        this.productprice = productprice;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
