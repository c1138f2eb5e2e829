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
		if (!game.getCard().isFaceUp()) {
			game.getCard().turnFaceUp();
		}
		// Stats are reset before the first move is recorded, so the record starts with this card
		// and pile.
		Game.stats.reset();
		Game.stats.recordMove(game.getCard(), game.getCard().getRow(), game.getCard().getColumn());
		Game.stats.recordPile(game.getPile());
		activity.clearSelection();
		// One wand is used, then the displayed count is refreshed.
		MagicWandHelper.useMagicWand();
		activity.updateMagicWandCount();
		Game.timer.start();
	}
}
