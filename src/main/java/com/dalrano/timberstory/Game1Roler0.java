/*
 * Animated actor for role 0. The constructor loads four frame sequences from the atlas by name
 * plus index: a looping stand, a felling swing, a two-frame dead pose and a seven-frame smoke
 * burst. draw advances statetime by the frame delta and renders according to slagAnimation, which
 * setSlag sets from outside and draw itself advances: 2 returns to 1 when the swing ends, 4 moves
 * to 5 when the smoke ends, and 5 moves to 6 and calls uigame1.overGameAnimation(). setFlipX
 * mirrors every frame and places the role and its shade through ScreenTimber.game1.
 */
package com.dalrano.timberstory;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Game1Roler0 extends Game1Roler {
    private float statetime = 0;
    private int slagAnimation = 1;

    private TextureRegion[] frames1;
    private Animation animation1;

    private TextureRegion[] frames2;
    private Animation animation2;

    private TextureRegion[] frames3;
    private Animation animation3;

    private TextureRegion[] frames4;
    private Animation animation4;

    float alpha;

    public Game1Roler0(TextureAtlas atlas) {
        String filename;
        int flamecount;
        float animtime;


        filename = "role0stand";
        flamecount = 4;
        animtime = 0.048f;

        frames1 = new TextureRegion[flamecount];
        for (int i = 0; i < flamecount; i++) {
            frames1[i] = atlas.findRegion(filename + i);
        }
        animation1 = new Animation(animtime, frames1);

        filename = "role0felling";
        flamecount = 5;
        animtime = 0.060000002f;
        frames2 = new TextureRegion[flamecount];
        for (int i = 0; i < flamecount; i++) {
            frames2[i] = atlas.findRegion(filename + i);
        }
        animation2 = new Animation(animtime, frames2);

        filename = "role0dead";
        flamecount = 2;
        animtime = 0.024f;


        frames3 = new TextureRegion[flamecount];
        for (int i = 0; i < flamecount; i++) {
            frames3[i] = atlas.findRegion(filename + i % 2);
        }
        animation3 = new Animation(animtime, frames3);

        filename = "rolesmoke";
        flamecount = 7;
        animtime = 0.08400001f;

        frames4 = new TextureRegion[flamecount];
        for (int i = 0; i < flamecount; i++) {
            frames4[i] = atlas.findRegion(filename + i);
        }
        animation4 = new Animation(animtime, frames4);
    }

    @Override
    public void setSlag(int slag) {
        // States 2, 3 and 4 restart the clock and fade so their animations begin at frame 0; other
        // states keep the running clock.
        if (slag == 2 || slag == 3 || slag == 4) {
            statetime = 0;
            alpha = 0;
        }
        slagAnimation = slag;
    }

    public void setFlipX(boolean left) {
        // The first stand frame's flip flag records the facing; all four sequences are flipped
        // together only when it differs from the request, so repeated calls with the same side
        // change nothing.
        boolean flipx = frames1[0].isFlipX();
        if (flipx != left) {
            for (int i = 0; i < frames1.length; i++)
                frames1[i].flip(true, false);
            for (int i = 0; i < frames2.length; i++)
                frames2[i].flip(true, false);
            for (int i = 0; i < frames3.length; i++)
                frames3[i].flip(true, false);
            for (int i = 0; i < frames4.length; i++)
                frames4[i].flip(true, false);
        }
        ScreenTimber.game1.gamerolershader.setScale(1);
        if (left) {
            ScreenTimber.game1.gamerolershader.setPosition(350, 112);
            ScreenTimber.game1.gameroler.setPosition(255, 115);
        } else {
            ScreenTimber.game1.gamerolershader.setPosition(35, 112);
            ScreenTimber.game1.gameroler.setPosition(5, 115);
        }
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        statetime += Gdx.graphics.getDeltaTime();

        switch (slagAnimation) {
            case 1:
                // Looping stand: with 4 frames of 0.048 s the cycle repeats every 0.192 s.
                batch.draw(animation1.getKeyFrame(statetime, true), getX(), getY());
                break;
            case 2:
                TextureRegion currentFrame = animation2.getKeyFrame(statetime, true);
                // The swing lasts 5 × 0.06 = 0.3 s and is drawn 38 px further left when facing
                // left.
                batch.draw(currentFrame, getX() + (frames1[0].isFlipX() ? -38 : 0), getY());
                if (animation2.isAnimationFinished(statetime)) {
                    slagAnimation = 1;
                }
                break;
            case 3:
                break;
            case 4:
                // fade from the standing pose into the dead pose over seven frames
                alpha += 1f / 7f;

                // Clamped so the dead pose stays fully opaque while the smoke keeps playing.
                if (alpha > 1) alpha = 1;
                batch.setColor(1, 1, 1, 1 - alpha);
                batch.draw(animation1.getKeyFrame(statetime, true), getX(), getY());
                batch.setColor(1, 1, 1, alpha);
                currentFrame = animation3.getKeyFrame(0, false);
                batch.draw(currentFrame, getX() + (frames1[0].isFlipX() ? 48 : 5), getY() - 13);

                batch.flush();
                // Colour on the batch persists, so it is reset to opaque white before the smoke
                // and any later draws.
                batch.setColor(1, 1, 1, 1);
                batch.draw(animation4.getKeyFrame(statetime, true), frames1[0].isFlipX() ? 245 : -45, getY() - 13, 276, 274);

                // The smoke lasts 7 × 0.084 = 0.588 s; the 0.02 s lead ends this state once
                // statetime reaches about 0.568 s.
                if (animation4.isAnimationFinished(statetime + 0.02f)) {
                    slagAnimation = 5;
                    statetime = 0;
                }
                break;
            case 5:
                currentFrame = animation3.getKeyFrame(statetime, true);
                batch.draw(currentFrame, getX() + (frames1[0].isFlipX() ? 48 : 5), getY() - 13);
                if (animation3.isAnimationFinished(statetime)) {
                    slagAnimation = 6;
                    statetime = 0;
                    // The dead sequence is only 2 × 0.024 = 0.048 s, so the game-over animation
                    // starts almost at once, and only once per death because the state then moves
                    // to 6.
                    ScreenTimber.game1.uigame1.overGameAnimation();
                }
                break;
            case 6:
                // Non-looping lookup holds the last dead frame for as long as this state lasts.
                currentFrame = animation3.getKeyFrame(statetime, false);
                batch.draw(currentFrame, getX() + (frames1[0].isFlipX() ? 48 : 5), getY() - 13);
                break;
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);
    }

    public void dispose() {
    }

}
