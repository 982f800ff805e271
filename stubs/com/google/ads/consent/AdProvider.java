// Stand-in for the Google consent SDK's AdProvider, which can't be had here: b() its name, c() the
// address of its privacy policy.
package com.google.ads.consent;

public final class AdProvider {
    private final String name;
    private final String privacyPolicyUrl;

    AdProvider(String name, String privacyPolicyUrl) {
        this.name = name;
        this.privacyPolicyUrl = privacyPolicyUrl;
    }

    public String b() {
        return name;
    }

    public String c() {
        return privacyPolicyUrl;
    }
}
