// Stand-in for the Play services task, which can't be had here: a(listener) tells the listener on
// the main thread once the task is complete; b() is whether it succeeded.
package com.google.android.gms.c;

import android.os.Handler;
import android.os.Looper;

public final class Task {
    private final boolean successful;

    public Task(boolean successful) {
        this.successful = successful;
    }

    public Task a(b_2 listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.a(this));
        return this;
    }

    public boolean b() {
        return successful;
    }
}
