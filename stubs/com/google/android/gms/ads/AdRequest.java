// Stand-in for the Mobile Ads SDK's ad request, which can't be had here: the extras it carries
// (npa = "1" asks for non-personalised ads).
package com.google.android.gms.ads;

import android.os.Bundle;

public final class AdRequest {
    public final Bundle extras;

    public AdRequest(Bundle extras) {
        this.extras = extras;
    }
}
