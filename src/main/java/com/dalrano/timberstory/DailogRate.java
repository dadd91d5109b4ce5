/*
 * Prompt with a full 480×800 black layer, a background, and rate and later buttons. Both buttons
 * play the button sound and remove the group from its parent first. Rate then calls
 * Doodle.showRate(); later only closes the prompt.
 */
package com.dalrano.timberstory;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class DailogRate extends Group {
    private Image uidailogblack = Resources.showImage("a0nothingblack", 0, 0, 480, 800);
    private Image uidailogbg = Resources.showImage("uidailogratebg", 50, 345);
    private Image uidailoglater = Resources.showImage("uidailoglater", 40, 250);
    private Image uidailograte = Resources.showImage("uidailograte", 250, 250);

    public void initShow() {}

    public DailogRate() {
        // Added back to front, so both buttons sit above the black layer and the background.
        addActor(uidailogblack);
        addActor(uidailogbg);
        addActor(uidailograte);
        addActor(uidailoglater);

        uidailograte.addListener(new ListenerAnimationZoom(uidailograte) {

            @Override
            public final void click(float X, float Y) {
                Setting.playBtSound();
                // Removed before showRate runs, so the prompt is already gone if control leaves
                // the game.
                DailogRate.this.remove();
                Doodle.showRate();
            }

        });
        uidailoglater.addListener(new ListenerAnimationZoom(uidailoglater) {

            @Override
            public final void click(float X, float Y) {
                Setting.playBtSound();
                DailogRate.this.remove();
            }

        });
    }
}
