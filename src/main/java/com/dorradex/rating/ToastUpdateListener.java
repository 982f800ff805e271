/*
 * Moves the toast's translation layout up on every animation frame.
 */
package com.dorradex.rating;

import android.animation.ValueAnimator;

/**
 * Slides the toast's text up by the animated part of the distance.
 */
final class ToastUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final RatingGuideToast toast;
    private final int distance;

    ToastUpdateListener(RatingGuideToast toast, int distance) {
        this.toast = toast;
        this.distance = distance;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The toast's own interpolator reshapes the linear fraction: for example, if 0.5 maps to
        // 0.8 and distance is 100 px, the text sits 80 px up.
        float fraction = toast.interpolator.getInterpolation(animation.getAnimatedFraction());
        // A negative Y moves up; at fraction 1 the text is the full distance above where it
        // started.
        toast.translationLayout.setTranslationY(-fraction * distance);
    }
}
