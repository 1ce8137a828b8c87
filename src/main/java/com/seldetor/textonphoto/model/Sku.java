package com.seldetor.textonphoto.model;

public class Sku {
    private String price;
    private boolean selected;

    public Sku(String price, boolean selected) {
        this.price = price;
        this.selected = selected;
    }

    public String getPrice() {
        return price;
    }

    public boolean isSelected() {
        return selected;
    }
}
