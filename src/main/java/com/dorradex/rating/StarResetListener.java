/*
 * A spring listener that resizes one star view on every step of its spring.
 */
package com.dorradex.rating;

import android.view.View;

/**
 * Scales an emptied star with its spring's value.
 */
final class StarResetListener extends SpringAnimationListener {
    private final View starView;

    StarResetListener(View starView) {
        this.starView = starView;
    }

    @Override
    public final void onUpdate(SpringAnimation spring) {
        // The spring's position is the scale, so 1 is the view's own size; both axes get the same
        // value.
        float scale = (float) spring.getCurrentValue();
        starView.setScaleX(scale);
        starView.setScaleY(scale);
    }
}
