/*
 * Stand-in for the ad SDK's listener holder (com.doodlemobile.gamecenter, not served by any
 * registry). Only the two listener interfaces the game implements.
 */
package com.doodlemobile.gamecenter.fullscreen;

public final class Resources {

    private Resources() {
    }

    public interface GetServerTimeListener {
        void onServerTimeRecived(long servertime);
    }

    public interface FullScreenCloseListener {
        void onFullSCreenClosed();
    }
}
