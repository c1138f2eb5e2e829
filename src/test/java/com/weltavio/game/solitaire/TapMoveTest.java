/*
 * Checks what a tap on a card does. An ace that could go either onto a black two or onto a
 * foundation goes to foundation 7. 5C goes onto 6H and its view settles at that pile's second
 * slot. 9C has no legal target, so a raw down/up touch starts a TranslateAnimation shake, leaves
 * the card on pile 0 and plays a NACK tone.
 */
package com.weltavio.game.solitaire;

import static org.junit.Assert.*;

import android.media.ToneGenerator;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;

import org.junit.Test;
import org.robolectric.shadows.ShadowToneGenerator;

public class TapMoveTest extends PlayTestBase {
    @Test
    public void tapSendsCardToBestTargetOrShakes() {
        start();
        clearTable();
        put(0, 0, "9C");
        put(3, 0, "AD");
        put(4, 0, "2S");
        put(5, 0, "5C");
        put(6, 0, "6H");
        layout();
        // The ace could go on the black two, but the foundation comes first.
        tap(c("AD").view);
        assertSame(c("AD"), pile(7).getTopCard());
        assertTrue(pile(3).isEmpty());
        tap(c("5C").view);
        assertSame(c("5C"), pile(6).getTopCard());
        // Index 1 is the slot just above 6H, so this checks that the view finished its move, to
        // within half a pixel.
        assertEquals(pile(6).getCardPosition(1).y, c("5C").view.getY(), 0.5f);

        View nine = c("9C").view;
        touch(nine, MotionEvent.ACTION_DOWN, centerX(nine), centerY(nine));
        touch(nine, MotionEvent.ACTION_UP, centerX(nine), centerY(nine));
        assertTrue(nine.getAnimation() instanceof TranslateAnimation);
        // After the idle, the shake is over and 9C is still the top card of pile 0.
        idle(1000);
        assertSame(c("9C"), pile(0).getTopCard());
        assertTrue(ShadowToneGenerator.getPlayedTones().stream().anyMatch(t -> t.type() == ToneGenerator.TONE_PROP_NACK));
    }
}
