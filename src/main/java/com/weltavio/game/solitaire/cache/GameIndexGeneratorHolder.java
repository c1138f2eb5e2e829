/*
 * Keeps the one shared GameIndexGenerator, built when INSTANCE is first accessed.
 */
package com.weltavio.game.solitaire.cache;

class GameIndexGeneratorHolder {
    static final GameIndexGenerator INSTANCE = new GameIndexGenerator();
}
