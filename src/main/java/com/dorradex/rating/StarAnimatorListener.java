/*
 * Spring listener for one star. Only when its 0-based index is below the chosen position does it
 * scale the star with the spring and swap in the filled drawable when the spring ends.
 */
package com.dorradex.rating;

import android.widget.ImageView;

import ixlezo.unblockwebsites.antiblokir.R;

final class StarAnimatorListener extends SpringAnimationListener {

    private int position;
    private int selectedPosition;
    private ImageView starView;

    StarAnimatorListener(int position, int selectedPosition, ImageView starView) {
        this.position = position;
        this.selectedPosition = selectedPosition;
        this.starView = starView;
    }

    @Override
    public final void onUpdate(SpringAnimation spring) {
        // With a selected position of 3, stars 0 to 2 grow and fill, while stars 3 and 4 stay as
        // they are.
        if (position < selectedPosition) {
            float scale = (float) spring.getCurrentValue();
            starView.setScaleX(scale);
            starView.setScaleY(scale);
        }
    }

    @Override
    public final void onEnd(SpringAnimation spring) {
        if (position < selectedPosition) {
            starView.setImageResource(R.drawable.ic_rating_star);
        }
    }
}
