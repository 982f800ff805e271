/*
 * Copies the scale and translation values of a multi-property ValueAnimator onto the dialog's
 * click point on every frame.
 */
package com.dorradex.rating;

import android.animation.ValueAnimator;

final class ClickPointUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final RatingDialog dialog;

    ClickPointUpdateListener(RatingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // Each name must match a float holder of the animator; an unknown name gives null and the
        // unboxing cast throws.
        float scale = (Float) animation.getAnimatedValue("scale");
        dialog.clickPoint.setTranslationX((Float) animation.getAnimatedValue("translationX"));
        dialog.clickPoint.setTranslationY((Float) animation.getAnimatedValue("translationY"));
        // One scale drives both axes, so the point grows evenly.
        dialog.clickPoint.setScaleX(scale);
        dialog.clickPoint.setScaleY(scale);
    }
}
