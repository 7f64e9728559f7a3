package com.unity3d.player;

import android.widget.EditText;

/**
 * One text input the game asked for: its field, its dialog, and the answer to the player.
 */
final class S {
	// d: hidden-input mode, in which nothing of the dialog shows; d(): the input is closed. While it
	// is open, U swallows touches outside the dialog, and in hidden-input mode every touch.
	protected final boolean     d;
	protected final EditText    c;
	private   final UnityPlayer a;
	private   final U           e;
	private         boolean     f = false;

	S(UnityPlayer unityPlayer, String text, boolean isMultiline, boolean hidden) {
		a = unityPlayer;
		d = hidden;
		c = new EditText(unityPlayer.getContext());
		c.setSingleLine(!isMultiline);
		c.setText(text);
		e = new U(unityPlayer.getContext(), unityPlayer);
		e.a(this, hidden, isMultiline);
		e.show();
		// Each layout of the input reports whether the keyboard shows.
		e.c.getViewTreeObserver().addOnGlobalLayoutListener(e::a);
	}

	final String b() {
		return c.getText().toString();
	}

	final boolean d() {
		return f;
	}

	final void a(String text, boolean cancelled) {
		f = true;
		a.reportSoftInputStr(text, cancelled);
		e.dismiss();
	}
}
