/*
 * Cancels the guide toast when its animation ends, so the toast lasts as long as that animation.
 * Animator also calls onAnimationEnd after a cancel, so a cancelled animation closes the toast
 * too.
 */
package com.dorradex.rating;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class ToastAnimatorListener extends AnimatorListenerAdapter {
    private final RatingGuideToast toast;

    ToastAnimatorListener(RatingGuideToast toast) {
        this.toast = toast;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        toast.cancel();
    }
}
