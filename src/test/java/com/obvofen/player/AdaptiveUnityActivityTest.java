/*
 * Checks AdaptiveUnityActivity under Robolectric on a 640x360 dp screen, unless a test sets
 * another. launch builds and sets up the activity, then idles the main looper so posted work has
 * run before the asserts; content and player find the content frame and its first child. The tests
 * cover the manifest flags and insets, the requested orientation, the player's size and place,
 * touch forwarding and the viewport listener.
 */
package com.obvofen.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Insets;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp")
public class AdaptiveUnityActivityTest {
    /**
     * Kept so tests can drive window focus after launch.
     */
    private ActivityController<AdaptiveUnityActivity> controller;

    private AdaptiveUnityActivity launch() {
        controller = Robolectric.buildActivity(AdaptiveUnityActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private static FrameLayout content(AdaptiveUnityActivity activity) {
        return activity.findViewById(android.R.id.content);
    }

    private static View player(AdaptiveUnityActivity activity) {
        return content(activity).getChildAt(0);
    }

    @Test
    public void launchesFromTheManifestWithThePlayerInABlackFramePaddedByInsets() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0).get(0).activityInfo;
        assertEquals(AdaptiveUnityActivity.class.getName(), info.name);
        // With both flags the activity handles turning or resizing the screen itself instead of
        // being recreated.
        assertTrue((info.configChanges & ActivityInfo.CONFIG_ORIENTATION) != 0);
        assertTrue((info.configChanges & ActivityInfo.CONFIG_SCREEN_SIZE) != 0);

        AdaptiveUnityActivity activity = launch();
        FrameLayout content = content(activity);
        assertNull(activity.getActionBar());
        assertEquals(Color.BLACK, ((ColorDrawable) content.getBackground()).getColor());
        assertEquals(1, content.getChildCount());

        // Insets of 10, 20, 30 and 40 on the system bars must come back as the content frame's
        // left, top, right and bottom padding.
        content.dispatchApplyWindowInsets(new WindowInsets.Builder()
                .setInsets(WindowInsets.Type.systemBars(), Insets.of(10, 20, 30, 40)).build());
        assertEquals(10, content.getPaddingLeft());
        assertEquals(20, content.getPaddingTop());
        assertEquals(30, content.getPaddingRight());
        assertEquals(40, content.getPaddingBottom());
    }

    @Test
    public void keepsLandscapeIgnoresOutsideRequestsAndLetsTheUserChooseInMultiWindowOnceFocused() {
        AdaptiveUnityActivity activity = launch();
        int asLaunched = activity.getRequestedOrientation();
        // A portrait request from outside must leave the orientation as launched.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        assertEquals(asLaunched, activity.getRequestedOrientation());

        // Multi-window alone changes nothing. The full user orientation is expected only once the
        // window also has focus, and leaving multi-window returns to landscape.
        shadowOf(activity).setInMultiWindowMode(true);
        activity.onMultiWindowModeChanged(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(asLaunched, activity.getRequestedOrientation());

        controller.windowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_FULL_USER, activity.getRequestedOrientation());

        shadowOf(activity).setInMultiWindowMode(false);
        activity.onMultiWindowModeChanged(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
    }

    @Test
    @Config(qualifiers = "w600dp-h640dp")
    public void letsTheUserChooseOnANearSquareScreen() {
        AdaptiveUnityActivity activity = launch();
        controller.windowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_FULL_USER, activity.getRequestedOrientation());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void capsThePlayerAtTenToNineAndCentresItOnTallLayouts() {
        View player = player(launch());
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) player.getLayoutParams();
        assertEquals(Gravity.CENTER, params.gravity);
        assertEquals(324, player.getHeight());
        assertEquals(360, player.getWidth());
        assertEquals(158, player.getTop());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void leavesGesturesFromOutsideAloneAndPassesOthersInThePlayersCoordinates() {
        AdaptiveUnityActivity activity = launch();
        List<float[]> received = new ArrayList<>();
        player(activity).setOnTouchListener((view, event) -> received.add(new float[] {event.getX(), event.getY()}));

        assertFalse(activity.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 50)));
        assertFalse(activity.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 300)));
        assertTrue(received.isEmpty());

        assertTrue(activity.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 200)));
        assertTrue(activity.onTouchEvent(touch(MotionEvent.ACTION_UP, 100, 20)));
        assertEquals(2, received.size());
        assertEquals(100f, received.get(0)[0], 0f);
        assertEquals(42f, received.get(0)[1], 0f);
        assertEquals(-138f, received.get(1)[1], 0f);
    }

    /**
     * Builds a single event with no meta state, stamped now.
     */
    private static MotionEvent touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }

    @Test
    public void reportsTheViewportAtOnceAndOnEachChangeUntilCleared() {
        AdaptiveUnityActivity activity = launch();
        List<String> reports = new ArrayList<>();
        // Setting the listener reports at once: 640x360, not focused, not multi-window, not near
        // square.
        activity.setViewportListener((width, height, focused, multiWindow, nearSquare) ->
                reports.add(width + "x" + height + " " + focused + " " + multiWindow + " " + nearSquare));
        assertEquals(List.of("640x360 false false false"), reports);

        controller.windowFocusChanged(true);
        assertEquals("640x360 true false false", reports.get(1));

        // After clearing, a focus change must add no report.
        activity.clearViewportListener();
        controller.windowFocusChanged(false);
        assertEquals(2, reports.size());
    }
}
