/*
 * Game entry that sets the static isAndroid flag and starts on a new ScreenTimber each time a
 * start screen is requested.
 */
package com.dalrano.main;

import com.dalrano.timberstory.Game;
import com.dalrano.timberstory.Screen;
import com.dalrano.timberstory.ScreenTimber;

public class ScreenGame extends Game {
    public static boolean isAndroid;

    public ScreenGame() {
        isAndroid = true;
    }

    @Override
    public Screen getStartScreen() {
        return new ScreenTimber(this);
    }

}
