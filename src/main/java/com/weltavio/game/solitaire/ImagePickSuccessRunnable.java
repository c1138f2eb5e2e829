/*
 * Posted by ImagePickRewardTask after the new card back is saved, so Card.loadBackBitmap reloads
 * the card-back bitmap.
 */
package com.weltavio.game.solitaire;

import com.weltavio.game.solitaire.cards.Card;

class ImagePickSuccessRunnable implements Runnable {
    final ImagePickRewardTask task;

    ImagePickSuccessRunnable(ImagePickRewardTask task) {
        this.task = task;
    }

    public void run() {
        Card.loadBackBitmap();
    }
}
