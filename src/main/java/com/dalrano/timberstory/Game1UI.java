/*
 * Draws the round's HUD and owns its countdown: wood label, level badge, time gauge, pause button
 * and start hint. draw() calls setTime() on every frame; while isTimeAnim is set, this drains
 * alltime and ends the round through the branch list once it drops below zero. addAllTime()
 * refills it for each chop. initGame() resets the branch list, gauge and hint; startGame() arms
 * the timer on the first tap or on resume; pauseGame(), overGame() and quitGame() stop it.
 */
package com.dalrano.timberstory;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class Game1UI extends Group {


    /**
     * Remaining time in gauge units, also used as the gauge angle; starts at 168 and is clamped to
     * 338 on frames that don't end the round.
     */
    private float alltime;
    /**
     * Lets overGameAnimation attach the over panel once per round; initGame re-arms it.
     */
    private boolean isGameOverOnlyOnce;
    /**
     * The countdown runs only while this is true.
     */
    private boolean isTimeAnim = false;

    private Image uigamewood;
    public Label uigamewoodcount;
    private Image uigamepause;
    private Image uigametimebg;
    private Image uigame1timeend;
    private Image uigametimebg2;
    private Image uigamelevel;
    private Image uigamelevel1;
    private Image uigamelevel0;
    private Image uigamestarthand;

    public Game1UI() {
        this.isTimeAnim = false;

        uigamewood = Resources.showImage("uigame1wood", 136, 730);
        uigamewoodcount = Resources.showLabelScore("0", 16, 300, 747);
        uigamepause = Resources.showImage("uigamepause", 405, 730);

        uigametimebg = Resources.showImage("uigame1timebg", 181, 595);
        uigame1timeend = Resources.showImage("uigame1timeend", 239, 684);
        // Origin lies 30.2 px below the marker, so setRotation swings it about that point rather
        // than its own corner.
        uigame1timeend.setOrigin(1, -30.2f);
        Resources.game1time.setPosition(239, 654);
        uigametimebg2 = Resources.showImage("uigame1timebg2", 181, 595);

        uigamelevel = Resources.showImage("uigamelevel", 120, 600);
        uigamelevel1 = Resources.showImage("uigamelevel1", 280, 600);
        uigamelevel0 = Resources.showImage("uigamelevel0", 314, 600);

        uigamestarthand = Resources.showImage("uigamestarthand", 340, 136);
        // Touches pass through the hint hand to whatever lies beneath.
        uigamestarthand.setTouchable(Touchable.disabled);

        // Add order sets drawing order, with the hint hand added last so it draws on top.
        addActor(uigametimebg);
        addActor(Resources.game1time);
        addActor(uigame1timeend);
        addActor(uigametimebg2);
        addActor(uigamepause);
        addActor(uigamewood);
        addActor(uigamewoodcount);
        addActor(uigamelevel);
        addActor(uigamelevel0);
        addActor(uigamelevel1);

        addActor(uigamestarthand);

        setPosition(0, 0);

        // Starts with the level badge hidden.
        setCountLevel(0);

        uigamepause.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                Setting.playBtSound();
                pauseGame();
            }
        });
    }

    public void initGame() {
        isGameOverOnlyOnce = true;
        uigamepause.setVisible(false);
        // initData resets wood, branches and the player before the gauge is re-armed.
        ScreenTimber.game1.gametreebranchlist.initData();
        isTimeAnim = false;

        uigamestarthand.setVisible(true);
        uigamestarthand.setPosition(340, 136);

        // A round starts with 168 units, but the timer stays stopped until the first tap calls
        // startGame.
        alltime = 168;
        Resources.game1time.start();
        Resources.game1time.setAngle(alltime);
        uigame1timeend.setRotation(-alltime);
        uigame1timeend.setVisible(true);
    }

    public void startGame() {
        uigamepause.setVisible(true);
        if (isTimeAnim == false) {
            isTimeAnim = true;
        }
        // The first tap moves the hint from x 340 to 30; any later call hides it, which also
        // covers resuming from pause.
        if (uigamestarthand.getX() == 340) {
            uigamestarthand.setX(30);
        } else {
            uigamestarthand.setVisible(false);
        }
    }

    public void pauseGame() {
        isTimeAnim = false;
        addActor(ScreenTimber.game1.uigame1pause);
        ScreenTimber.game1.uigame1pause.initShow();
        // The pause panel's restart and play buttons call playMusic(1) again.
        Setting.playMusic(-1);
    }

    public void overGame() {
        isTimeAnim = false;
    }

    /**
     * Guarded by isGameOverOnlyOnce, so repeated calls within one round attach and initialise the
     * over panel only once.
     */
    public synchronized void overGameAnimation() {
        if (isGameOverOnlyOnce) {
            isGameOverOnlyOnce = false;
            isTimeAnim = false;
            addActor(ScreenTimber.game1.uigame1over);
            ScreenTimber.game1.uigame1over.initShow();
        }
    }

    public void quitGame() {
        isTimeAnim = false;
        ScreenTimber.setGame(0);
    }

    public void setTime() {
        if (isTimeAnim) {

            // The drain rate rises one step every 25 wood. At 0 wood it is 9 * 3.5 = 31.5 units
            // per second, so the starting 168 lasts about 5.3 s; at 50 wood it is 11 * 3.5 = 38.5.
            alltime -= (Gdx.app.getGraphics().getDeltaTime() *
                    ((ScreenTimber.game1.wood / 25) + 9)) * 3.5f;

            // Running out stops the timer, hides the end marker and calls the same gameover() as a
            // wrong chop.
            if (alltime < 0) {
                isTimeAnim = false;
                uigame1timeend.setVisible(false);
                ScreenTimber.game1
                        .gametreebranchlist.gameover();
            } else {
                if (alltime < 0) {
                    alltime = 0;
                    Resources.game1time.start();
                }
                // Time added by chops can pass 338 and is clamped back here on the next running
                // frame.
                if (alltime > 338) {
                    alltime = 338;
                    Resources.game1time.start();
                }
                uigame1timeend.setRotation(-alltime);
                Resources.game1time.setAngle(alltime);
            }
        }
    }

    /**
     * Advances the countdown once per frame before drawing, so the timer is tied to this group's
     * draw calls.
     */
    public void draw(SpriteBatch batch, float parentAlpha) {
        setTime();
        super.draw(batch, parentAlpha);
    }

    public void addAllTime() {
        // Each scored wood adds 8.5 units, about 0.27 s at the opening drain rate.
        alltime += 8.5f;
        Resources.game1time.start();
    }

    public void setCountLevel(int goalcount) {
        uigamewoodcount.setText("" + goalcount);
        // Every 25 wood is one level. Levels below 10 show one digit with the tens slot blanked
        // and higher levels show two; e.g. 275 wood is level 11 and shows uigamelevel1 twice.
        int level = goalcount / 25;
        if (level < 10) {
            Resources.setAtlasDrawable(uigamelevel1, "a0nothing");
            Resources.setAtlasDrawable(uigamelevel0, "uigamelevel" + level);
        } else {
            Resources.setAtlasDrawable(uigamelevel1, "uigamelevel"
                    + (level / 10));
            Resources.setAtlasDrawable(uigamelevel0, "uigamelevel"
                    + (level % 10));
        }

        // At 0 the badge is hidden almost at once, and on each multiple of 25 it flashes in and
        // fades over 2s; other counts leave its alpha alone.
        if (goalcount == 0) {
            uigamelevel.addAction(Actions.fadeOut(0.001f));
            uigamelevel1.addAction(Actions.fadeOut(0.001f));
            uigamelevel0.addAction(Actions.fadeOut(0.001f));
        } else if (goalcount % 25 == 0) {
            uigamelevel.addAction(Actions.sequence(Actions.fadeIn(0.001f), Actions.fadeOut(2f)));
            uigamelevel1.addAction(Actions.sequence(Actions.fadeIn(0.001f), Actions.fadeOut(2f)));
            uigamelevel0.addAction(Actions.sequence(Actions.fadeIn(0.001f), Actions.fadeOut(2f)));
        }
    }
}
