/*
 * Performs one magic-wand move when run. It reuses the drag session's pick-up and drop, so the
 * move takes the normal drop path, then spends a wand and starts the game timer.
 */
package com.weltavio.game.solitaire;

import com.weltavio.game.solitaire.cache.MagicWandHelper;
import com.weltavio.game.solitaire.cards.CardRef;

class MagicWandMoveRunnable implements Runnable {
	final GameActivity activity;
	final CardRef move;

	MagicWandMoveRunnable(GameActivity activity_, CardRef move_) {
		activity = activity_;
		move = move_;
	}

	@Override
	public void run() {
		// The drag is cleared before the card is picked up, so the move takes this card to this
		// pile: a face-down card alone, turned face up, a face-up one with the cards on it.
		Game.drag.clear();
		if (!move.getCard().isFaceUp()) {
			move.getCard().turnFaceUp();
			Game.drag.startSingle(move.getCard(), 0, 0);
		} else {
			Game.drag.startStack(move.getCard(), 0, 0);
		}
		Game.drag.drop(move.getPile());
		activity.clearSelection();
		// One wand is used, then the displayed count is refreshed.
		MagicWandHelper.useMagicWand();
		// Runs after useMagicWand, so the shown count includes the wand just spent.
		activity.updateMagicWandCount();
		Game.timer.start();
	}
}
