/*
 * Lays out the soft-input panel in code: a white RelativeLayout with an OK button pinned to the
 * right edge and the given EditText stretched across the space to its left, both centred
 * vertically. The shown-state padding d is eight density-independent pixels on every side.
 */
package com.unity3d.player;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

/**
 * The soft-input view: the text field with an OK button at its right.
 */
final class P extends RelativeLayout {
	protected final Button   a;
	protected final EditText b;
	// Padding while shown and while hidden.
	protected final Rect     d;
	protected final Rect     e = new Rect();

	P(Context context, EditText editText) {
		super(context);
		// Eight dp in pixels, truncated by the cast: at density 1.33 the product 10.64 becomes 10.
		int padding = (int)(8 * getResources().getDisplayMetrics().density);
		d = new Rect(padding, padding, padding, padding);
		setBackgroundColor(Color.WHITE);

		a = new Button(context);
		// The button needs an id before the text's LEFT_OF rule can point at it.
		a.setId(View.generateViewId());
		a.setText(android.R.string.ok);
		LayoutParams buttonParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		buttonParams.addRule(ALIGN_PARENT_RIGHT);
		buttonParams.addRule(CENTER_VERTICAL);
		addView(a, buttonParams);

		b = editText;
		LayoutParams textParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		textParams.addRule(LEFT_OF, a.getId());
		textParams.addRule(CENTER_VERTICAL);
		addView(b, textParams);
	}
}
