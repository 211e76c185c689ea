package com.sa.wws;

/**
 * Store listing of an in-app item; only its price is read.
 */
public class SkuDetails {

    private final String price;

    SkuDetails(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }
}
