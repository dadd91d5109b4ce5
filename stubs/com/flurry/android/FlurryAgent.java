/*
 * Stand-in for the Flurry analytics SDK (not served by any registry). Sessions are only logged.
 */
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public final class FlurryAgent {

    private FlurryAgent() {
    }

    /**
     * apiKey is ignored here. Flurry itself starts a reporting session under that key.
     */
    public static void onStartSession(Context context, String apiKey) {
        Log.i("FlurryAgent", "session start " + context.getPackageName());
    }

    public static void onEndSession(Context context) {
        Log.i("FlurryAgent", "session end " + context.getPackageName());
    }
}
