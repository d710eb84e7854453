/*
 * Carries product, spec and quantity as ints plus colour and size as strings, with accessors that
 * neither validate nor convert values.
 */
package com.qualator.yunchepin.bean;

public class AddShoppingCartBean {
    /**
     * Unset int fields read back as 0 and unset strings as null, so callers must set each field
     * they need.
     */
    private int ProductId;
    private int Quantity;
    private int SpecId;
    private String Color;
    private String Size;

    public int getProductId() {
        return ProductId;
    }

    public void setProductId(int productId) {
        ProductId = productId;
    }

    public int getQuantity() {
        return Quantity;
    }

    public void setQuantity(int quantity) {
        Quantity = quantity;
    }

    public int getSpecId() {
        return SpecId;
    }

    public void setSpecId(int specId) {
        SpecId = specId;
    }

    public String getColor() {
        return Color;
    }

    public void setColor(String color) {
        Color = color;
    }

    public String getSize() {
        return Size;
    }

    public void setSize(String size) {
        Size = size;
    }
}
