/*
 * Lists the game's sounds, each pairing a ToneGenerator tone constant with a play length in
 * milliseconds. SoundPlayer.play reads both fields to start the tone.
 */
package com.weltavio.game.solitaire.sound;

import android.media.ToneGenerator;

/**
 * The game's sounds, each a short generated tone of its own.
 */
public enum Sound {
    CARD_SET(ToneGenerator.TONE_PROP_BEEP, 60),
    CARD_UP(ToneGenerator.TONE_PROP_BEEP2, 120),
    CARD_SHUFFLE(ToneGenerator.TONE_PROP_ACK, 300),
    DEAL_CARDS(ToneGenerator.TONE_CDMA_ALERT_INCALL_LITE, 250),
    SHOW_AUTOCOMPLETE(ToneGenerator.TONE_PROP_PROMPT, 200),
    HINT(ToneGenerator.TONE_DTMF_9, 100),
    ERROR(ToneGenerator.TONE_PROP_NACK, 200);

    /**
     * Package-private, so only code in the sound package can read the tone and its length.
     */
    final int tone;
    final int durationMs;

    Sound(int tone, int durationMs) {
        this.tone = tone;
        this.durationMs = durationMs;
    }
}
