/*
 * A click listener on one star view that starts the dialog's rating animation for that star.
 */
package com.dorradex.rating;

import android.view.View;

final class StarClickListener implements View.OnClickListener {
    private final RatingDialog dialog;
    private final View star;

    StarClickListener(RatingDialog dialog, View star) {
        this.dialog = dialog;
        this.star = star;
    }

    /**
     * The rating is the star's 1-based position in the row.
     */
    @Override
    public final void onClick(View v) {
        // The index is read at click time, so the third child gives rating 3; a view that is not
        // in starsLayout gives -1 and so rating 0.
        RatingDialog.animateRating(dialog, dialog.starsLayout.indexOfChild(star) + 1);
    }
}
