/*
 * Keeps the text and background in step with the checked state by overriding setChecked, which
 * clicks and toggle() both go through. setLabels stores the two labels and shows the right one at
 * once, without waiting for the state to change.
 */
package com.weltavio.game.solitaire.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CompoundButton;

import com.weltavio.solitaire.card.games.free.R;

/**
 * Two-state switch that shows one of two labels: the checked label while checked, the other one
 * otherwise, on the accent button look while checked. A click toggles it; the change listener
 * only hears changes made after it is set.
 */
public class SwitchWidget extends CompoundButton {

	private String checkedText;
	private String uncheckedText;

	public SwitchWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		setClickable(true);
		setGravity(Gravity.CENTER);
		setTextColor(context.getResources().getColor(R.color.text_light));
	}

	public void setLabels(String checkedText, String uncheckedText) {
		this.checkedText = checkedText;
		this.uncheckedText = uncheckedText;
		// Needed because the state may have been set before the labels: a switch already checked
		// shows checkedText at once.
		setText(isChecked() ? checkedText : uncheckedText);
	}

	@Override
	public void setChecked(boolean checked) {
		super.setChecked(checked);
		// Also runs from the super constructor, before the labels exist.
		setText(checked ? checkedText : uncheckedText);
		// The background follows the same state as the text: accent while checked, plain button
		// otherwise.
		setBackgroundResource(checked ? R.drawable.bg_button_accent : R.drawable.bg_button);
	}
}
