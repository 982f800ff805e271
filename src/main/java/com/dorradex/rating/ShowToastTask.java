/*
 * A Runnable that builds and shows a guide toast with fixed text when run, so showing it can be
 * posted for later.
 */
package com.dorradex.rating;

import android.content.Context;

final class ShowToastTask implements Runnable {
    private final Context context;
    private final String text;

    ShowToastTask(Context context, String text) {
        this.context = context;
        this.text = text;
    }

    @Override
    public final void run() {
        // A new toast is built on every run, so running it twice shows two.
        new RatingGuideToast(context, text, (byte) 0).show();
    }
}
