/*
 * Dialog with a full 480×800 black layer, a background, a swappable message image, a shop button
 * and a close button. Both buttons play the button sound and remove the group from its parent. The
 * shop button then calls ScreenTimber.setGame(9); the close button only closes the dialog.
 */
package com.dalrano.timberstory;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class DailogNoWood extends Group {
    private Image nowoodblack = Resources.showImage("a0nothingblack", 0, 0, 480, 800);
    private Image nowoodbg = Resources.showImage("uimenunobg", 79, 220);
    private Image nowoodword = Resources.showImage("uimenunow1", 119, 360);
    private Image nowoodbt = Resources.showImage("uimenushop", 133, 265, 215, 81);
    private Image nowoodx = Resources.showImage("uimenugamex", 365, 545, 62, 54);

    public void initshow(int n) {
        // Picks the message by number, for example initshow(3) shows "uimenunow3".
        Resources.setAtlasDrawable(nowoodword, "uimenunow" + n);
    }

    public DailogNoWood() {
        // Added back to front, so the buttons lie above the black layer and the background.
        addActor(nowoodblack);
        addActor(nowoodbg);
        addActor(nowoodword);
        addActor(nowoodbt);
        addActor(nowoodx);

        nowoodbt.addListener(new ListenerAnimationZoom(nowoodbt) {

            @Override
            public final void click(float X, float Y) {
                Setting.playBtSound();
                DailogNoWood.this.remove();
                ScreenTimber.setGame(9);

            }

        });
        nowoodx.addListener(new ListenerAnimationZoom(nowoodx) {

            @Override
            public final void click(float X, float Y) {
                Setting.playBtSound();
                DailogNoWood.this.remove();
            }

        });
    }
}
