/*
 * Plain holder for an index range together with a key and value string.
 */
package com.weltavio.game.solitaire.cache;

class GameSlot {
    int startIndex;
    int limitIndex;

    String value;
    String key;
}
