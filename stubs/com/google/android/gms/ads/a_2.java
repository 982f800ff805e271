// Stand-in for the Mobile Ads SDK, which can't be had here: the static a(Context, String) starts
// it with the app id; an instance is an ad listener whose a() is told that the ad loaded.
package com.google.android.gms.ads;

import android.content.Context;

public class a_2 {
    public static String appId;

    public static void a(Context context, String appId) {
        a_2.appId = appId;
    }

    public void a() {
    }
}
