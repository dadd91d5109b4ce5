/*
 * Android activity that starts the libGDX game and connects it to the billing Store, the Platform
 * handler and FlurryAgent. Six HintGoods built from SKU_ID and SKU_INDEX make up the Store's
 * catalog. purchase() sends a goods index to the store's billing handler. A successful item calls
 * billingSuccess, which records ADFREE in shared preferences and posts the shop update to the
 * render thread. Platform listeners also apply their game-state changes through
 * Gdx.app.postRunnable, and lifecycle callbacks forward to Platform, Store and FlurryAgent.
 */
package com.dalrano.main;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.doodlemobile.gamecenter.Platform;
import com.doodlemobile.gamecenter.billing.Goods;
import com.doodlemobile.gamecenter.billing.Store;
import com.doodlemobile.gamecenter.fullscreen.Resources;
import com.flurry.android.FlurryAgent;
import com.dalrano.timberstory.ScreenTimber;
import com.dalrano.timberstory.Setting;
import com.dalrano.timberstory.ShopUI;

public class MainActivity extends AndroidApplication {
    private static final String FLURRY_ID = "YOUR_FLURRY_API_KEY";
    /**
     * SKU_ID, SKU_INDEX and goodsArray line up by position: entry i pairs SKU_ID[i] with index i,
     * and that index is what billingSuccess later receives.
     */
    private static final String[] SKU_ID = {"coin0199", "coin0499", "coin0999", "coin1999", "coin4999", "coin9999"};
    private static final int[] SKU_INDEX = {0, 1, 2, 3, 4, 5};
    public final static int[] SKU_ADD_NUM = {2500, 6500, 15000, 5000, 13000, 30000};
    /**
     * Static, so it outlives one activity instance: onDestroy sets it, onCreate clears it, and
     * onResume ends the process if it is still set.
     */
    public static boolean isFinished = false;

    /**
     * A rectangle 480 wide and 80 tall (left 0, top 720, right 480, bottom 800), sent as the
     * object of message 5 in showFeatrueView.
     */
    private static final Rect rectFeatrueView = new Rect(0, 720, 480, 800);

    /**
     * Null until onCreate assigns it; it holds the ADFREE flag that billingSuccess writes and that
     * onCreate and showFeatrueView read.
     */
    private SharedPreferences sharedPreferences;

    String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
    /**
     * Field initializers run top to bottom, so the key and this array must come before store, and
     * store before billHandler; passing this gives each HintGoods the activity before onCreate has
     * run.
     */
    private Goods[] goodsArray = {new HintGoods(this, SKU_ID[0], SKU_INDEX[0]), new HintGoods(this, SKU_ID[1], SKU_INDEX[1]),
            new HintGoods(this, SKU_ID[2], SKU_INDEX[2]), new HintGoods(this, SKU_ID[3], SKU_INDEX[3]),
            new HintGoods(this, SKU_ID[4], SKU_INDEX[4]), new HintGoods(this, SKU_ID[5], SKU_INDEX[5])};
    private Store store = new Store(base64EncodedPublicKey, goodsArray);
    public final Handler billHandler = store.getBillingHandler();

    /**
     * Sends an empty message whose what is the goods index and returns at once, without waiting
     * for the purchase.
     */
    public void purchase(final int index) {
        billHandler.sendEmptyMessage(index);
    }

    protected void billingSuccess(final int index) {
        // Index 0 grants its reward without touching ADFREE; any higher index, such as 3 for
        // SKU_ID[3], also writes ADFREE true with a synchronous commit.
        if (index > 0)
            sharedPreferences.edit().putBoolean("ADFREE", true).commit();
        // The shop is updated on the libGDX render thread rather than on the thread that reported
        // the purchase.
        Gdx.app.postRunnable(new Runnable() {

            @Override
            public void run() {
                ShopUI.purchasesucess(index);
                // Both menu links are null-checked, and any exception from setTitle is dropped
                // after purchasesucess has already run.
                try {
                    if (ScreenTimber.uimenu != null && ScreenTimber.uimenu.shop != null)
                        ScreenTimber.uimenu.shop.setTitle();
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cleared here so a flag left set by an earlier instance does not make onResume exit this
        // one.
        isFinished = false;
        Platform.onCreate(this);
        store.onCreate(this);
        sharedPreferences = getSharedPreferences("ADFree", Context.MODE_PRIVATE);
        // Keeps the display awake while this window is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Platform.setGetServerTimeListener(new Resources.GetServerTimeListener() {
            @Override
            public void onServerTimeRecived(final long servertime) {
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        // Dividing by 86400000, the milliseconds in a day, keeps whole days only:
                        // 172800000 gives 2 and 86399999 gives 0.
                        Setting.servertime = servertime / 86400000;
                    }

                });

            }

        });
        Platform.setFullScreenCloseListener(new Resources.FullScreenCloseListener() {
            @Override
            public void onFullSCreenClosed() {
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // exitlayout(false) runs only when both links exist; a failure inside
                            // it is dropped so the posted runnable ends quietly.
                            if (ScreenTimber.uimenu != null && ScreenTimber.uimenu.gameexit != null)
                                ScreenTimber.uimenu.gameexit.exitlayout(false);
                        } catch (Exception e) {
                        }
                    }
                });
            }
        });
        // Read once per launch: a purchase later in the session updates preferences but not this
        // flag.
        Setting.isAdFreeThisTime = sharedPreferences.getBoolean("ADFREE", false);
        // Message 4 is sent only when ADFREE is false or absent.
        if (!sharedPreferences.getBoolean("ADFREE", false)) {
            Platform.getHandler(this).sendEmptyMessage(4);
        }

        AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
        // Keeps the GLES 1.x context, which ActorRectFanManual relies on through getGL10 and
        // fixed-function matrix calls.
        cfg.useGL20 = false;
        initialize(new ScreenGame(), cfg);
    }

    public void showFeatrueView() {
        // ADFREE is re-read on each call, so a purchase made this session takes effect. Without
        // it, message 5 carries rectFeatrueView; with it, message 6 is sent, the same one
        // closeFeatrueView sends.
        if (!sharedPreferences.getBoolean("ADFREE", false)) {
            Message.obtain(Platform.getHandler(this), 5, rectFeatrueView).sendToTarget();
        } else {
            Platform.getHandler(this).sendEmptyMessage(6);
        }
    }

    public void closeFeatrueView() {
        Platform.getHandler(this).sendEmptyMessage(6);
    }

    @Override
    protected void onStart() {
        super.onStart();
        FlurryAgent.onStartSession(this, FLURRY_ID);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Platform.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the flag is set, the process exits with System.exit(0) before Platform.onResume is
        // reached.
        if (isFinished) {
            isFinished = false;
            System.exit(0);
        }
        Platform.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        FlurryAgent.onEndSession(this);
        Platform.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Platform.onDestroy();
        store.onDestroy();
        isFinished = true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            // The game reads focus as 1 while the window has focus and -1 otherwise.
            Setting.focus = 1;
        } else {
            Setting.focus = -1;
        }
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The store sees the result first; the superclass gets it only when the store returns
        // false.
        if (store.onActivityResult(requestCode, resultCode, data))
            return;
        else
            super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed by returning true, so it never reaches the default handling; other keys
        // go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK)
            return true;
        else
            return super.onKeyDown(keyCode, event);
    }

}
