/*
 * Each test starts the activity with ads on, so Gdx.app is that activity and its preferences back
 * Setting. The tests change Setting's static fields through its methods or directly. Some then
 * call loadpreference again, which proves a value came back from storage rather than from memory.
 * Setting is static and outlives each activity, so start() zeroes servertime before the first
 * load.
 */
package com.dalrano.timberstory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.dalrano.main.MainActivity;
import com.dalrano.main.MainActivityTest;
import com.doodlemobile.gamecenter.Platform;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The rules in Setting and ShopUI.purchasesucess, with Setting's preferences given by the
 * activity that Robolectric starts, and loaded as ScreenTimber loads them.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    /**
     * One hour in milliseconds, used to move the saved first-launch time into the past or the
     * future.
     */
    private static final long HOUR = 3600 * 1000L;

    private ActivityController<MainActivity> controller;

    @Before
    public void start() {
        controller = MainActivityTest.launch(false);
        Setting.servertime = 0;
        Setting.loadpreference();
    }

    @After
    public void finish() {
        controller.pause().stop().destroy();
    }

    private static Preferences preferences() {
        // Gdx.app is the activity launched in start(), so this is the same file
        // loadWithFirstLaunch writes and loadpreference reads.
        return Gdx.app.getPreferences("timbersetting");
    }

    @Test
    public void dailyBonusFollowsTheServerDays() {
        // At servertime 0 no bonus is due. At day 100 with no claim the streak starts at 1, and
        // claiming drops it to 0 for that day. Each following day raises it by one up to 5, and
        // the day after 5 wraps back to 1.
        assertEquals(0, Setting.getDailyBonus());

        Setting.servertime = 100;
        assertEquals(1, Setting.getDailyBonus());
        Setting.setDailyBonus();
        assertEquals(0, Setting.getDailyBonus());

        for (int day = 2; day <= 5; day++) {
            Setting.servertime++;
            assertEquals(day, Setting.getDailyBonus());
            Setting.setDailyBonus();
        }
        Setting.servertime++;
        assertEquals(1, Setting.getDailyBonus());

        // The last claim was two days earlier (day 198 against 200), so the streak restarts at 1
        // even though bonusdays is 3.
        Setting.servertime = 200;
        Setting.lastdailybonustime = 198;
        Setting.bonusdays = 3;
        assertEquals(1, Setting.getDailyBonus());
    }

    @Test
    public void dailyBonusClaimIsSaved() {
        Setting.servertime = 100;
        Setting.setDailyBonus();
        Setting.servertime = 101;
        Setting.setDailyBonus();

        // Zeroing the fields shows the reload restores them. Claims on days 100 and 101 leave the
        // last claim at 101, a two-day streak, and nothing more due on day 101.
        Setting.lastdailybonustime = 0;
        Setting.bonusdays = 0;
        Setting.loadpreference();
        assertEquals(101, Setting.lastdailybonustime);
        assertEquals(2, Setting.bonusdays);
        assertEquals(0, Setting.getDailyBonus());
    }

    @Test
    public void selectingAnItemDemotesTheOtherAndSurvivesLoading() {
        // A value of 3 marks the selected item. Setting kind-1 item 2 to 3 demotes item 0 from 3
        // to 2, while selecting in kind 2 leaves kind 1 untouched. All of this survives the
        // reload.
        assertEquals(3, Setting.getButtonNumber(1, 0));
        Setting.setButtonNumber(1, 2, 2);
        Setting.setButtonNumber(1, 2, 3);
        assertEquals(2, Setting.getButtonNumber(1, 0));
        assertEquals(2, Setting.getSlectedRole());

        Setting.setButtonNumber(2, 1, 3);
        assertEquals(2, Setting.getButtonNumber(2, 0));
        assertEquals(1, Setting.getSlectedCar());
        assertEquals(2, Setting.getSlectedRole());

        Setting.loadpreference();
        assertEquals(2, Setting.getSlectedRole());
        assertEquals(1, Setting.getSlectedCar());
        assertEquals(2, Setting.getButtonNumber(1, 0));
    }

    @Test
    public void purchasesChargeTheirPrice() {
        Setting.addGame1Wood(20000);
        Setting.addGame2Wood(6000);

        // Kind 1 item 1 costs 6500 game-1 wood, kind 2 item 1 costs 5000 game-2 wood, and
        // subGameWood2 costs 3250 game-1 wood. subGameWood2 also sets kind-1 item 1 to 2.
        Setting.subGameWood(1, 1);
        assertEquals(20000 - 6500, Setting.getGame1allwood());
        Setting.subGameWood(2, 1);
        assertEquals(6000 - 5000, Setting.getGame2allwood());
        assertEquals(20000 - 6500, Setting.getGame1allwood());

        Setting.subGameWood2();
        assertEquals(20000 - 6500 - 3250, Setting.getGame1allwood());
        assertEquals(2, Setting.getButtonNumber(1, 1));
    }

    @Test
    public void recordsAddUpAndOnlyABetterRunIsNew() {
        // Each run is added to the total, and true comes back only when it beats the best. A tie
        // or a lower run returns false, so 10 + 10 + 4 = 24 with best 10, and for game 3, 30 + 30
        // + 31 = 91 with best 31.
        assertTrue(Setting.setGame1Data(10));
        assertFalse(Setting.setGame1Data(10));
        assertFalse(Setting.setGame1Data(4));
        assertEquals(24, Setting.getGame1allwood());
        assertEquals(10, Setting.getGamebest(1));

        assertTrue(Setting.setGame2Data(7));
        assertFalse(Setting.setGame2Data(7));
        assertEquals(14, Setting.getGame2allwood());
        assertEquals(7, Setting.getGamebest(2));

        assertTrue(Setting.setGame3Data(30));
        assertFalse(Setting.setGame3Data(30));
        assertTrue(Setting.setGame3Data(31));
        assertEquals(91, Setting.getGame3allwood());
        assertEquals(31, Setting.getGamebest(3));

        Setting.loadpreference();
        assertEquals(24, Setting.getGame1allwood());
        assertEquals(7, Setting.getGamebest(2));
        assertEquals(91, Setting.getGame3allwood());
    }

    @Test
    public void game3LevelAndProgress() {
        assertEquals(0, Setting.getGame3Level());

        // Runs add to the game-3 total, so after 17500 the total is 32500 and the best is 17500.
        // At 3000000 the level stops at 8 and the rate is exactly 0, hence the zero tolerance.
        Setting.setGame3Data(15000);
        assertEquals(1, Setting.getGame3Level());
        assertEquals(0f, Setting.getGame3Levelrate(), 0.0001f);

        Setting.setGame3Data(17500);
        assertEquals(1, Setting.getGame3Level());
        assertEquals(0.5f, Setting.getGame3Levelrate(), 0.0001f);

        Setting.setGame3Data(3000000);
        assertEquals(8, Setting.getGame3Level());
        assertEquals(0f, Setting.getGame3Levelrate(), 0f);
    }

    private static void loadWithFirstLaunch(long firstLaunch) {
        Preferences preferences = preferences();
        // Clearing first makes the first-launch time the only saved value, and flush() stores it
        // before loadpreference reads it.
        preferences.clear();
        preferences.putLong("FIRSTLOGTIME", firstLaunch);
        preferences.flush();
        Setting.loadpreference();
    }

    @Test
    public void limitedOfferLastsFortyEightHoursFromFirstLaunch() {
        // A fresh install starts near 172800 seconds (48 hours). The 5-second slack covers the
        // time taken by launching.
        assertTrue(Setting.limitedtime > 172800 - 5);

        loadWithFirstLaunch(System.currentTimeMillis() - HOUR);
        // One hour back gives 172800 - 3600 = 169200. Reloading keeps it, so the countdown follows
        // the saved first launch and does not restart.
        assertTrue(Math.abs(Setting.limitedtime - 169200) <= 5);
        Setting.loadpreference();
        assertTrue(Math.abs(Setting.limitedtime - 169200) <= 5);

        loadWithFirstLaunch(System.currentTimeMillis() - 49 * HOUR);
        // 49 hours back is past the 48 hours, and the value stops at 0 rather than going negative.
        assertEquals(0, Setting.limitedtime);
        // Once over, the offer stays over.
        Preferences preferences = preferences();
        // No clear() here, so whatever else the ended offer saved is still in the file and wins
        // over a fresh first-launch time.
        preferences.putLong("FIRSTLOGTIME", System.currentTimeMillis());
        preferences.flush();
        Setting.loadpreference();
        assertEquals(0, Setting.limitedtime);

        // A first launch in the future also yields 0.
        loadWithFirstLaunch(System.currentTimeMillis() + HOUR);
        assertEquals(0, Setting.limitedtime);

        // 3723 s is 1 h 2 min 3 s. Hours are not wrapped at 24, so 172800 s prints as 48:00:00.
        Setting.limitedtime = 3723;
        assertEquals("01:02:03", Setting.getLimitedTime());
        Setting.limitedtime = 172800;
        assertEquals("48:00:00", Setting.getLimitedTime());
    }

    @Test
    public void soundAndMusicSwitchesFlipAndPersist() {
        // Both switches start on, and each set call flips and saves its own switch only.
        assertTrue(Setting.isSound());
        assertTrue(Setting.isMusic());

        Setting.setSound();
        Setting.setMusic();
        Setting.loadpreference();
        assertFalse(Setting.isSound());
        assertFalse(Setting.isMusic());

        Setting.setSound();
        Setting.loadpreference();
        assertTrue(Setting.isSound());
        assertFalse(Setting.isMusic());
    }

    @Test
    public void purchasesucessCreditsThePackAndEndsAds() {
        Setting.isAdFreeThisTime = false;
        // Packs 0 to 2 credit game-1 wood and packs 3 to 5 credit game-2 wood, each by
        // SKU_ADD_NUM[index].
        for (int index = 0; index < 6; index++) {
            int wood1 = Setting.getGame1allwood(), wood2 = Setting.getGame2allwood();
            ShopUI.purchasesucess(index);
            int added = MainActivity.SKU_ADD_NUM[index];
            assertEquals(wood1 + (index < 3 ? added : 0), Setting.getGame1allwood());
            assertEquals(wood2 + (index < 3 ? 0 : added), Setting.getGame2allwood());
            // Pack 0 leaves the ads on; any other pack closes the feature strip.
            assertEquals(index > 0, Setting.isAdFreeThisTime);
            // The looper is never idled here, so once pack 1 queues close message 6 it stays
            // visible for the later packs. At pack 0 it is absent, so the launch queued none.
            assertEquals(index > 0, Platform.getHandler(controller.get()).hasMessages(6));
        }
    }
}
