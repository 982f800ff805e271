/*
 * Prints, for a person to read, what the launch path leaves on screen: the splash texts, the
 * activity the splash opens, and that activity's message and rating dialog state. It asserts
 * nothing, so it fails only on an exception.
 */
package ixlezo.unblockwebsites.antiblokir;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The start (not a test): Robolectric, the app's host here, launches SplashScreen as Android would,
 * runs the main looper through the consent answer, the interstitial and the 6 s timeout, then opens
 * the activity that the splash started. Run: mvn -B -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // The launcher intent makes the splash's getIntent() match a real launcher start; setup()
        // runs create, start and resume.
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, launcher).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6));
        System.out.println("SplashScreen shows: \"" + text(splash.findViewById(R.id.ConnectionTextview))
                + "\" [" + text(splash.findViewById(R.id.Restart)) + "]");
        // Reading next.getComponent() needs the splash to have started an activity within the 6 s.
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("SplashScreen opened: " + next.getComponent().getClassName());

        // MainActivity gets the very intent the splash built, extras included.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("MainActivity shows: \"" + text(main.findViewById(R.id.message))
                + "\"; rating dialog up: " + (dialog != null && dialog.isShowing()));
    }

    /**
     * The parameter is an Object so that findViewById's generic result can be passed in directly;
     * the cast throws if the view is not a TextView.
     */
    private static CharSequence text(Object view) {
        return ((TextView) view).getText();
    }
}
