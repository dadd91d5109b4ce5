/*
 * A store item tied to one SKU; when its purchase succeeds, it passes its own index to
 * MainActivity.billingSuccess.
 */
package com.dalrano.main;

import com.doodlemobile.gamecenter.billing.Goods;

public class HintGoods extends Goods {

    public HintGoods(MainActivity mainactivity, String sku, int index) {
        super(sku);
        mainActivity = mainactivity;
        this.index = index;
    }

    private MainActivity mainActivity;

    private int index;

    @Override
    public final void onPurchaseSuccess() {
        mainActivity.billingSuccess(index);

    }

}
