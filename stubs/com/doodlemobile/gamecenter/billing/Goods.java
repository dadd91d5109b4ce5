/*
 * Stand-in for the billing SDK's store item (com.doodlemobile.gamecenter, not served by any
 * registry). The Store calls onPurchaseSuccess once a purchase of this SKU is paid.
 */
package com.doodlemobile.gamecenter.billing;

public abstract class Goods {

    final String sku;

    public Goods(String sku) {
        this.sku = sku;
    }

    public abstract void onPurchaseSuccess();
}
