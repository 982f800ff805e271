// Stand-in for the Google consent SDK's ConsentInformation, which can't be had here. No consent
// server is reached, but the update fails, as the SDK's request does, when there is no network.
// The providers are the two ad networks this app uses, nothing is stored, so the status is
// UNKNOWN, and e() tells from the country of the context's locale whether the user is in the EEA
// or may be (no country).
package com.google.ads.consent;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ConsentInformation {
    private static final List<String> EEA_COUNTRIES = Arrays.asList("AT", "BE", "BG", "HR", "CY",
            "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE", "IT", "LV", "LT", "LU", "MT", "NL",
            "PL", "PT", "RO", "SK", "SI", "ES", "SE", "IS", "LI", "NO");
    private final Context context;
    private ConsentStatus status = ConsentStatus.UNKNOWN;

    private ConsentInformation(Context context) {
        this.context = context;
    }

    /**
     * Gives a new object on each call, whereas the SDK hands back one shared instance.
     */
    public static ConsentInformation a(Context context) {
        return new ConsentInformation(context);
    }

    /**
     * Answers on the main thread, as the SDK does once its request returns or fails.
     */
    @SuppressWarnings("deprecation")
    public void a(String[] publisherIds, ConsentInfoUpdateListener listener) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        boolean online = network != null && network.isConnected();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (online) {
                listener.a(status);
            } else {
                listener.a("No network");
            }
        });
    }

    public List<AdProvider> c() {
        return new ArrayList<>(Arrays.asList(
                new AdProvider("Google", "https://policies.google.com/technologies/partner-sites"),
                new AdProvider("AppLovin", "https://www.applovin.com/privacy/")));
    }

    /**
     * Decided here from the locale; the SDK takes this from its consent server's answer.
     */
    @SuppressWarnings("deprecation")
    public boolean e() {
        String country = context.getResources().getConfiguration().locale.getCountry();
        return country.isEmpty() || EEA_COUNTRIES.contains(country);
    }
}
