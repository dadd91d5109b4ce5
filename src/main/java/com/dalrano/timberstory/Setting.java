/*
 * Holds the game's saved state as static fields: the music and sound switches, wood totals and
 * best scores for three game modes, shop state codes for five roles and four cars, the daily bonus
 * streak and a 48-hour limited-offer countdown. loadpreference must run first, because it opens
 * the libGDX Preferences store, reads the stored values and derives the countdown. On one display
 * configuration it also starts a thread that plays sounds from flags. Most mutators change a field
 * and then call writepreference, which writes the fields back and flushes. initMusicSound must run
 * after the assets are loaded, so that playMusic and playSound can find the clips.
 */
package com.dalrano.timberstory;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

public class Setting {


    /**
     * Opened by loadpreference; every method that writes settings uses it, so loadpreference must
     * have run first.
     */
    private static Preferences settings;


    static public int focus = 0;

    public static boolean isAdFreeThisTime=false;


    //待播放音效标记（仅在 isBadSound 设备上由后台线程处理）
    static public volatile boolean slagfelltree = false, slagcar = false, slagpush = false, slagmerge = false;
    //静音情况
    static private boolean isSound = true;
    static private boolean isMusic = true;
    //价格信息
    public static final int GAME2WOOD = 150;
    public static final int GAME3WOOD = 120;
    /**
     * Prices in wood, indexed by shop slot; subGameWood takes role prices from the game 1 total
     * and car prices from the game 2 total.
     */
    private static final int[] moneyrole = new int[]{2500, 6500, 15000, 30000, 50000};
    private static final int[] moneycar = new int[]{1000, 5000, 25000, 0};
    /**
     * Game 3 level thresholds on the cumulative game 3 wood, in ascending order; index 8 is the
     * top level.
     */
    public static final int[] score={0,15000,50000,150000,400000,800000,1200000,2000000,3000000};
    /**
     * Per-car value indexed by the selected car slot through getcarperwood.
     */
    private static final int[] carperwood=new int[]{20,30,50};



    public static int gamecount = 0;


    //数据
    private static int game1allwood = 0,game1best=0;
    private static int game2allwood = 0,game2best=0;
    private static int game3allwood = 0,game3best=0;
    /**
     * Per-slot shop state codes from 0 to 3; the slot holding 3 is the one getSlectedRole and
     * getSlectedCar report.
     */
    private static int[] shopcar, shoprole;


    public static boolean isRate=false;


    public static int bonusdays;
    public static boolean isFristLog, isFristGameOver;
    public static long lastdailybonustime;
    private static boolean isLimitedTime;
    public static boolean islimited;
    private static long firstLogTime;

    public static int getcarperwood(){
        return Setting.carperwood[getSlectedCar()];
    }

    public static volatile long limitedtime;
    /**
     * Offer length in seconds, which is 48 hours.
     */
    private final static long LIMITEDTIME = 172800;

    /**
     * Formats limitedtime as hours, minutes and seconds, with hours not wrapped at 24; for example
     * 3725 gives 01:02:05 and the full 172800 gives 48:00:00.
     */
    public static String getLimitedTime() {
        return String.format(Locale.US,"%02d:%02d:%02d", limitedtime / 3600, (limitedtime - limitedtime / 3600 * 3600) / 60, limitedtime % 60);
    }

    public static long servertime = 0;



    /**
     * Returns 0 when servertime is unset or equals the last claim. A servertime exactly one past
     * the last claim continues the streak; anything else restarts at 1, and a streak past 5 wraps
     * to 1. With bonusdays 3 and a last claim of 99, servertime 100 gives 4; with bonusdays 5 it
     * gives 1.
     */
    public static int getDailyBonus() {
        if (servertime == 0 || servertime == lastdailybonustime) return 0;
        int temp = 1;
        if (servertime == lastdailybonustime + 1) temp = bonusdays + 1;
        if (temp > 5 || temp < 1) temp = 1;
        return temp;
    }

    public static void setDailyBonus() {
        // This is computed before lastdailybonustime is overwritten, because afterwards
        // getDailyBonus would see equal times and return 0.
        bonusdays = getDailyBonus();
        lastdailybonustime = servertime;
        writepreference();
    }


    /**
     * rolecar 1 reads the role array; any other value reads the car array.
     */
    public static int getButtonNumber(int rolecar, int n) {
        if (rolecar == 1) return shoprole[n];
        else return shopcar[n];
    }

