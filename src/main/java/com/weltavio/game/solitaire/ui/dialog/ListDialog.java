/*
 * Builds a single-choice dialog from dialog_list. setItems adds RadioButton rows to rg_items, and
 * the group keeps at most one row checked. The constructor attaches click handlers to confirm and
 * cancel, but the bottom bar and each button show only after setConfirmButton or showCancelButton.
 * The row and confirm listeners are stored in package-private fields instead of being set on the
 * views.
 */
package com.weltavio.game.solitaire.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.weltavio.game.solitaire.util.StringResources;
import com.weltavio.solitaire.card.games.free.R;

import java.util.List;

/**
 * Single-choice list with a title, a confirm and an optional cancel button. The confirm button
 * does not close the dialog; its listener does.
 */
public class ListDialog extends BaseDialog {

	private RadioGroup itemGroup;
	private View buttonLayout;
	private TextView confirmButton;
	private TextView cancelButton;
	/**
	 * Set by setConfirmButton and null until then.
	 */
	View.OnClickListener positiveClickListener;
	/**
	 * The row listener from setItems; every row in the dialog shares it, and each setItems call
	 * replaces it.
	 */
	View.OnClickListener clickListener;

	public ListDialog(Context context, String title) {
		super(context);
		setContentView(R.layout.dialog_list);
		((TextView) findViewById(R.id.tv_title)).setText(title);
		itemGroup = (RadioGroup) findViewById(R.id.rg_items);
		buttonLayout = findViewById(R.id.bottom_btn_layout);
		confirmButton = (TextView) findViewById(R.id.tv_confirm);
		cancelButton = (TextView) findViewById(R.id.tv_cancel);
		confirmButton.setOnClickListener(new ButtonForwarder(this));
		cancelButton.setOnClickListener(new ListCancelListener(this));
	}

	/**
	 * One row per label, with the icon of the same index when icons are given. The row at
	 * selectedIndex starts checked (none for -1); a row click checks it, then goes to itemClick.
	 */
	public void setItems(List<String> labels, List<Integer> icons, int selectedIndex, View.OnClickListener itemClick) {
		// Example: three labels with selectedIndex 1 check the second row, while -1 or 3 leaves
		// every row unchecked.
		clickListener = itemClick;
		// Clears earlier rows, so a second setItems call replaces the list instead of adding to
		// it.
		itemGroup.removeAllViews();
		for (int i = 0; i < labels.size(); i++) {
			RadioButton row = new RadioButton(getContext());
			row.setText(labels.get(i));
			row.setTextColor(getContext().getResources().getColor(R.color.text_dark));
			if (icons != null) {
				// When icons are given they need at least as many entries as labels; each id goes
				// into the row's left drawable slot.
				row.setCompoundDrawablesWithIntrinsicBounds(icons.get(i), 0, 0, 0);
			}
			row.setOnClickListener(new ListItemClickListener(this));
			itemGroup.addView(row);
			// Checked once in the group, so the group unchecks it when another row is picked.
			row.setChecked(i == selectedIndex);
		}
	}

	/**
	 * The index of the checked row, or -1 when none is checked.
	 */
	public int getSelectedIndex() {
		// Row index equals label index, because only setItems adds children to the group, clearing
		// it first and then adding in label order.
		for (int i = 0; i < itemGroup.getChildCount(); i++) {
			if (((RadioButton) itemGroup.getChildAt(i)).isChecked()) {
				return i;
			}
		}
		return -1;
	}

	public void setConfirmButton(int stringResId, View.OnClickListener l) {
		setConfirmButton(StringResources.getString(stringResId), l);
	}

	public void setConfirmButton(String text, View.OnClickListener l) {
		buttonLayout.setVisibility(View.VISIBLE);
		confirmButton.setVisibility(View.VISIBLE);
		confirmButton.setText(text);
		// Only stored here. The confirm button keeps the click handler set in the constructor, and
		// a later call replaces this listener.
		positiveClickListener = l;
	}

	/**
	 * Cancel button with the standard label; it only closes the dialog.
	 */
	public void showCancelButton() {
		buttonLayout.setVisibility(View.VISIBLE);
		cancelButton.setVisibility(View.VISIBLE);
		cancelButton.setText(StringResources.getString(R.string.button_cancel));
	}
}
