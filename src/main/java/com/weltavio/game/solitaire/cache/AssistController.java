/*
 * Keeps the hint and auto-complete flags and drives the auto-move handler. showHint restarts the
 * handler with message 0 and starts the game timer, and dismissHint stops it. startAutoComplete
 * plays a sound and fades in the button that hideAutoCompleteButton hides again.
 */
package com.weltavio.game.solitaire.cache;

import android.view.View;

import com.weltavio.game.solitaire.GameActivity;
import com.weltavio.game.solitaire.Game;
import com.weltavio.game.solitaire.handlers.AutoMoveHandler;
import com.weltavio.game.solitaire.sound.Sound;

public class AssistController {

    public AutoMoveHandler handler = new AutoMoveHandler();

    private GameActivity activity;
    private boolean hintVisible = false;
    private boolean autoCompleting = false;

    public AssistController(GameActivity activity) {
        this.activity = activity;
    }

    public void dismissHint() {
        handler.reset();
        hideAutoCompleteButton();
        hintVisible = false;
    }

    /**
     * The flag is set before the handler starts, so isHintShowing reports true from the handler's
     * first step.
     */
    public void showHint() {
        hintVisible = true;
        hideAutoCompleteButton();
        handler.reset();
        handler.sendEmptyMessage(0);
        Game.timer.start();
    }

    public boolean isHintShowing() {
        return hintVisible;
    }

    public boolean isAutoCompleting() { return autoCompleting; }

    /**
     * Only shows the button; offerAutoComplete checks isAutoCompleting first, so the sound plays
     * once per run.
     */
    public void startAutoComplete() {
        autoCompleting = true;
        Game.sounds.play(Sound.SHOW_AUTOCOMPLETE);
        Game.animator.fadeInButton();
    }

    /**
     * Clears the auto-complete flag and hides the auto-complete
     * button; it leaves the hint flag as it is.
     */
    public void hideAutoCompleteButton() {
        autoCompleting = false;
        if (activity.autoCompleteButton.getVisibility() == View.VISIBLE) {
            activity.autoCompleteButton.setVisibility(View.GONE);
        }
    }
}