    /**
     * Returns the first car slot in state 3, or slot 0 when none is.
     */
    public static int getSlectedCar() {
        for (int i = 0; i < 4; i++) {
            if (shopcar[i] == 3) return i;
        }
        return 0;
    }

    public static int getSlectedRole() {
        for (int i = 0; i < 5; i++) {
            if (shoprole[i] == 3) return i;
        }
        return 0;
    }

    /**
     * Stores a state code for one slot and saves. rolecar values other than 1 or 2 change nothing,
     * but the settings are still written.
     */
    public static void setButtonNumber(int rolecar, int n, int number) {
        if (rolecar == 1) {
            // Setting a 3 first demotes any slot already holding 3 to 2, so the new slot becomes
            // the only one with 3.
            if (number == 3) {
                for (int i = 0; i < 5; i++) {
                    if (shoprole[i] == 3) shoprole[i] = 2;
                }
            }
            shoprole[n] = number;
        } else if (rolecar == 2) {
            if (number == 3) {
                for (int i = 0; i < 4; i++) {
                    if (shopcar[i] == 3) shopcar[i] = 2;
                }
            }
            shopcar[n] = number;
        }
        writepreference();
    }

    public static int getButtonMoney(int rolecar, int n) {
        if (rolecar == 1) return moneyrole[n];
        else return moneycar[n];
    }

    public static void addGame1Wood(int wood) {
        Setting.game1allwood += wood;
        writepreference();
    }

    public static void addGame2Wood(int wood) {
        Setting.game2allwood += wood;
        writepreference();
    }


    /**
     * Charges a slot's price: roles come from the game 1 total and cars from the game 2 total.
     */
    public static void subGameWood(int rolecar, int n) {
        if (rolecar == 1) game1allwood -= moneyrole[n];
        else if (rolecar == 2) game2allwood -= moneycar[n];
        writepreference();
    }

    /**
     * Half-price purchase of role slot 1: 6500 / 2 = 3250 is taken from the game 1 total. The slot
     * is set to 2 directly, without going through setButtonNumber.
     */
    public static void subGameWood2() {
        game1allwood -= moneyrole[1] / 2;
        shoprole[1] = 2;
        writepreference();
    }

    /**
     * Adds the run's wood to the total and returns true only when it strictly beats the stored
     * best; a tie is not a record.
     */
    public static boolean setGame1Data(int wood) {
        boolean isNewRecord = false;
        game1allwood += wood;
        if (wood > game1best) {
            game1best = wood;
            isNewRecord=true;
        }
        writepreference();
        return isNewRecord;
    }

    public static boolean setGame2Data(int wood) {
        boolean isNewRecord = false;
        game2allwood += wood;
        if (wood > game2best) {
            game2best = wood;
            isNewRecord=true;
        }
        writepreference();
        return isNewRecord;
    }

    public static boolean setGame3Data(int wood) {
        boolean isNewRecord = false;
        game3allwood += wood;
        if (wood > game3best) {
            game3best = wood;
            isNewRecord=true;
        }
        writepreference();
        return isNewRecord;
    }

