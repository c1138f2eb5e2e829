/*
 * Immutable value: the draw count, repeat count, strict flag and slot index are fixed by the
 * constructor and never change.
 */
package com.weltavio.game.solitaire;

/**
 * One saved game slot waiting in NativeSolver.pendingGames for a GameCreatorTask to fill it.
 */
final class GameRequest {
	final int drawCount;
	final int repeatCount;
	final boolean strict;
	final int index;

	GameRequest(int drawCount, int repeatCount, boolean strict, int index) {
		this.drawCount = drawCount;
		this.repeatCount = repeatCount;
		this.strict = strict;
		this.index = index;
	}
}
