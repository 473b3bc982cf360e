/*
 * Holds one cart line in typed form: price is a double and count an int, while the stock figures
 * stay strings. checked is a local flag only, and nothing here computes totals, so callers
 * multiply price by count themselves. With double arithmetic, 0.1 times 3 gives
 * 0.30000000000000004, so round before display.
 */
package com.zensario.mobile.weifan.response.shopcar;

/**
 * 购物车中的商品（由 ShopCarBean 转换，checked 为本地勾选状态）
 */
public class GoodsInfo {
    private String id;
    private String storeId;
    private String name;
    private String imageUrl;
    private double price;
    /**
     * Defaults to 0 if never set, so a new row reads as zero items.
     */
    private int count;
    /**
     * Text while count is an int: checking count 5 against stock "3" needs Integer.parseInt(stock)
     * first, and that throws NumberFormatException for null or empty text.
     */
    private String stock;
    private String optionId;
    private String optionName;
    /**
     * Also text; when an option is chosen, this is the figure to parse for the limit.
     */
    private String optionStock;
    private String type;
    /**
     * Defaults to false, so every row starts unticked until setChecked(true).
     */
    private boolean checked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getOptionId() {
        return optionId;
    }

    public void setOptionId(String optionId) {
        this.optionId = optionId;
    }

    public String getOptionName() {
        return optionName;
    }

    public void setOptionName(String optionName) {
        this.optionName = optionName;
    }

    public String getOptionStock() {
        return optionStock;
    }

    public void setOptionStock(String optionStock) {
        this.optionStock = optionStock;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