    public static void loadpreference() {
        // Each getter falls back to its default when the key is absent, so a first launch starts
        // with everything at zero and slot 0 in state 3.
        settings = Gdx.app.getPreferences("timbersetting");
        isMusic = settings.getBoolean("MUSIC", true);
        isSound = settings.getBoolean("SOUND", true);

        game1best = settings.getInteger("GAME1BEST", 0);
        game1allwood = settings.getInteger("GAME1ALLWOOD", 0);

        game1best = settings.getInteger("GAME1BEST", 0);
        game2allwood = settings.getInteger("GAME2ALLWOOD", 0);
        game2best = settings.getInteger("GAME2BEST", 0);

        game3allwood = settings.getInteger("GAME3ALLWOOD", 0);
        game3best = settings.getInteger("GAME3BEST", 0);



        isRate=settings.getBoolean("ISRATE",false);

        shoprole = new int[5];
        shopcar = new int[4];
        shoprole[0] = settings.getInteger("SHOPROLE0", 3);
        shopcar[0] = settings.getInteger("SHOPCAR0", 3);
        for (int i = 1; i < 5; i++) shoprole[i] = settings.getInteger("SHOPROLE" + i, 0);
        for (int i = 1; i < 4; i++) shopcar[i] = settings.getInteger("SHOPCAR" + i, 0);

        isFristLog = settings.getBoolean("ISFRISTLOG", true);

        // Cleared in the store at once and flushed by writepreference below, so only the first
        // launch reads true.
        if (isFristLog) settings.putBoolean("ISFRISTLOG", false);
        isFristGameOver = settings.getBoolean("ISFRISTGAMEOVER", false);

        lastdailybonustime = settings.getLong("LASTDAILYBONUSTIME", 0);
        bonusdays = settings.getInteger("BONUSDAYS", 0);


        islimited = settings.getBoolean("ISLIMITED", true);
        isLimitedTime = settings.getBoolean("ISLIMITEDTIME", true);
        long nowTime = Calendar.getInstance().getTimeInMillis();

        // Defaults to now when absent, so the first launch starts at the full 172800.
        // writepreference below saves this value, and later launches count down from it.
        firstLogTime = settings.getLong("FIRSTLOGTIME", nowTime);
        limitedtime = LIMITEDTIME - (nowTime - firstLogTime) / 1000;
        // A value outside 1 to 172800 ends the offer. That happens when the time has run out or
        // the clock reads earlier than the first launch. The false flag is then saved, so the
        // offer stays off on later launches.
        if (limitedtime <= 0 || limitedtime > LIMITEDTIME) isLimitedTime = false;

        if (!isLimitedTime) limitedtime = 0;


        writepreference();


        // 在该设备上音效改由后台线程轮询标记后播放
        if (isBadSound()) {
            slagfelltree = false;
            slagcar = false;
            slagpush = false;
            slagmerge = false;
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        while (true) {
                            if (slagfelltree) {
                                slagfelltree = false;
                                playSound("fellingtree");
                            }
                            if (slagcar) {
                                slagcar = false;
                                playSound("load");
                            }
                            if (slagpush) {
                                slagpush = false;
                                playSound("push");
                            }
                            if (slagmerge) {
                                slagmerge = false;
                                playSound("merger");
                            }
                            Thread.sleep(100);
                        }
                    } catch (Exception e) {
                    }
                }
            });
            thread.start();

        }
    }

    /**
     * True only for a 1200 by 1848 display whose horizontal and vertical densities both lie
     * strictly between 224 and 225.
     */
    public static boolean isBadSound() {
        return Gdx.graphics.getWidth() == 1200 && Gdx.graphics.getHeight() == 1848 && Gdx.graphics.getPpiX() > 224 && Gdx.graphics.getPpiX() < 225 && Gdx.graphics.getPpiY() > 224 && Gdx.graphics.getPpiY() < 225;
    }

    /**
     * Writes the fields back under the keys loadpreference reads and flushes. ISFRISTLOG is not
     * among them; loadpreference sets it itself.
     */
    public static void writepreference() {
        settings.putBoolean("MUSIC", isMusic);
        settings.putBoolean("SOUND", isSound);
        settings.putInteger("GAME1ALLWOOD", game1allwood);
        settings.putInteger("GAME1BEST", game1best);
        settings.putInteger("GAME2ALLWOOD", game2allwood);
        settings.putInteger("GAME2BEST", game2best);
        settings.putInteger("GAME3ALLWOOD", game3allwood);
        settings.putInteger("GAME3BEST", game3best);
        for (int i = 0; i < 5; i++) settings.putInteger("SHOPROLE" + i, shoprole[i]);
        for (int i = 0; i < 3; i++) settings.putInteger("SHOPCAR" + i, shopcar[i]);
        settings.putBoolean("ISFRISTGAMEOVER", isFristGameOver);

        settings.putLong("LASTDAILYBONUSTIME", lastdailybonustime);
        settings.putInteger("BONUSDAYS", bonusdays);

        settings.putBoolean("ISLIMITED", islimited);
        settings.putBoolean("ISLIMITEDTIME", isLimitedTime);
        settings.putLong("FIRSTLOGTIME", firstLogTime);
        settings.putBoolean("ISRATE",isRate);


        settings.flush();
    }

    public static Music[] music;
    public static HashMap<String, Sound> sound;

    /**
     * Registers only the clips the asset manager has loaded. Absent music stays null, absent
     * sounds have no map entry, and both play methods tolerate that. The method ends by starting
     * the first track.
     */
    public static void initMusicSound() {
        music = new Music[2];
        if (Resources.assetmanager.isLoaded("sound/bgm01.ogg", Music.class)) {
            music[0] = Resources.assetmanager.get("sound/bgm01.ogg", Music.class);
        }
        if (Resources.assetmanager.isLoaded("sound/bgm02.ogg", Music.class)) {
            music[1] = Resources.assetmanager.get("sound/bgm02.ogg", Music.class);
        }
        sound = new HashMap<String, Sound>();
        if (Resources.assetmanager.isLoaded("sound/click01.ogg", Sound.class)) {
            sound.put("click01", Resources.assetmanager.get("sound/click01.ogg", Sound.class));
        }
        if (Resources.assetmanager.isLoaded("sound/cheer.ogg", Sound.class)) {
            sound.put("cheer", Resources.assetmanager.get("sound/cheer.ogg", Sound.class));
        }
        if (Resources.assetmanager.isLoaded("sound/fail01.ogg", Sound.class)) {
            sound.put("fail01", Resources.assetmanager.get("sound/fail01.ogg", Sound.class));
        }

        if (Resources.assetmanager.isLoaded("sound/fellingtree.ogg", Sound.class)) {
            sound.put("fellingtree", Resources.assetmanager.get("sound/fellingtree.ogg", Sound.class));
        }

        if (Resources.assetmanager.isLoaded("sound/load.ogg", Sound.class)) {
            sound.put("load", Resources.assetmanager.get("sound/load.ogg", Sound.class));
        }


        if (Resources.assetmanager.isLoaded("sound/push.ogg", Sound.class)) {
            sound.put("push", Resources.assetmanager.get("sound/push.ogg", Sound.class));
        }

        if (Resources.assetmanager.isLoaded("sound/merger.ogg", Sound.class)) {
            sound.put("merger", Resources.assetmanager.get("sound/merger.ogg", Sound.class));
        }


        playMusic(0);

    }

    /**
     * An index above 1 is clamped to 1. A negative index, or music switched off, pauses both
     * tracks. Any exception, such as one from a null track, is swallowed.
     */
    public static void playMusic(int index) {
        try {

            if (isMusic && index >= 0) {
                if (index > 1) index = 1;
                if (index == 0) {
                    music[1].pause();
                    music[0].play();
                    music[0].setLooping(true);
                } else {
                    music[0].pause();
                    music[1].play();
                    music[1].setLooping(true);
                }
            } else {
                music[0].pause();
                music[1].pause();
            }
        } catch (Exception e) {

        }
    }

    public static void playBtSound() {
        playSound("click01");
    }


    /**
     * Plays only when sound is on and the clip was registered; unknown names do nothing.
     */
    public static void playSound(String soundName) {
        try {
            if (isSound && sound != null && sound.get(soundName) != null) {
                sound.get(soundName).play();
            }
        } catch (Exception e) {

        }
    }


    public static boolean isMusic() {
        return isMusic;
    }

    /**
     * Toggles and reapplies through playMusic(0), so switching on resumes the first track. Only
     * the MUSIC key is saved.
     */
    public static void setMusic() {
        isMusic = !isMusic;
        playMusic(0);
        settings.putBoolean("MUSIC", isMusic);
        settings.flush();
    }

    public static boolean isSound() {
        return isSound;
    }

    /**
     * Only the SOUND key is saved here, not the full settings.
     */
    public static void setSound() {
        isSound = !isSound;
        settings.putBoolean("SOUND", isSound);
        settings.flush();
    }

    public static int getGame1allwood() {
        return game1allwood;
    }

    /**
     * 1 and 2 select those modes; any other n returns the game 3 best.
     */
    public static int getGamebest(int n) {
        return n==1?game1best:n==2?game2best:game3best;
    }

    public static int getGame2allwood() {
        return game2allwood;
    }

    public static int getGame3allwood() {
        return game3allwood;
    }
    /**
     * Returns the highest index whose threshold the total reaches; for example, 60000 wood gives
     * level 2, since it is at least 50000 but below 150000.
     */
    public static int getGame3Level(){
        for (int i = 8; i >=0 ; i--) {
            if(game3allwood>=score[i])return i;
        }
        return 0;
    }
    /**
     * Progress from the current threshold to the next, from 0 to below 1; 60000 wood gives (60000
     * - 50000) / (150000 - 50000) = 0.1. At the top level it returns 0.
     */
    public static float getGame3Levelrate(){
        if(getGame3Level()>=8)return 0f;
        return (game3allwood-score[getGame3Level()])/(float)(score[getGame3Level()+1]-score[getGame3Level()]);
    }


}
