/*
 * Hosts the Unity player inside the activity's content frame and pads it clear of the system bars.
 * For narrow or multi-window layouts it also pads clear of display cutouts, and when the frame is
 * narrow it caps the player's height to a 10:9 shape, centred. Orientation is recomputed on
 * configuration, multi-window and frame-size changes: multi-window mode or a near-square display
 * picks FULL_USER, anything else picks LANDSCAPE, and the request is posted to run only while the
 * window has focus. Layout, configuration, multi-window and focus changes are reported to an
 * optional ViewportListener on the UI thread, and touches are shifted into player coordinates,
 * with gestures that start outside the player dropped.
 */
package com.obvofen.player;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Insets;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.DisplayCutout;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import com.unity3d.player.UnityPlayerActivity;

public final class AdaptiveUnityActivity extends UnityPlayerActivity {

    /**
     * Called on the UI thread with the player's current size; the last argument is true whenever
     * FULL_USER orientation is desired, which multi-window mode also produces, not only
     * near-square screens.
     */
    public interface ViewportListener {
        void onViewportChanged(
            int widthPx,
            int heightPx,
            boolean focused,
            boolean multiWindow,
            boolean nearSquare);
    }

    /**
     * One shared Runnable instance, so removeCallbacks in scheduleOrientation can drop a post that
     * has not run yet.
     */
    private final Runnable orientationTask = this::applyDesiredOrientation;
    /**
     * Per-side inset sizes in pixels, written by readInsets and read by applyLayoutPadding.
     */
    private final Rect systemInsets = new Rect();
    private final Rect displayCutoutInsets = new Rect();
    private final int[] touchOffset = new int[2];

    private FrameLayout contentFrame;
    private ViewportListener viewportListener;
    /**
     * desiredOrientation is what refreshOrientation last chose and appliedOrientation is what was
     * last sent to the system; a request goes out only when they differ.
     */
    private int desiredOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    private int appliedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    /**
     * Whether the current gesture began on the player; set on ACTION_DOWN and kept for the rest of
     * that gesture.
     */
    private boolean touchInside;

    /**
     * Runs from a posted task, so focus and lifecycle are checked again when it runs; without
     * focus the request stays pending until onWindowFocusChanged schedules it. super is called
     * because this class's own setRequestedOrientation discards requests.
     */
    private void applyDesiredOrientation() {
        if (!hasWindowFocus() || isFinishing() || isDestroyed()) {
            return;
        }
        if (desiredOrientation == appliedOrientation) {
            return;
        }
        super.setRequestedOrientation(desiredOrientation);
        appliedOrientation = desiredOrientation;
    }

