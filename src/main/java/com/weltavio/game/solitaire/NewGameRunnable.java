package com.weltavio.game.solitaire;

import com.weltavio.game.solitaire.cache.MagicWandHelper;
import com.weltavio.game.solitaire.cards.CardRef;

class NewGameRunnable implements Runnable {
	final GameActivity activity;
	final CardRef game;

	NewGameRunnable(GameActivity activity_, CardRef game_) {
		activity = activity_;
		game = game_;
	}

	@Override
	public void run() {
		// The drag is cleared before the card is picked up, so the move takes this card to this
		// pile: a face-down card alone, turned face up, a face-up one with the cards on it.
		Game.drag.clear();
		if (!game.getCard().isFaceUp()) {
			game.getCard().turnFaceUp();
			Game.drag.startSingle(game.getCard(), 0, 0);
		} else {
			Game.drag.startStack(game.getCard(), 0, 0);
		}
		Game.drag.drop(game.getPile());
		activity.clearSelection();
		// One wand is used, then the displayed count is refreshed.
		MagicWandHelper.useMagicWand();
		activity.updateMagicWandCount();
		Game.timer.start();
	}
}
