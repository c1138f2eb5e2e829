/*
 * Supplies solitaire deals from precomputed StringTable data, plus five saved preference slots for
 * each draw-count and repeat setting, which a three-thread pool refills by running
 * GameCreatorTask. getSavedGame marks a slot "creating", queues a GameRequest and submits the
 * task; the task writes the deal back and notifies pendingGames, which also serves as the lock for
 * slot reads and writes. Card text is two characters: rank, then suit.
 */
package com.weltavio.game.solitaire;

import android.util.Log;

import com.weltavio.game.solitaire.cache.StringTable;
import com.weltavio.game.solitaire.util.RegionUtils;

import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NativeSolver {
	static boolean stopRequested = false;
	static ExecutorService executor = null;
	static ArrayList pendingGames = null;
	static Random random = null;
	static Runnable createTask = null;

	static {
		// GameCreatorTask skips region 2 too, so the generator is not called there.
		if (RegionUtils.getRegion() != 2) {
			System.loadLibrary("game");
		}
		stopRequested = false;
		executor = Executors.newFixedThreadPool(3);
		pendingGames = new ArrayList();
		random = new Random();
		createTask = new GameCreatorTask();
	}

	public static int cardIndex(String card) {
		int suit = suitIndex(card.charAt(1));
		int rank = rankValue(card.charAt(0));
		// Clubs map to 0-12, hearts to 13-25, spades to 26-38 and diamonds to 39-51; for "QH",
		// (2-1)*13 + 12 - 1 = 24.
		return (suit - 1) * 13 + rank - 1;
	}

	public static String getPrecomputedGame(int gameNumber, int drawCount, int repeat){
		// Any exception, such as an out-of-range gameNumber, is printed and null is returned.
		try {
			if (repeat == 0) {
				return StringTable.getGameAt(gameNumber, drawCount);
			}
			else {
				String[] entries;
				if (drawCount == 3) {
					entries = StringTable.encodedStrings;
				} else {
					entries = StringTable.entries;
				}
				return StringTable.decodeString(entries[gameNumber]);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String getWinnableGame(int limit, int drawCount, int repeat, boolean useAccurateSolver) {
		String ret = null;
		if (repeat == 0) {
			ret = StringTable.randomWinnableGame(drawCount, false);
			if (ret != null) {
				return ret;
			}
		} else {
			String[] entries;
			if (drawCount == 3) {
				entries = StringTable.encodedStrings;
			} else {
				entries = StringTable.entries;
			}
			Random random = new Random();
			int entry = random.nextInt(entries.length);

			return StringTable.decodeString(entries[entry]);
		}

		// Reached only when repeat is 0 and the table gave no deal. It tries a saved slot, then
		// the accurate table fallback; if that is also null and useAccurateSolver is false, it
		// waits for a creator task and then rescans the slots.
		synchronized (pendingGames) {
			ret = getSavedGame(drawCount, repeat, false, false);
			if (ret == null) {
				try {
					ret = StringTable.randomWinnableGame(drawCount, true);
					if (useAccurateSolver || ret != null) {
						return ret;
					}

					// Waits up to limit seconds and releases the lock while waiting; a limit of 0
					// waits until notified.
					pendingGames.wait(limit * 1000);
				} catch(Exception e) {
				}
				ret = getSavedGame(drawCount, repeat, false, false);
			}
			return ret;
		}
	}

	/**
	 * Scans slots 0-4 under the lock and returns the first slot holding a deal. For example, with
	 * forcePreload false and slots [deal, creating, empty, deal, deal], slot 0 is returned and
	 * queued again, slot 2 is queued, and the others are left alone.
	 */
	private static String getSavedGame(int drawCount, int repeat, boolean forceUseAccurateSolver, boolean forcePreload) {
		String ret = null;
		String prefKey = "savedWinnableGame_" + drawCount + "_" + repeat + "_";
		synchronized (pendingGames) {
			for (int i = 0 ; i < 5 ; i++) {
				String val = Game.settings.getString(prefKey + i);
				// Empty slots are refilled; a slot whose game is taken (not just preloaded) is refilled too
				boolean needsCreate = true;
				if (ret == null && val != null && val.length() > 0 && !val.equalsIgnoreCase("creating")) {
					Log.e("EEEE", "getSavedGame from idx:" + i);
					if (!forcePreload) {
						ret = val;
					} else {
						ret = val;
						needsCreate = false;
					}
				} else if (val != null && val.length() != 0) {
					needsCreate = false;
				}
				if (needsCreate) {
					// Marking the slot before queuing keeps later scans from queuing it twice
					// while the task runs.
					Game.settings.putString(prefKey + i, "creating");
					pendingGames.add(new GameRequest(drawCount, repeat, forceUseAccurateSolver, i));
					executor.execute(createTask);
				}
			}
		}
		return ret;
	}

	public static void requestStop() {
		// GameCreatorTask checks this only between attempts, so a native call that is already
		// running finishes.
		stopRequested = true;
	}

	public static void prepareGames(int drawCount, int repeat) {
		stopRequested = false;
		// Resets slots left "creating" for these four settings so later scans treat them as empty
		// and queue them; the preload scan below keeps any deal it finds in its slot.
		clearSavedGames(1, 0);
		clearSavedGames(3, 0);
		clearSavedGames(3, 3);
		clearSavedGames(1, 1);
		getSavedGame(drawCount, repeat, false, true);
	}

	private static int rankValue(char rank) {
		switch (rank) {
		case 'A':
			return 1;
		case '2':
			return 2;
		case '3':
			return 3;
		case '4':
			return 4;
		case '5':
			return 5;
		case '6':
			return 6;
		case '7':
			return 7;
		case '8':
			return 8;
		case '9':
			return 9;
		case 'T':
			return 10;
		case 'J':
			return 11;
		case 'Q':
			return 12;
		case 'K':
			return 13;
		default:
			return -1;
		}
	}

	public static void clearSavedGames(int drawCount, int repeat) {
		String prefKey = "savedWinnableGame_" + drawCount + "_" + repeat + "_";
		synchronized (pendingGames) {
			for (int i = 0 ; i < 5 ; i++) {
				// Only "creating" markers are cleared; stored deals stay.
				if ("creating".equalsIgnoreCase(Game.settings.getString(prefKey + i))) {
					Game.settings.putString(prefKey + i, "");
				}
			}
		}
	}

	private static int suitIndex(char suit) {
		switch (suit) {
		case 'C':
			return 1;
		case 'H':
			return 2;
		case 'S':
			return 3;
		case 'D':
			return 4;
		default:
			return -1;
		}
	}

	/**
	 * Callers treat null as no deal found.
	 */
	static native String createWinnableGame(int seed, int limit, int drawCount, boolean strict);

	public static native String solveGame(int timeLimitSec, int drawCount, byte[] waste, byte[] column0, byte[] column1, byte[] column2, byte[] column3, byte[] column4, byte[] column5, byte[] column6, byte[] deck, byte[] foundationHeart, byte[] foundationDiamond, byte[] foundationSpade, byte[] foundationClub);
}
