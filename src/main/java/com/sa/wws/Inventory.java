package com.sa.wws;

import java.util.HashMap;
import java.util.Map;

/**
 * The items the user owns, with their store listing, by sku; null for an sku not owned.
 */
public class Inventory {

    private final Map<String, Purchase> purchases = new HashMap<String, Purchase>();
    private final Map<String, SkuDetails> skuDetails = new HashMap<String, SkuDetails>();

    void add(Purchase purchase, SkuDetails details) {
        purchases.put(purchase.getSku(), purchase);
        skuDetails.put(purchase.getSku(), details);
    }

    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }

    public SkuDetails getSkuDetails(String sku) {
        return skuDetails.get(sku);
    }
}
