/*
 * Builds an ACTION_SENDTO intent with a bare "mailto:" URI, so only mail apps match it. The
 * subject is the title and the body is the typed text. It starts the intent through a chooser and
 * then dismisses the dialog.
 */
package com.weltavio.game.solitaire.ui.dialog;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Hands the feedback to an e-mail app, with the dialog title as the subject, then closes the
 * dialog.
 */
class FeedbackSendListener implements View.OnClickListener {
  final FeedbackDialog dialog;

  FeedbackSendListener(FeedbackDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
    intent.putExtra(Intent.EXTRA_SUBJECT, dialog.title);
    intent.putExtra(Intent.EXTRA_TEXT, dialog.getInputText());
    // The chooser copes with a device that has no e-mail app.
    dialog.activity.startActivity(Intent.createChooser(intent, dialog.title));
    dialog.dismiss();
  }
}