    /**
     * Uses the largest window bounds on R and later and the real display size before that, so the
     * current split-screen window size does not change the result.
     */
    private boolean isNearSquareScreen() {
        int widthPx = 0;
        int heightPx = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Rect bounds = getWindowManager().getMaximumWindowMetrics().getBounds();
            widthPx = bounds.width();
            heightPx = bounds.height();
        } else {
            Point metrics = new Point();
            getWindowManager().getDefaultDisplay().getRealSize(metrics);
            widthPx = metrics.x;
            heightPx = metrics.y;
        }
        // Near-square means the short side is at least 74% of the long side: 1840x2208 gives 1840
        // >= 1633.92, true, while 1080x2400 gives 1080 < 1776, false; a zero size gives false.
        return widthPx > 0
            && heightPx > 0
            && Math.min(widthPx, heightPx) >= Math.max(widthPx, heightPx) * 0.74f;
    }

    private boolean isMultiWindow() {
        return isInMultiWindowMode();
    }

    private void clearListener() {
        viewportListener = null;
    }

    /**
     * Returns the insets it received without consuming them.
     */
    private WindowInsets applyInsets(View view, WindowInsets insets) {
        readInsets(insets);
        applyLayoutPadding();
        return insets;
    }

    private void onContentLayoutChange(
        View view,
        int left,
        int top,
        int right,
        int bottom,
        int oldLeft,
        int oldTop,
        int oldRight,
        int oldBottom) {
        // Orientation is recomputed only when the frame's size changes, but padding is
        // re-evaluated on every layout because the capped test depends on the frame size.
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            refreshOrientation();
        }
        applyLayoutPadding();
    }

    private void onUnityLayoutChange(
        View view,
        int left,
        int top,
        int right,
        int bottom,
        int oldLeft,
        int oldTop,
        int oldRight,
        int oldBottom) {
        notifyViewportChanged();
    }

    /**
     * Reports at once, so a new listener starts with the current state instead of waiting for the
     * next change.
     */
    private void assignListener(ViewportListener listener) {
        viewportListener = listener;
        notifyViewportChanged();
    }

    private void notifyViewportChanged() {
        ViewportListener listener = viewportListener;
        if (listener == null) {
            return;
        }

        listener.onViewportChanged(
            mUnityPlayer.getWidth(),
            mUnityPlayer.getHeight(),
            hasWindowFocus(),
            isMultiWindow(),
            desiredOrientation == ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
    }

    private void readInsets(WindowInsets insets) {
        int api = Build.VERSION.SDK_INT;
        if (api >= Build.VERSION_CODES.R) {
            Insets safe = insets.getInsets(WindowInsets.Type.systemBars());
            systemInsets.set(safe.left, safe.top, safe.right, safe.bottom);
            Insets cutout = insets.getInsets(WindowInsets.Type.displayCutout());
            displayCutoutInsets.set(cutout.left, cutout.top, cutout.right, cutout.bottom);
            return;
        }

        // Before R, each side takes the smaller of the system-window inset and the stable inset,
        // so it counts only what both report.
        systemInsets.set(
            Math.min(insets.getSystemWindowInsetLeft(), insets.getStableInsetLeft()),
            Math.min(insets.getSystemWindowInsetTop(), insets.getStableInsetTop()),
            Math.min(insets.getSystemWindowInsetRight(), insets.getStableInsetRight()),
            Math.min(insets.getSystemWindowInsetBottom(), insets.getStableInsetBottom()));
        // Below P the cutout rectangle is never written, so it stays empty.
        if (api >= Build.VERSION_CODES.P) {
            DisplayCutout cutout = insets.getDisplayCutout();
            if (cutout == null) {
                displayCutoutInsets.setEmpty();
            } else {
                displayCutoutInsets.set(
                    cutout.getSafeInsetLeft(),
                    cutout.getSafeInsetTop(),
                    cutout.getSafeInsetRight(),
                    cutout.getSafeInsetBottom());
            }
        }
    }

    private void scheduleOrientation() {
        // Does nothing before onCreate has set the frame, when nothing is pending, or without
        // focus; gaining focus calls this again.
        if (contentFrame == null || desiredOrientation == appliedOrientation || !hasWindowFocus()) {
            return;
        }
        // Removing before posting keeps at most one orientation task queued.
        contentFrame.removeCallbacks(orientationTask);
        contentFrame.post(orientationTask);
    }

    private void refreshOrientation() {
        desiredOrientation = isMultiWindow() || isNearSquareScreen()
            ? ActivityInfo.SCREEN_ORIENTATION_FULL_USER
            : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        scheduleOrientation();
    }

    private void applyLayoutPadding() {
        // Needs contentFrame from onCreate; before the first layout the frame size is zero and the
        // method returns.
        int layoutWidth = contentFrame.getWidth();
        int layoutHeight = contentFrame.getHeight();
        if (layoutWidth <= 0 || layoutHeight <= 0) {
            return;
        }

        // Capped when the width is under 0.875 of the height: a 1000x1200 frame gives 1000 < 1050,
        // capped, while 1100x1200 is not. Capped or multi-window layouts also pad around cutouts,
        // taking the larger of the bar inset and the cutout inset on each side.
        boolean capped = layoutWidth < layoutHeight * 0.875f;
        boolean usePresentationPadding = capped || isMultiWindow();
        int leftPadding = usePresentationPadding
            ? Math.max(systemInsets.left, displayCutoutInsets.left)
            : systemInsets.left;
        int topPadding = usePresentationPadding
            ? Math.max(systemInsets.top, displayCutoutInsets.top)
            : systemInsets.top;
        int rightPadding = usePresentationPadding
            ? Math.max(systemInsets.right, displayCutoutInsets.right)
            : systemInsets.right;
        int bottomPadding = usePresentationPadding
            ? Math.max(systemInsets.bottom, displayCutoutInsets.bottom)
            : systemInsets.bottom;
        // Padding that would leave no width or height is not applied, and the player's layout is
        // left unchanged.
        if (leftPadding + rightPadding >= layoutWidth || topPadding + bottomPadding >= layoutHeight) {
            return;
        }

        // setPadding starts a new layout and so another onContentLayoutChange call; setting it
        // only on change stops that loop.
        if (leftPadding != contentFrame.getPaddingLeft()
            || topPadding != contentFrame.getPaddingTop()
            || rightPadding != contentFrame.getPaddingRight()
            || bottomPadding != contentFrame.getPaddingBottom()) {
            contentFrame.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
        }

        int targetHeight = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
        if (capped) {
            // Narrow layouts keep the player at a 10:9 aspect ratio
            int usableWidth = layoutWidth - leftPadding - rightPadding;
            int usableHeight = layoutHeight - topPadding - bottomPadding;
            // Example: a usable area of 1000x1400 gives round(1000 / 1.1111112) = 900, so the
            // height becomes min(1400, 900) = 900; a shorter usable area keeps its own height.
            targetHeight = Math.min(usableHeight, Math.round(usableWidth / 1.1111112f));
        }

        // The cast requires the player's layout params to be FrameLayout.LayoutParams.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mUnityPlayer.getLayoutParams();
        // Returning when nothing changed avoids another layout pass, which would call back here
        // through the layout listeners.
        if (params.height == targetHeight && params.gravity == Gravity.CENTER) {
            return;
        }

        params.height = targetHeight;
        params.gravity = Gravity.CENTER;
        mUnityPlayer.setLayoutParams(params);
    }

    public void clearViewportListener() {
        // Posted to the UI thread, so the listener field only changes on the thread that reads it.
        runOnUiThread(this::clearListener);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        refreshOrientation();
        // Asks for insets again, so applyInsets recomputes the padding for the new configuration.
        contentFrame.requestApplyInsets();
        notifyViewportChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // After recreation the applied orientation is unknown. UNSPECIFIED differs from both
            // values refreshOrientation picks, so the next request is always sent.
            appliedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        }

        contentFrame = findViewById(android.R.id.content);
        contentFrame.setBackgroundColor(Color.BLACK);

        // The listeners are attached before the first requestApplyInsets, so that first inset pass
        // already reaches applyInsets.
        contentFrame.setOnApplyWindowInsetsListener(this::applyInsets);
        contentFrame.addOnLayoutChangeListener(this::onContentLayoutChange);
        mUnityPlayer.addOnLayoutChangeListener(this::onUnityLayoutChange);

        // If the window has no focus yet, the first orientation request is left for
        // onWindowFocusChanged.
        refreshOrientation();
        contentFrame.requestApplyInsets();
    }

    @Override
    public void onMultiWindowModeChanged(boolean inMultiWindowMode) {
        super.onMultiWindowModeChanged(inMultiWindowMode);
        refreshOrientation();
        applyLayoutPadding();
        notifyViewportChanged();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // The player's position in the window is subtracted from event coordinates to make them
        // player-local.
        mUnityPlayer.getLocationInWindow(touchOffset);

        if (action == MotionEvent.ACTION_DOWN) {
            float x = event.getX() - touchOffset[0];
            float y = event.getY() - touchOffset[1];
            // Example: with the player at window offset (0, 200) and 900 pixels high, a down at y
            // 1150 becomes 950, which is outside, so the whole gesture is dropped.
            touchInside = x >= 0f
                && y >= 0f
                && x < mUnityPlayer.getWidth()
                && y < mUnityPlayer.getHeight();
        }
        if (!touchInside) {
            return false;
        }

        // Cleared before the final event is passed on, so the next gesture must start inside the
        // player again.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touchInside = false;
        }
        if (touchOffset[0] == 0 && touchOffset[1] == 0) {
            return super.onTouchEvent(event);
        }

        // A shifted copy keeps the caller's event unchanged; the finally block recycles the copy
        // even if the player throws.
        MotionEvent local = MotionEvent.obtain(event);
        try {
            local.offsetLocation(-touchOffset[0], -touchOffset[1]);
            return super.onTouchEvent(local);
        } finally {
            local.recycle();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Only gaining focus can release a pending orientation request, but the listener is told
        // of either change.
        if (hasFocus) {
            scheduleOrientation();
        }
        notifyViewportChanged();
    }

    // Orientation is controlled by this activity only; outside requests are ignored
    @Override
    public void setRequestedOrientation(int ignoredOrientation) {
    }

    /**
     * Assigned on the UI thread, after which the listener gets an immediate report.
     */
    public void setViewportListener(ViewportListener listener) {
        runOnUiThread(() -> assignListener(listener));
    }
}
