// Stand-in for the game engine's player view: what the engine would receive is only logged.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

/** The engine's player view, with the calls the project makes and the game's keyboard request. */
public class UnityPlayer extends FrameLayout {
    private final Activity activity;

    public UnityPlayer(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    /** The game asks for the keyboard: opens the on-screen text input over the player. */
    public void showSoftInput(String text, boolean multiline, boolean hidden) {
        new S(this, text, multiline, hidden);
    }

    /** The text input hands back the typed text, and whether it was cancelled. */
    public void reportSoftInputStr(String text, boolean cancelled) {
        Log.i("UnityPlayer", "softInput " + (cancelled ? "cancelled: " : "done: ") + text);
    }

    public void reportSoftInputIsVisible(boolean visible) {
        Log.i("UnityPlayer", "softInputVisible " + visible);
    }
}
