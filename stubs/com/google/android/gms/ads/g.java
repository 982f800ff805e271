// Stand-in for the Mobile Ads SDK's interstitial ad, which can't be had here. No ad server is
// reached: a(request) loads at once on the main thread and then tells the listener; b() shows
// nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;

public final class g {
    private final Handler handler;
    private a_2 listener;
    private boolean loaded;

    public g(Context context) {
        handler = new Handler(context.getMainLooper());
    }

    /**
     * The ad unit id; with no ad server it selects nothing here.
     */
    public void a(String adUnitId) {
    }

    /**
     * Loads with no check that an ad unit id was set; the SDK throws IllegalStateException then.
     */
    public void a(AdRequest request) {
        handler.post(() -> {
            loaded = true;
            if (listener != null) {
                listener.a();
            }
        });
    }

    public void a(a_2 listener) {
        this.listener = listener;
    }

    public boolean a() {
        return loaded;
    }

    public void b() {
    }
}
