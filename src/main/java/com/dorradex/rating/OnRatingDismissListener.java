/*
 * Callback for the rating dialog being closed; it takes no arguments.
 */
package com.dorradex.rating;

interface OnRatingDismissListener {
    void onDismiss();
}
