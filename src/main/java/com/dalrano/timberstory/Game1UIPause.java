/*
 * Pause panel: a full-screen dark layer with quit, restart and play buttons, attached by
 * Game1UI.pauseGame() after it has stopped the timer and called playMusic(-1). initShow() opens
 * the feature view and remove() closes it, so each button closes it by removing the panel first.
 * Restart and play call playMusic(1) and then initGame() or startGame(); quit leaves through
 * quitGame() only.
 */
package com.dalrano.timberstory;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class Game1UIPause extends Group {

    private Image uipausebg;
    private Image uipause;
    private Image uipausequit;
    private Image uipauserestart;
    private Image uipauseplay;

    public void initShow() {
        Doodle.showFeatrueView();
    }

    @Override
    public boolean remove() {
        Doodle.closeFeatrueView();
        return super.remove();
    }

    public Game1UIPause() {
        // Dark layer sized to the whole 480x800 stage, added first so it draws under the buttons.
        uipausebg = Resources.showImage("a0nothingblack", 0, 0, 480, 800);
        uipause = Resources.showImage("uipause", 135, 510);
        uipausequit = Resources.showImage("uipausequit", 33, 350);
        uipauserestart = Resources.showImage("uipauserestart", 173, 350);
        uipauseplay = Resources.showImage("uipauseplay", 313, 350);

        addActor(uipausebg);
        addActor(uipause);
        addActor(uipauseplay);
        addActor(uipausequit);
        addActor(uipauserestart);
        setPosition(0, 0);

        uipausequit.addListener(new ListenerAnimationZoom(uipausequit) {
            @Override
            public void click(float x, float y) {
                Setting.playBtSound();
                remove();
                ScreenTimber.game1.uigame1.quitGame();
            }
        });
        uipauserestart.addListener(new ListenerAnimationZoom(uipauserestart) {
            @Override
            public void click(float x, float y) {
                Setting.playBtSound();
                remove();
                // Music is switched back before initGame() resets the round and its timer.
                Setting.playMusic(1);
                ScreenTimber.game1.uigame1.initGame();
            }
        });
        uipauseplay.addListener(new ListenerAnimationZoom(uipauseplay) {
            @Override
            public void click(float x, float y) {
                Setting.playBtSound();
                remove();
                Setting.playMusic(1);
                // startGame() re-arms the countdown, and since the hint has already moved off x
                // 340 it also hides the hint.
                ScreenTimber.game1.uigame1.startGame();
            }
        });
    }
}
