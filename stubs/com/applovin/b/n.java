// Stand-in for the AppLovin SDK, which can't be had here: its start only, b(Context). No ad
// network is reached.
package com.applovin.b;

import android.content.Context;

public final class n {
    public static boolean started;

    public static void b(Context context) {
        started = true;
    }
}
