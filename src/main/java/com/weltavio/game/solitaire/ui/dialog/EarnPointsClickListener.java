/*
 * Starts the rewarded video from the points dialog and greys the earn button out at half opacity
 * so it cannot be tapped again.
 */
package com.weltavio.game.solitaire.ui.dialog;

import android.view.View;

class EarnPointsClickListener implements View.OnClickListener
{
	final PointsDialog owner;

	EarnPointsClickListener(PointsDialog pointsDialog)
	{
		super();
		this.owner = pointsDialog;
	}

	@Override
	public void onClick(View view)
	{
		owner.activity.showVideoAd(true);
		owner.earnPointsButton.setEnabled(false);
		owner.earnPointsButton.setAlpha(0.5f);
	}
}
