/*
 * The superclass constructor sets isAndroid true first; this constructor then clears it.
 */
package com.dalrano.main;

public class ScreenGameDesktop extends ScreenGame {
    public ScreenGameDesktop() {
        isAndroid = false;
    }

}
