/*
 * Shows the points screen: the current magic-wand count, the bonus values for a video and for a
 * win, and an earn button. The button is enabled only if the activity reports an ad ready when the
 * views are built. After that, EarnPointsClickListener disables the button once it is tapped, and
 * refresh() updates only the count.
 */
package com.weltavio.game.solitaire.ui.dialog;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.view.Display;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import com.weltavio.game.solitaire.GameActivity;
import com.weltavio.game.solitaire.cache.MagicWandHelper;
import com.weltavio.game.solitaire.util.Density;
import com.weltavio.solitaire.card.games.free.R;

public class PointsDialog extends BaseDialog {

	GameActivity activity;
	TextView earnPointsButton;

	public PointsDialog(Context context, GameActivity activity) {
		super(context);
		this.activity = activity;
		setupViews();
	}

	private void setupViews() {
		setContentView(R.layout.dialog_points);

		// earn points button
		earnPointsButton = (TextView) findViewById(R.id.tv_earn_points);
		earnPointsButton.setOnClickListener(new EarnPointsClickListener(this));

		updateCoinsText();
		updateEarnButton();

		((TextView) findViewById(R.id.tv_video_reward_value)).setText("+" + activity.getVideoBonus());
		((TextView) findViewById(R.id.tv_victory_reward_value)).setText("+" + activity.getWinBonus());
	}

	private void updateEarnButton() {
		if (activity.isAdReady()) {
			earnPointsButton.setEnabled(true);
			earnPointsButton.setAlpha(1f);
		} else {
			// Half opacity marks the disabled state, the same value EarnPointsClickListener sets.
			earnPointsButton.setEnabled(false);
			earnPointsButton.setAlpha(0.5f);
		}
	}

	private void updateCoinsText() {
		// Writes into the activity's magicWandCountText view, not into a view of this dialog.
		activity.magicWandCountText.setText("" + MagicWandHelper.getMagicWandsInt());
	}

	public void refresh() {
		updateCoinsText();
	}

	@Override
	public void show() {
		boolean landscape = getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
		Display display = getWindow().getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		// In landscape the height is the screen height less 40 dp; for example, a 1080 px tall
		// screen where dpToPx(40) gives 80 px yields 1000 px. Portrait uses MATCH_PARENT.
		int height = landscape ? size.y - Density.dpToPx(40) : LayoutParams.MATCH_PARENT;
		super.showWithHeight(height);
	}
}
