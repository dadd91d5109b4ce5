/*
 * Stand-in for the ad SDK's entry point (com.doodlemobile.gamecenter, not served by any
 * registry). No ad network is reached and nothing is drawn: the handler keeps the state of the
 * full-screen ad that the game asks about, calls the close listener when that ad closes, and
 * gives the server-time listener this machine's clock.
 */
package com.doodlemobile.gamecenter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.doodlemobile.gamecenter.fullscreen.Resources;

public final class Platform {

    private static Handler handler;
    private static boolean fullScreenReady, fullScreenShowing;
    private static Resources.GetServerTimeListener serverTimeListener;
    private static Resources.FullScreenCloseListener fullScreenCloseListener;

    private Platform() {
    }

    public static void onCreate(Activity activity) {
        getHandler(activity);
    }

    public static Handler getHandler(Activity activity) {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case 4: // load the ads at start
                            fullScreenReady = true;
                            break;
                        case 9: // full-screen ad
                        case 17: // small full-screen ad
                            fullScreenShowing = fullScreenReady;
                            break;
                        case 16: // close the small full-screen ad
                            if (fullScreenShowing) {
                                fullScreenShowing = false;
                                if (fullScreenCloseListener != null)
                                    fullScreenCloseListener.onFullSCreenClosed();
                            }
                            break;
                        default: // 2 more games, 5 show and 6 close the feature strip
                            Log.i("Platform", "message " + msg.what + " " + msg.obj);
                            break;
                    }
                }
            };
        }
        return handler;
    }

    public static boolean isFullScreenSmallIsReady() {
        return fullScreenReady;
    }

    public static boolean isFullScreenSmallShowing() {
        return fullScreenShowing;
    }

    public static void setGetServerTimeListener(Resources.GetServerTimeListener listener) {
        serverTimeListener = listener;
    }

    public static void setFullScreenCloseListener(Resources.FullScreenCloseListener listener) {
        fullScreenCloseListener = listener;
    }

    public static void onResume() {
        if (serverTimeListener != null)
            serverTimeListener.onServerTimeRecived(System.currentTimeMillis());
    }

    public static void onPause() {
    }

    public static void onStop() {
    }

    public static void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        fullScreenReady = false;
        fullScreenShowing = false;
        serverTimeListener = null;
        fullScreenCloseListener = null;
    }
}
