/*
 * Shows a full-screen toast with a guide message after a delay and moves it with a value animator.
 * showDelayed posts a task that builds and shows it. show() attaches the inflated view and starts
 * a 0-to-1 animator whose update listener receives the travel distance. cancel() stops that
 * animator before hiding the toast.
 */
package com.dorradex.rating;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;
import android.widget.Toast;

import ixlezo.unblockwebsites.antiblokir.R;

/**
 * Create and show a rating toast
 */
public final class RatingGuideToast extends Toast {
    /**
     * Kept so a second show() or a cancel() can stop the running animation.
     */
    ValueAnimator animator;
    Interpolator interpolator = new AccelerateDecelerateInterpolator();
    private final View view;
    private final TextView textView;
    final ViewGroup translationLayout;
    private final Context context;

    @SuppressLint("InflateParams")
    private RatingGuideToast(Context context, String text) {
        super(context);
        this.context = context;
        // Inflated with no parent because a toast view has no container; FILL gravity stretches
        // the toast across the screen.
        view = LayoutInflater.from(context).inflate(R.layout.rating_guide_toast, null);
        translationLayout = (ViewGroup) view.findViewById(R.id.translation_layout);
        textView = (TextView) view.findViewById(R.id.rating_text);
        textView.setText(text);
        setGravity(Gravity.FILL, 0, 0);
        setDuration(LENGTH_LONG);
    }

    /**
     * Package-level entry to the private constructor.
     */
    RatingGuideToast(Context context, String text, byte unused) {
        this(context, text);
    }

    public static void showDelayed(final Context context, final String text, final int delay) {
        if (context != null) {
            // A null context is ignored. The no-argument Handler uses the calling thread's Looper,
            // and delay is in milliseconds.
            new Handler().postDelayed(new ShowToastTask(context, text), delay);
        }
    }

    @Override
    public final void cancel() {
        if (animator != null) {
            animator.cancel();
        }
        animator = null;
        super.cancel();
    }

    @Override
    public final void show() {
        // The view is set on each show, before super.show() displays it.
        super.setView(view);
        super.show();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        @SuppressWarnings("deprecation") int halfHeight = wm.getDefaultDisplay().getHeight() / 2;
        @SuppressWarnings("deprecation") int quarterHeight = wm.getDefaultDisplay().getHeight() / 4;
        @SuppressWarnings("deprecation") int nav = wm.getDefaultDisplay().getHeight() / 4;
        // nav equals quarterHeight, so the distance is half the display height; for example, 1600
        // px gives 800 + 400 - 400 = 800.
        int distance = halfHeight + quarterHeight - nav;
        if ((animator != null) && animator.isRunning()) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0F, 1F);
        animator.addUpdateListener(new ToastUpdateListener(this, distance));
        animator.addListener(new ToastAnimatorListener(this));
        animator.setDuration(1500);
        // One repeat with RESTART plays the 1500 ms pass twice, 3000 ms in all.
        animator.setRepeatCount(1);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }
}
