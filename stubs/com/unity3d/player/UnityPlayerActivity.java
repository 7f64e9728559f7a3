// Stand-in for the game engine's activity, which creates the player view.
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;

/** Creates the player view in onCreate as the content view and hands it the touches it gets. */
public class UnityPlayerActivity extends Activity {
    protected UnityPlayer mUnityPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mUnityPlayer.dispatchTouchEvent(event);
    }
}
