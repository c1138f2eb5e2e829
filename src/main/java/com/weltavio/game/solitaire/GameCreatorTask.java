/*
 * Background job that takes one queued request from NativeSolver, asks the native generator for a
 * winnable deal up to ten times, and stores the result in the request's saved-game slot. On
 * success it notifies the pendingGames monitor so a thread waiting in getWinnableGame wakes; on
 * failure it sets the slot empty.
 */
package com.weltavio.game.solitaire;

import android.util.Log;

import com.weltavio.game.solitaire.util.RegionUtils;

final class GameCreatorTask implements Runnable {

	@Override
	public void run() {
		// The native library is not loaded in region 2, so the generator is never called there.
		if (RegionUtils.getRegion() == 2) {
			return;
		}
		GameRequest request = null;
		synchronized(NativeSolver.pendingGames) {
			if (NativeSolver.pendingGames.size() == 0) {
				return;
			}
			request = (GameRequest) NativeSolver.pendingGames.remove(0);
		}
		String ret = null;
		for (int i = 0 ; i < 10 ; i++) {
			if (ret != null || NativeSolver.stopRequested) {
				break;
			}
			Log.e("EEEE", "createGame " + (i + 1) + " , drawCount:" + request.drawCount + ", repeate:" + request.repeatCount + ", idx:" + request.index);
			ret = NativeSolver.createWinnableGame((int)((System.currentTimeMillis() / 1000L) + NativeSolver.random.nextInt(10000)), 10, request.drawCount, request.strict);
			Log.e("EEEE", "create game ret:" + ret);
			if (ret != null) {
				boolean ok = true;
				if (request.repeatCount > 0) {
					int ai = 0;
					int count = 0;
					// Counts non-overlapping "NEW" markers; with repeatCount 3, an answer
					// containing three or more is rejected and another attempt is made.
					while ((ai = ret.indexOf("NEW", ai)) >= 0) {
						ai += 3;
						++count;
					}
					if (count >= request.repeatCount) {
						Log.e("EEEE", "wrong game answer");
						ok = false;
						ret = null;
					}
				}
				if (!ok) {
					continue;
				}
				synchronized(NativeSolver.pendingGames) {
					String prefKey = "savedWinnableGame_" + request.drawCount + "_" + request.repeatCount + "_" + request.index;
					Log.e("EEEE", "succ createGame, drawCount:" + request.drawCount + ", repeate:" + request.repeatCount + ", idx:" + request.index);
					Game.settings.putString(prefKey, ret);
					NativeSolver.pendingGames.notify();
					break;
				}
			}
		}

		if (ret == null) {
			synchronized(NativeSolver.pendingGames) {
				String prefKey = "savedWinnableGame_" + request.drawCount + "_" + request.repeatCount + "_" + request.index;
				Log.e("EEEE", "failed createGame, drawCount:" + request.drawCount + ", repeate:" + request.repeatCount + ", idx:" + request.index);
				// An empty value counts as a free slot, so the next getSavedGame scan queues it
				// again.
				Game.settings.putString(prefKey, "");
			}
		}
	}
}
