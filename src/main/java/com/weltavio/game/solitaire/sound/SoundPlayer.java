/*
 * Plays short ToneGenerator tones for game events. Every call checks
 * Game.settings.isSoundEnabled() when it runs, so a change to the setting applies to the next
 * sound without rebuilding the player. One generator, created with the player on the music stream
 * at volume 60 out of ToneGenerator's 100, serves every sound.
 */
package com.weltavio.game.solitaire.sound;

import android.media.AudioManager;
import android.media.ToneGenerator;

import com.weltavio.game.solitaire.Game;
import com.weltavio.game.solitaire.GameActivity;

/**
 * Plays the game's sounds while sound is on in the settings.
 */
public class SoundPlayer {
    private final ToneGenerator tones = new ToneGenerator(AudioManager.STREAM_MUSIC, 60);

    public SoundPlayer(GameActivity activity) {
    }

    public void play(Sound sound) {
        if (Game.settings.isSoundEnabled()) {
            tones.startTone(sound.tone, sound.durationMs);
        }
    }

    /**
     * The victory icon's pop.
     */
    public void playEffect() {
        // A fixed 300 ms confirm tone that has no Sound constant, under the same sound check as
        // play.
        if (Game.settings.isSoundEnabled()) {
            tones.startTone(ToneGenerator.TONE_CDMA_CONFIRM, 300);
        }
    }

    /**
     * Applies the sound setting after it changed: the background music follows it.
     */
    public void apply(GameActivity activity) {
        Game.music.resume();
    }
}
