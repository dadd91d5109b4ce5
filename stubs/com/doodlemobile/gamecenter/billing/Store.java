/*
 * Stand-in for the billing SDK's store (com.doodlemobile.gamecenter, not served by any registry).
 * No store is reached: it answers unpaid. A purchase completes only after a test's own call to
 * setPaymentAllowed(true).
 */
package com.doodlemobile.gamecenter.billing;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

public class Store {

    private static boolean paymentAllowed = false;

    private final Goods[] goods;

    private final Handler billingHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // The message "what" is the index of the goods to buy.
            Goods item = goods[msg.what];
            if (paymentAllowed) {
                item.onPurchaseSuccess();
            } else {
                Log.i("Store", "purchase of " + item.sku + " not paid");
            }
        }
    };

    public Store(String base64EncodedPublicKey, Goods[] goods) {
        this.goods = goods;
    }

    /** For tests only: whether a purchase is paid. */
    public static void setPaymentAllowed(boolean allowed) {
        paymentAllowed = allowed;
    }

    public Handler getBillingHandler() {
        return billingHandler;
    }

    public void onCreate(Activity activity) {
    }

    public void onDestroy() {
        billingHandler.removeCallbacksAndMessages(null);
    }

    /** No purchase flow is ever started, so no result belongs to the store. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
