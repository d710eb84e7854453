package com.qualator.yunchepin.bean;

/**
 * Read-only product card with an id, texts, an image and three doubles: market price, shop price
 * and discount. Discount is stored as received, not computed from the two prices, so nothing here
 * keeps the three consistent.
 */
public class NewPeopleGoodsBean {
    private int ProductId;
    private String Name;
    private String Keywords;
    private String BrandName;
    private String Image;
    private double MarketPrice;
    private double ShopPrice;
    private double Discount;

    public int getProductId() {
        return ProductId;
    }

    public String getName() {
        return Name;
    }

    public String getKeywords() {
        return Keywords;
    }

    public String getBrandName() {
        return BrandName;
    }

    public String getImage() {
        return Image;
    }

    public double getMarketPrice() {
        return MarketPrice;
    }

    public double getShopPrice() {
        return ShopPrice;
    }

    public double getDiscount() {
        return Discount;
    }
}
