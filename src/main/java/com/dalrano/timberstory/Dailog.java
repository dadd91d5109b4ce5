/*
 * Confirm dialog: a full 480×800 a0nothingblack image, a background with a swappable icon, and OK
 * and cancel buttons. Both buttons play the button sound and remove the group from its parent. OK
 * then calls ScreenTimber.setGame(9); cancel only closes the dialog.
 */
package com.dalrano.timberstory;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class Dailog extends Group {
    private Image uidailogblack = Resources.showImage("a0nothingblack", 0, 0, 480, 800);
    private Image uidailogbg = Resources.showImage("uidailogbg", 79, 345);
    private Image uidailogicon = Resources.showImage("uidailogicon1", 193, 365);
    private Image uidailogcancel = Resources.showImage("uidailogcancel", 70, 250);
    private Image uidailogok = Resources.showImage("uidailogok", 250, 250);

    /**
     * Swaps the icon by name, for example initShow(2) shows "uidailogicon2"; the image keeps its
     * place.
     */
    public void initShow(int wood) {
        Resources.setAtlasDrawable(uidailogicon, "uidailogicon" + wood);
    }

    public Dailog() {
        // Children draw in the order added, so the black layer is at the back and the buttons on
        // top.
        addActor(uidailogblack);
        addActor(uidailogbg);
        addActor(uidailogicon);
        addActor(uidailogok);
        addActor(uidailogcancel);

        uidailogok.addListener(new ListenerAnimationZoom(uidailogok) {

            @Override
            public final void click(float X, float Y) {
                Setting.playBtSound();
                // Removed before setGame runs, so the dialog is already gone when the switch
                // happens.
                Dailog.this.remove();
                ScreenTimber.setGame(9);

            }

        });
        uidailogcancel.addListener(new ListenerAnimationZoom(uidailogcancel) {

            @Override
            public final void click(float X, float Y) {
                Setting.playBtSound();
                Dailog.this.remove();
            }

        });
    }
}
