/*
 * Each test starts the activity through launch(), then checks what it leaves behind in Gdx.app,
 * Setting's static fields, the saved "ADFree" preferences and the handler returned by
 * Platform.getHandler. Work the activity hands off reaches its end in two ways. Idling the main
 * looper delivers handler messages, and runPosted drains the runnables the render thread would
 * run. Purchases need both steps, in that order. finish() resets the static payment flag and tears
 * the activity down after every test.
 */
package com.dalrano.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.dalrano.timberstory.Setting;
import com.doodlemobile.gamecenter.Platform;
import com.doodlemobile.gamecenter.billing.Store;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Hosts MainActivity in Robolectric, as Android would start it. No libGDX native is reached: no GL
 * surface is ever made, so the game's render thread never runs, and the test runs what the
 * activity posts to it.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    static {
        // AndroidApplication's static initializer would load libGDX's x86-only natives.
        GdxNativesLoader.disableNativesLoading = true;
    }

    /**
     * Set by each test so finish() can destroy the activity; it stays null only if a test fails
     * before launching.
     */
    private ActivityController<MainActivity> controller;

    /** Starts MainActivity, with the ad-free flag saved or not. */
    public static ActivityController<MainActivity> launch(boolean adFree) {
        // commit() writes synchronously before the activity is built, so the flag is already saved
        // when setup() runs the activity through create and resume;
        // startsAdFreeWithoutAskingForAds depends on this.
        RuntimeEnvironment.getApplication().getSharedPreferences("ADFree", Context.MODE_PRIVATE)
                .edit().putBoolean("ADFREE", adFree).commit();
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** Runs what was posted to the render thread, as the host's render thread would. */
    public static void runPosted(MainActivity activity) throws Exception {
        // runnables is private in AndroidApplication, so it is read by reflection.
        java.lang.reflect.Field field = AndroidApplication.class.getDeclaredField("runnables");
        field.setAccessible(true);
        @SuppressWarnings("unchecked")
        Array<Runnable> runnables = (Array<Runnable>) field.get(activity);
        // Copying and clearing before running means a runnable that posts more work adds to the
        // emptied list for a later call. Nothing is lost and the list is not changed while it is
        // walked.
        Runnable[] posted = runnables.toArray(Runnable.class);
        runnables.clear();
        for (Runnable runnable : posted)
            runnable.run();
    }

    @After
    public void finish() {
        // The payment flag is static on Store, so a paid state would otherwise carry into the next
        // test.
        Store.setPaymentAllowed(false);
        if (controller != null)
            controller.pause().stop().destroy();
    }

    @Test
    public void startsTheGameAndAsksForAds() {
        controller = launch(false);
        MainActivity activity = controller.get();

        assertSame(activity, Gdx.app);
        assertTrue(Gdx.app.getApplicationListener() instanceof ScreenGame);
        assertTrue(ScreenGame.isAndroid);
        assertEquals("com.dalrano.timberstory", activity.getPackageName());
        assertFalse(Setting.isAdFreeThisTime);
        // Message 4, the start-up ad request, reached Platform.
        assertTrue(Platform.isFullScreenSmallIsReady());
    }

    @Test
    public void startsAdFreeWithoutAskingForAds() {
        controller = launch(true);

        assertTrue(Setting.isAdFreeThisTime);
        assertFalse(Platform.isFullScreenSmallIsReady());
    }

    @Test
    public void coinPackIsCreditedOnlyOncePaid() throws Exception {
        controller = launch(false);
        MainActivity activity = controller.get();
        Setting.loadpreference();
        int wood = Setting.getGame1allwood();

        // With payment off, Store's handler only logs, so neither idling the looper nor running
        // posted work credits wood or saves ADFREE.
        activity.purchase(1);
        shadowOf(Looper.getMainLooper()).idle();
        runPosted(activity);
        assertEquals(wood, Setting.getGame1allwood());
        assertFalse(adFreeSaved(activity));

        Store.setPaymentAllowed(true);
        activity.purchase(0);
        shadowOf(Looper.getMainLooper()).idle();
        runPosted(activity);
        // Pack 0 credits SKU_ADD_NUM[0] game-1 wood but does not save the ad-free flag.
        assertEquals(wood + MainActivity.SKU_ADD_NUM[0], Setting.getGame1allwood());
        assertFalse(adFreeSaved(activity));

        activity.purchase(1);
        shadowOf(Looper.getMainLooper()).idle();
        // ADFREE is saved as soon as the looper is idle, before runPosted. The flag is written on
        // the main thread, while the wood credit arrives only through a posted runnable.
        assertTrue(adFreeSaved(activity));
        runPosted(activity);
        assertEquals(wood + MainActivity.SKU_ADD_NUM[0] + MainActivity.SKU_ADD_NUM[1], Setting.getGame1allwood());
    }

    private static boolean adFreeSaved(MainActivity activity) {
        return activity.getSharedPreferences("ADFree", Context.MODE_PRIVATE).getBoolean("ADFREE", false);
    }

    @Test
    public void featureStripFollowsTheSavedAdFreeFlag() {
        controller = launch(false);
        // The same handler instance is returned each time. The looper is never idled here, so
        // anything the activity sends stays queued and hasMessages can see it.
        Handler platform = Platform.getHandler(controller.get());
        controller.get().showFeatrueView();
        assertTrue(platform.hasMessages(5));
        controller.get().closeFeatrueView();
        assertTrue(platform.hasMessages(6));
        // The first activity is destroyed before relaunching. The reassigned controller is then
        // torn down by finish().
        controller.pause().stop().destroy();

        controller = launch(true);
        platform = Platform.getHandler(controller.get());
        controller.get().showFeatrueView();
        // In an ad-free launch, showFeatrueView queues no show message 5, and a close message 6 is
        // queued.
        assertFalse(platform.hasMessages(5));
        assertTrue(platform.hasMessages(6));
    }

    @Test
    public void backKeyIsConsumed() {
        controller = launch(false);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // Returning true consumes the back key, so Android does not go on to finish the activity.
        assertTrue(controller.get().onKeyDown(KeyEvent.KEYCODE_BACK, back));
    }

    @Test
    public void windowFocusSetsTheMusicFlag() {
        controller = launch(false);
        controller.get().onWindowFocusChanged(false);
        // Losing focus sets -1 and gaining it sets 1.
        assertEquals(-1, Setting.focus);
        controller.get().onWindowFocusChanged(true);
        assertEquals(1, Setting.focus);
    }

    @Test
    public void serverTimeBecomesDays() throws Exception {
        controller = launch(false);
        // Zeroing first means a leftover value cannot pass the check. The posted work turns
        // milliseconds into whole days by dividing by 86400000, so 172800000 ms would give 2.
        Setting.servertime = 0;
        runPosted(controller.get());
        assertEquals(System.currentTimeMillis() / 86400000, Setting.servertime);
    }
}
