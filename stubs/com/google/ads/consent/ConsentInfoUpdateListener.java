// Stand-in for the Google consent SDK's update listener, which can't be had here: a(status) on an
// answer, a(reason) on a failure.
package com.google.ads.consent;

public interface ConsentInfoUpdateListener {
    void a(ConsentStatus consentStatus);

    void a(String reason);
}
