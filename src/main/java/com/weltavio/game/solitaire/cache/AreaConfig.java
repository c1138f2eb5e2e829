/*
 * Holds one difficulty area read from the remote game area config: the game index range it draws
 * from, the lifetime play-time ceiling that selects it, and its default play sequence string.
 */
package com.weltavio.game.solitaire.cache;

import android.util.Log;

class AreaConfig {
    final GameIndexGenerator owner;
    String name;
    int startIndex;
    int limitIndex;
    int maxLifetimePlayTime;
    String playSequence;

    AreaConfig(GameIndexGenerator gameRemoteCache, String name, int startIndex, int limitIndex, int maxLifetimePlayTime, String playSequence) {
        owner = gameRemoteCache;
        Log.d("s", "GameIndexGenerator Area " +name + " " + startIndex + " " + limitIndex + "  "+ maxLifetimePlayTime + " " + playSequence);
        this.name = name;
        this.startIndex = startIndex;
        this.limitIndex = limitIndex;
        this.maxLifetimePlayTime = maxLifetimePlayTime;
        this.playSequence = playSequence;
    }
}
