/*
 * Callback that receives the chosen star count, which starts at 1.
 */
package com.dorradex.rating;

interface OnRatingListener {
    void onRating(int rating);
}
