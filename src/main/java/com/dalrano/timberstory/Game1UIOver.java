/*
 * Game-over panel for this mode. initShow() adds the selected role's bonus to the round's wood,
 * stores the result and starts the score animation with the new-record flag. It then shows the
 * feature view, a full-screen ad every third game and the rate dialog. Both buttons remove the
 * panel first, which closes the feature view, then either quit to the menu or restart the round.
 */
package com.dalrano.timberstory;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class Game1UIOver extends UITitleGameOver {

    private Image uigameoverquit;
    private Image uigameoverrestart;

    public void initShow() {
        setTitleOld(1);

        // The bonus is role index times 10, e.g. role 2 adds 20; it goes into game1.wood, which
        // initData resets next round.
        ScreenTimber.game1.wood += Setting.getSlectedRole() * 10;

        boolean isNewRecord = Setting.setGame1Data(ScreenTimber.game1.wood);
        setAnimation(1, ScreenTimber.game1.wood, isNewRecord);

        Doodle.showFeatrueView();

        // Counts finished games across rounds; counts 3, 6, 9 and so on trigger the full ad.
        Setting.gamecount++;
        if (Setting.gamecount % 3 == 0) {
            Doodle.showFullAD();
        }

        ScreenTimber.showdailograte();
    }

    /**
     * Every removal closes the feature view opened in initShow.
     */
    @Override
    public boolean remove() {
        Doodle.closeFeatrueView();
        return super.remove();
    }

    public Game1UIOver() {

        uigameoverquit = Resources.showImage("uigameovernback", 90, 140);
        uigameoverrestart = Resources.showImage("uigameovernrestart", 90, 240);

        addActor(Resources.showImage("gameoverbest", 70, 430));
        addActor(Resources.showImage("gameoverw3", 70, 362));
        addActor(Resources.showImage("gameoverw1", 173, 430));
        addActor(Resources.showImage("gameoverw1", 173, 362));

        addActor(uigameoverquit);
        addActor(uigameoverrestart);

        uigameoverquit.addListener(new ListenerAnimationZoom(uigameoverquit) {
            @Override
            public void click(float x, float y) {
                Setting.playBtSound();
                // The panel detaches itself, then the screen returns to game 0 and the menu shows
                // its daily bonus.
                remove();
                ScreenTimber.game1.uigame1.quitGame();
                ScreenTimber.uimenu.showDailyBonus(true);
            }
        });
        uigameoverrestart.addListener(new ListenerAnimationZoom(
                uigameoverrestart) {
            @Override
            public void click(float x, float y) {
                Setting.playBtSound();
                remove();
                ScreenTimber.game1.uigame1.initGame();
            }
        });
    }
}
