/*
 * A Runnable that makes the dialog's click point visible, reaching the dialog through the
 * StarAnimationTask it holds.
 */
package com.dorradex.rating;

import android.view.View;

final class TitlePostTask implements Runnable {
    /**
     * The field is package-visible, and the task's dialog field is read only when run() runs.
     */
    final StarAnimationTask task;

    TitlePostTask(StarAnimationTask task) {
        this.task = task;
    }

    /**
     * The click point starts invisible and shows once its animation runs.
     */
    @Override
    public final void run() {
        task.dialog.clickPoint.setVisibility(View.VISIBLE);
    }
}
