/*
 * A message dialog on the dialog_input layout, built by passing two empty strings to
 * MessageDialog. Its et_input field starts with the given text. getInputText reads the field each
 * time it is called, so callers get what is typed at that moment.
 */
package com.weltavio.game.solitaire.ui.dialog;

import android.content.Context;
import android.widget.EditText;

import com.weltavio.solitaire.card.games.free.R;

/**
 * A message dialog with an input line that starts with the given text. Its confirm button does
 * not close it; the confirm listener does once the input is accepted.
 */
public class InputDialog extends MessageDialog {

	EditText inputView;

	public InputDialog(Context context, String text) {
		super(context, R.layout.dialog_input, "", "");
		inputView = (EditText) findViewById(R.id.et_input);
		inputView.setText(text);
	}

	public String getInputText() {
		return inputView.getText().toString();
	}
}
