/*
 * Shows a full-width, bottom-anchored dialog holding a P view for the UnityPlayer b, driven by an
 * S controller. a(S, boolean, boolean) sets it up: it requests window features, sets flags,
 * installs the view through createSoftInputView, applies sizing through a(boolean), and gets back
 * handling from D.a. onBackPressed runs that back handling and onStop releases it. a() measures
 * where the view sits inside the visible display frame and reports soft-input visibility to the
 * player.
 */
package com.unity3d.player;

import android.graphics.Color;
import android.graphics.Insets;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.EditText;
import android.window.OnBackInvokedDispatcher;

final class U extends android.app.Dialog implements android.view.View.OnClickListener {
	protected android.content.Context a;
	protected     UnityPlayer         b;
	protected     P                   c         = null;
	protected     S                   d         = null;
	/**
	 * Back handling from D.a; set in a(S, boolean, boolean) and cleared in onStop.
	 */
	private       C                   e         = null;

	public U(android.content.Context context, UnityPlayer unityPlayer) {
		super(context);
		this.a = context;
		this.b = unityPlayer;
	}

	/**
	 * Example: with player and screen height 2000, a visible frame height of 1200 and a view
	 * height of 150, origin.y is 1050, y1 is 950 and y2 is 150 + 0, so the keyboard is reported as
	 * visible; with a frame height of 2000, origin.y is 1850 and y1 = y2 = 150, so it is reported
	 * as hidden.
	 */
	public final Rect a() {
		Rect unityPlayerRect = new Rect();
		b.getWindowVisibleDisplayFrame(unityPlayerRect);
		int[] unityPlayerScreenPos = new int[2];
		b.getLocationOnScreen(unityPlayerScreenPos);
		// x is the frame's left edge relative to the player, and y places the view at the bottom
		// of the visible frame.
		Point origin = new Point(unityPlayerRect.left - unityPlayerScreenPos[0], unityPlayerRect.height() - c.getHeight());
		Point screenSize = new Point();
		getWindow().getWindowManager().getDefaultDisplay().getSize(screenSize);
		int y0 = b.getHeight() - screenSize.y;
		int y1 = b.getHeight() - origin.y;
		int y2 = c.getHeight() + y0;

		if (y1 != y2) {
			b.reportSoftInputIsVisible(true);
		}
		else {
			b.reportSoftInputIsVisible(false);
		}
		return new Rect(origin.x, origin.y, c.getWidth(), y1);
	}

	public final void b() {
		ColorDrawable transparentColor = new ColorDrawable(Color.TRANSPARENT);
		if (!PlatformSupport.VANILLA_ICE_CREAM_SUPPORT) {
			getWindow().setBackgroundDrawable(transparentColor);
			return;
		}

		// Keep the background clear of the display cutout on the left, top and right
		WindowInsets ins = b.getActivity().getWindow().getDecorView().getRootWindowInsets();
		Insets cutoutMargins = ins.getInsets(WindowInsets.Type.displayCutout());
		InsetDrawable margins = new InsetDrawable(transparentColor, cutoutMargins.left, cutoutMargins.top, cutoutMargins.right, 0);

		getWindow().setBackgroundDrawable(margins);
	}

	protected P createSoftInputView(EditText editTextSource) {
		P view = new P(a, editTextSource);
		view.a.setOnClickListener(this);
		// setContentView happens here, so window features must already have been requested.
		setContentView(view);
		return view;
	}

	@Override
	public final boolean dispatchTouchEvent(MotionEvent event) {
		// ACTION_OUTSIDE reaches this dialog only when a(S, boolean, boolean) added
		// FLAG_WATCH_OUTSIDE_TOUCH for single-line input.
		if (!d.d() && (event.getAction() == MotionEvent.ACTION_OUTSIDE || d.d)) {
			return true;
		}

		return super.dispatchTouchEvent(event);
	}

	@Override
	public final void onBackPressed() {

		// Runs the Runnable held by the B that registerOnBackPressedCallback stored; once onStop
		// has cleared e, nothing runs.
		if (e != null && e.a != null) {
			Runnable cb = ((B)e.a).a;
			if (cb != null)	cb.run();
		}
	}

	@Override
	public final void onClick(View button) {
		d.a(d.b(), false);
	}

	@Override
	public final void onStop() {

		// Releasing back handling here means a later a(S, boolean, boolean) call creates it
		// afresh.
		if (e != null) {
			e.unregisterOnBackPressedCallback();
			e = null;
		}

		super.onStop();
	}

	public final void a(S controller, boolean hidden, boolean isMultiline) {
		d = controller;

		Window window = getWindow();
		// requestFeature must come before setContentView, which createSoftInputView calls further
		// down.
		window.requestFeature(Window.FEATURE_NO_TITLE);

		WindowManager.LayoutParams layoutParams = window.getAttributes();
		// Anchored to the bottom edge with no offset; the width and height are set once the
		// content is installed.
		layoutParams.gravity = Gravity.BOTTOM;
		layoutParams.x = 0;
		layoutParams.y = 0;

		window.setAttributes(layoutParams);
		b();

		c = createSoftInputView(d.c);
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

		// Single-line input lets touches outside the dialog reach the windows behind it, while
		// they are still reported here as ACTION_OUTSIDE.
		if (!isMultiline) {
			window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
			window.addFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
		}

		// Must follow createSoftInputView, since a(boolean) works on c.
		a(hidden);
		// Asks for the soft keyboard to be shown whenever this window gets input focus.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

		// Back handling registered at overlay priority
		e = D.a(this, OnBackInvokedDispatcher.PRIORITY_OVERLAY, new T(this));
	}

	public final void a(boolean hidden) {
		P softInputView = this.c;
		// Hidden mode shrinks the b and a views to 1 pixel and uses INVISIBLE, so the view stays
		// laid out while showing nothing.
		if (hidden) {
			ViewGroup.LayoutParams textParams = softInputView.b.getLayoutParams();
			textParams.height = 1;
			softInputView.b.setLayoutParams(textParams);
			ViewGroup.LayoutParams buttonParams = softInputView.a.getLayoutParams();
			buttonParams.height = 1;
			softInputView.a.setLayoutParams(buttonParams);
			softInputView.setPadding(softInputView.e.left, softInputView.e.top, softInputView.e.right, softInputView.e.bottom);
			softInputView.setVisibility(View.INVISIBLE);
		}
		else {
			softInputView.setVisibility(View.VISIBLE);
			softInputView.setPadding(softInputView.d.left, softInputView.d.top, softInputView.d.right, softInputView.d.bottom);
			ViewGroup.LayoutParams textParams = softInputView.b.getLayoutParams();
			textParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			softInputView.b.setLayoutParams(textParams);
			ViewGroup.LayoutParams buttonParams = softInputView.a.getLayoutParams();
			buttonParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			softInputView.a.setLayoutParams(buttonParams);
		}
		// Redraw and relayout apply the new heights, padding and visibility together.
		softInputView.invalidate();
		softInputView.requestLayout();
	}
}
