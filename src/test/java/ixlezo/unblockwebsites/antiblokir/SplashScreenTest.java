/*
 * Robolectric tests of the splash path: start-up of the ad and messaging parts, the consent answer
 * inside and outside the EEA, the offline case with its 6 s fallback, and the restart button.
 * start() builds the splash and runs the main looper once. startedActivity() takes the next
 * started activity from the application, so each start is seen once. Locale qualifiers bring up
 * the consent dialog, ShadowConnectivityManager removes the network, and ShadowProcess records the
 * kill.
 */
package ixlezo.unblockwebsites.antiblokir;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Process;
import android.widget.ListView;
import android.widget.TextView;

import com.applovin.b.n;
import com.google.android.gms.ads.a_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.time.Duration;

import ixlezo.unblockwebsites.antiblokir.ads.AdConfig;
import ixlezo.unblockwebsites.antiblokir.ads.AdSettings;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    private static SplashScreen start() {
        // idle() runs what was posted during create, so callbacks that arrive by posting have run
        // before any check.
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        shadowOf(getMainLooper()).idle();
        return splash;
    }

    private static String startedActivity() {
        // This reads from the application, so starts from the splash and from a service are both
        // seen; the intent is removed, so a later call sees only newer starts.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private static void goOffline() {
        Context app = RuntimeEnvironment.getApplication();
        // A null active network is read as offline by connectivity checks.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void outsideTheEeaOnlineTheLoadedInterstitialOpensMainActivityOnce() {
        // These static fields outlive a single test, so they are reset first to prove that this
        // start sets them.
        n.started = false;
        a_2.appId = null;
        com.google.firebase.d.a_2.a().activated = false;
        SplashScreen splash = start();

        assertTrue(n.started);
        // The app_id string resource is the value that must arrive.
        assertEquals(splash.getString(R.string.app_id), a_2.appId);
        assertTrue(com.google.firebase.d.a_2.a().activated);
        assertFalse(AdConfig.INSTANCE.isEuropeanUnionUser());
        assertEquals(MainActivity.class.getName(), startedActivity());
        assertTrue(splash.isFinishing());
        // the interstitial came first, so the 6 s timeout was cancelled
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6));
        // startedActivity() already took the first start, so null here means no second start came.
        assertNull(startedActivity());
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void inTheEeaAProviderRowStartsTheConnectionAsAnEuUser() {
        SplashScreen splash = start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The rows are found by android.R.id.list, the id that the consent dialog gives its list.
        ListView rows = dialog.findViewById(android.R.id.list);
        assertEquals(3, rows.getCount());
        assertEquals(splash.getString(R.string.select_to_learn), rows.getItemAtPosition(0).toString());

        // Row 0 gives no answer: the dialog stays and nothing is started.
        rows.performItemClick(null, 0, 0);
        shadowOf(getMainLooper()).idle();
        assertTrue(dialog.isShowing());
        assertNull(startedActivity());

        // Row 1 closes the dialog and marks the user as EU in both AdConfig and AdSettings before
        // the looper runs.
        rows.performItemClick(null, 1, 1);
        assertFalse(dialog.isShowing());
        assertTrue(AdConfig.INSTANCE.isEuropeanUnionUser());
        assertTrue(AdSettings.INSTANCE.isEuropeanUnionUser());
        // MainActivity appears only after idle(), so it is started from a posted task.
        shadowOf(getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), startedActivity());
    }

    @Test
    public void anEuRequestAsksForNonPersonalisedAds() {
        // An EU request carries npa "1"; a non-EU request has no npa key at all.
        assertEquals("1", AdConfig.INSTANCE.getAdRequest(true).extras.getString("npa"));
        assertFalse(AdConfig.INSTANCE.getAdRequest(false).extras.containsKey("npa"));
    }

    @Test
    public void offlineTheConsentUpdateFailsAndTheSplashAsksToReconnectAndOpensMainActivityAfterSixSeconds() {
        // Going offline before start makes the consent update that the splash runs fail.
        goOffline();
        SplashScreen splash = start();

        assertEquals(splash.getString(R.string.failedtryagainlater),
                ((TextView) splash.findViewById(R.id.ConnectionTextview)).getText().toString());
        assertEquals(splash.getString(R.string.pleaseReconnect),
                ((TextView) splash.findViewById(R.id.Restart)).getText().toString());
        // the consent update failed, so the connection started for an EU user
        assertTrue(AdConfig.INSTANCE.isEuropeanUnionUser());
        // Nothing opens at once; after 6 s of fake time, MainActivity opens anyway.
        assertNull(startedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(MainActivity.class.getName(), startedActivity());
    }

    @Test
    public void restartKillsTheProcessAndTheServiceInItsOwnProcessOpensTheSplashAgain() throws Exception {
        goOffline();
        SplashScreen splash = start();
        // Restart is the view that showed pleaseReconnect in the offline test.
        splash.findViewById(R.id.Restart).performClick();

        // ShadowProcess records the kill instead of ending the JVM, so the test can go on.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        Intent intent = shadowOf(splash).getNextStartedService();
        assertEquals(RestartAppService.class.getName(), intent.getComponent().getClassName());
        // The process name read from the manifest is the package plus ":restart", so the service
        // lives in a different process from the killed one.
        assertEquals(splash.getPackageName() + ":restart", splash.getPackageManager()
                .getServiceInfo(new ComponentName(splash, RestartAppService.class), 0).processName);

        // The service is run with the very intent the splash sent.
        ServiceController<RestartAppService> service =
                Robolectric.buildService(RestartAppService.class, intent).create().startCommand(0, 1);
        assertEquals(SplashScreen.class.getName(), startedActivity());
        // After relaunching the splash, the service has stopped itself.
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }
}
