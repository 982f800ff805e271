/*
 * Ends the click-point hint animation at its next repeat once the dialog's click point is off
 * screen, so the loop stops by itself after a rating or a dismiss.
 */
package com.dorradex.rating;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class ClickPointAnimatorListener extends AnimatorListenerAdapter {
    private final RatingDialog dialog;

    ClickPointAnimatorListener(RatingDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * The hint ends once the click point is no longer shown: hidden by a rating, or the dialog
     * gone.
     */
    @Override
    public final void onAnimationRepeat(Animator animation) {
        if (!dialog.clickPoint.isShown()) {
            // end() jumps to the final values and fires onAnimationEnd, so there are no more
            // repeats.
            animation.end();
        }
    }
}
