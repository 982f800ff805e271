/*
 * Runs when the dialog's delay elapses: it starts the repeating click hint, then posts
 * TitlePostTask on the title view.
 */
package com.dorradex.rating;

import ixlezo.unblockwebsites.antiblokir.R;

final class StarAnimationTask implements Runnable {
    final RatingDialog dialog;

    StarAnimationTask(RatingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        RatingDialog.animateClickPoint(dialog);
        dialog.findViewById(R.id.dialog_rating_title).post(new TitlePostTask(this));
    }
}
