// Stand-in for Firebase Remote Config, which can't be had here. No server is reached: d() fetches
// nothing new and succeeds, b() activates what was fetched.
package com.google.firebase.d;

import com.google.android.gms.c.Task;

public final class a_2 {
    private static a_2 instance;
    public boolean activated;

    public static a_2 a() {
        if (instance == null) {
            instance = new a_2();
        }
        return instance;
    }

    /**
     * The settings call before a fetch; this stand-in has no settings.
     */
    public void c() {
    }

    public Task d() {
        return new Task(true);
    }

    /**
     * Always true; the SDK gives false when nothing fetched is left to activate.
     */
    public boolean b() {
        activated = true;
        return true;
    }
}
