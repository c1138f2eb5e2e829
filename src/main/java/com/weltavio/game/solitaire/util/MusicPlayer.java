/*
 * Builds a short looping tune into a static AudioTrack the first time music should play, then
 * pauses and resumes that same track. resume checks the sound setting on every call, so with sound
 * off it pauses instead. pause before any resume does nothing.
 */
package com.weltavio.game.solitaire.util;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.weltavio.game.solitaire.Game;
import com.weltavio.game.solitaire.GameActivity;

/**
 * Background music while sound is on: a plain placeholder track, four soft notes generated here
 * and looped.
 */
public class MusicPlayer {
    private static final int RATE = 22050;
    private static final double[] notes = new double[]{523.25, 659.25, 783.99, 659.25};

    private AudioTrack track;

    public MusicPlayer(GameActivity activity) {
    }

    private AudioTrack makeTrack() {
        // Each note lasts 0.4 s: 22050 * 2 / 5 = 8820 frames.
        int noteFrames = RATE * 2 / 5;
        // Each 16-bit mono frame takes two bytes: 4 notes * 8820 * 2 = 70560 bytes.
        byte[] pcm = new byte[notes.length * noteFrames * 2];
        for (int n = 0; n < notes.length; n++) {
            for (int i = 0; i < noteFrames; i++) {
                // Each note fades out, so the loop has no clicks between notes.
                double fade = 1.0 - (double) i / noteFrames;
                // An amplitude of 3000, out of the 32767 a short can hold, keeps the tune quiet.
                short sample = (short) (Math.sin(2 * Math.PI * notes[n] * i / RATE) * 3000 * fade);
                int at = (n * noteFrames + i) * 2;
                // The low byte comes first, as 16-bit PCM in a byte array expects (little-endian).
                pcm[at] = (byte) sample;
                pcm[at + 1] = (byte) (sample >> 8);
            }
        }
        AudioTrack audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, RATE, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, pcm.length, AudioTrack.MODE_STATIC);
        // In static mode the whole buffer is written before play is called.
        audioTrack.write(pcm, 0, pcm.length);
        // Loop points are counted in frames, not bytes, and a loop count of -1 repeats without
        // end.
        audioTrack.setLoopPoints(0, notes.length * noteFrames, -1);
        return audioTrack;
    }

    public void pause() {
        if (track != null) {
            track.pause();
        }
    }

    /**
     * Plays when sound is on, otherwise pauses.
     */
    public void resume() {
        if (!Game.settings.isSoundEnabled()) {
            pause();
            return;
        }
        if (track == null) {
            track = makeTrack();
        }
        track.play();
    }
}
