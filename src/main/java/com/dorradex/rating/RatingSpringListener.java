/*
 * A spring listener that stores the star count it stands at and acts only when its spring settles.
 */
package com.dorradex.rating;

/**
 * The last spring of the rating chain: once it rests, the stars are done and the rating is handed
 * on.
 */
final class RatingSpringListener extends SpringAnimationListener {
    private final RatingDialog dialog;
    /**
     * The 1-based star count, passed on unchanged as the rating.
     */
    private final int position;

    RatingSpringListener(RatingDialog dialog, int position) {
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public final void onEnd(SpringAnimation spring) {
        // This runs from onSpringAtRest, so it fires when rebound reports the spring at rest and
        // not on every step.
        dialog.config.onRateListener.onRating(position);
    }
}
