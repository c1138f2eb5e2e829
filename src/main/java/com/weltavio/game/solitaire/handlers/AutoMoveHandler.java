/*
 * Drives auto-play from repeated empty messages: each message checks the animator and hint state,
 * makes at most one move, and re-posts to Game.autoMover.handler.
 */
package com.weltavio.game.solitaire.handlers;

import android.os.Handler;
import android.os.Message;

import com.weltavio.game.solitaire.Game;
import com.weltavio.game.solitaire.cards.Card;
import com.weltavio.game.solitaire.cards.CardRef;
import com.weltavio.game.solitaire.cards.Pile;
import com.weltavio.game.solitaire.sound.Sound;

import java.util.ArrayList;

/**
 * Automatic play in two phases. Phase 1 moves stacks found by findTableauMove. Phase 2 moves single
 * cards found by findWasteMove. When both run dry, movesDone hands control to the auto solver.
 */
public class AutoMoveHandler extends Handler {
	private boolean movesDone = false;
	private int phase = 1;
	private int delay;

	public AutoMoveHandler() {
	}

	/**
	 * Restarts the loop state. The constructor leaves delay at 0, so without this call the first
	 * re-posts would use a 0 ms wait.
	 */
	public void reset() {
		phase = 1;
		movesDone = false;
		delay = 140;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Phase 1 acts only once the animator is idle. Phase 2 and the finishing step run even
		// while cards are still animating.
		if (!Game.animator.isRunning() || phase != 1) {
			if (movesDone) {
				if (!Game.animator.isRunning()) {
					Game.autoMover.dismissHint();
					Game.autoSolver.step();
				} else {
					Game.autoMover.handler.sendEmptyMessageDelayed(0, delay);
				}
			} else {
				// Returning without a re-post ends the loop once the auto mover's hint is no
				// longer showing.
				if (!Game.autoMover.isHintShowing())
					return;

				Game.sounds.play(Sound.CARD_UP);
				final CardRef move;
				if (phase == 1) {
					move = Game.table.findTableauMove();
				} else {
					move = Game.table.findWasteMove();
				}
				if (move == null) {
					if (phase == 1) {
						phase = 2;
						Game.autoMover.handler.sendEmptyMessageDelayed(0, 0);
					} else {
						movesDone = true;
						Game.autoMover.handler.sendEmptyMessageDelayed(0,
								140);
					}
				} else {
					if (phase == 1) {
						ArrayList<Card> cards = new ArrayList<Card>();
						Pile srcPile = move.getCard().getPile();
						// Collects the found card and every card above it, in pile order, so the
						// whole stack moves together.
						for (int i = srcPile.indexOf(move.getCard()); i < srcPile
								.size(); i++) {
							cards.add(move.getCard().getPile().get(i));
						}
						Game.moveStack(cards, move.getPile());
					} else {
						Card card = move.getCard();
						Pile pile = move.getPile();
						Game.scores.addScore(card, pile);
						card.removeFromPile();
						pile.addCard(card, false);
						card.view.bringToFront();
						card.moveTo(pile.getX(), pile.getY());
					}

					// Each move shortens the next wait by 5 ms, limited through Game.clamp with
					// 50, so a run speeds up from its starting 140 ms.
					delay = Game.clamp(delay - 5, 50);
					Game.autoMover.handler.sendEmptyMessageDelayed(0, delay);
				}
			}
		} else {
			Game.autoMover.handler.sendEmptyMessageDelayed(0, delay);
		}
	}
}
