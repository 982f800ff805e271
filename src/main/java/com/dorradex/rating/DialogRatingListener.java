/*
 * Takes the finished star count and acts on the dialog it holds, either leaving for the store or
 * writing mail.
 */
package com.dorradex.rating;

/**
 * 4 or 5 stars open the Play Store and close the dialog; 1 to 3 open the feedback mail.
 */
final class DialogRatingListener implements OnRatingListener {
    private final RatingDialog dialog;

    DialogRatingListener(RatingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onRating(int rating) {
        // The split is at 4: a 3 goes to the mail, a 4 to the store.
        if (rating >= 4) {
            RatingDialog.openPlayStore(dialog, dialog.context);
            // Closing goes through the config's dismiss listener, so whatever listener the config
            // holds decides what closing means.
            dialog.config.onDismissListener.onDismiss();
        } else {
            RatingDialog.sendFeedbackMail(dialog);
        }
    }
}
