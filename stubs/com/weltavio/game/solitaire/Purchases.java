/*
 * Stand-in for the store's purchase records (the billing library's view of what the player has
 * bought). Nothing can be bought here, so every check answers unpaid.
 */
package com.weltavio.game.solitaire;

public class Purchases {
    private boolean purchased;

    public boolean isPurchased() {
        return purchased;
    }

    /**
     * For tests only: no app code calls this.
     */
    public void setPurchasedForTest(boolean purchased) {
        this.purchased = purchased;
    }
}
