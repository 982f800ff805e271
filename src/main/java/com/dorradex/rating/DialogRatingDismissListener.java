/*
 * A dismiss callback that closes the rating dialog it was built with.
 */
package com.dorradex.rating;

final class DialogRatingDismissListener implements OnRatingDismissListener {
    private final RatingDialog dialog;

    DialogRatingDismissListener(RatingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onDismiss() {
        dialog.dismiss();
    }
}
