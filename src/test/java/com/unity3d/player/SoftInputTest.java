/*
 * Checks the soft input that UnityPlayer.showSoftInput opens over AdaptiveUnityActivity. open
 * launches the activity and takes its first content child as the player. It then asks for input
 * with the given text and hidden flag, idles the main looper and returns the latest dialog as U.
 * engine collects the messages logged under the "UnityPlayer" tag, which the assertions check.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.obvofen.player.AdaptiveUnityActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SoftInputTest {
    private U open(String text, boolean hidden) {
        AdaptiveUnityActivity activity = Robolectric.buildActivity(AdaptiveUnityActivity.class).setup().get();
        UnityPlayer player = (UnityPlayer) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        player.showSoftInput(text, false, hidden);
        shadowOf(Looper.getMainLooper()).idle();
        return (U) ShadowDialog.getLatestDialog();
    }

    private static List<String> engine() {
        List<String> received = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnityPlayer")) {
            received.add(item.msg);
        }
        return received;
    }

    @Test
    public void showsOverThePlayerAndSendsTheTypedTextOnOk() {
        U dialog = open("hi", false);
        assertTrue(dialog.isShowing());
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        assertEquals(android.view.Gravity.BOTTOM, attributes.gravity);
        // The dialog sits at the bottom with c visible, and softInputVisible false must have been
        // logged.
        assertEquals(View.VISIBLE, dialog.c.getVisibility());
        assertTrue(engine().contains("softInputVisible false"));

        // Text set on b is what the done message carries after a click on a; the dialog then
        // closes.
        dialog.c.b.setText("hello");
        dialog.c.a.performClick();
        assertTrue(engine().contains("softInput done: hello"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void backCancelsAndItsCallbackIsGoneAfterStop() {
        U dialog = open("typed", false);
        dialog.onBackPressed();
        assertTrue(engine().contains("softInput cancelled: typed"));
        assertFalse(dialog.isShowing());

        // Logs are cleared so the test can see that a second back press, after the dialog has
        // stopped, logs nothing.
        ShadowLog.clear();
        dialog.onBackPressed();
        assertTrue(engine().isEmpty());
    }

    @Test
    public void hiddenInputStaysLaidOutAtOnePixelAndSwallowsTouches() {
        // Hidden input keeps c invisible rather than gone, with a and b one pixel tall, and the
        // dialog still consumes a touch at (1, 1).
        U dialog = open("", true);
        assertEquals(View.INVISIBLE, dialog.c.getVisibility());
        assertEquals(1, dialog.c.b.getLayoutParams().height);
        assertEquals(1, dialog.c.a.getLayoutParams().height);
        long now = SystemClock.uptimeMillis();
        assertTrue(dialog.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0)));
    }
}
