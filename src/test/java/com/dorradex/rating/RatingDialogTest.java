/*
 * Robolectric tests of RatingDialog, driven through RatingDialogBuilder against the "RatingDialog"
 * shared preferences. They cover the session counter and never-show flag that gate show(), the
 * star click path to the store or the feedback mail, the order in which the store is chosen, the
 * two buttons and large stars. The main looper is paused under Robolectric, so tests idle it to
 * run posted tasks and animation frames. The preferences carry over from dialog to dialog within a
 * test, so each step clears or writes the keys it relies on.
 */
package com.dorradex.rating;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import ixlezo.unblockwebsites.antiblokir.R;

@RunWith(RobolectricTestRunner.class)
public class RatingDialogTest {
    /**
     * setupActivity runs create, start and resume, so the dialogs have a live window to attach to.
     */
    private final Activity activity = Robolectric.setupActivity(Activity.class);
    /**
     * Every check on session_count and show_never reads this file, so the tests rely on it being
     * the dialog's own state.
     */
    private final SharedPreferences prefs = activity.getSharedPreferences("RatingDialog", 0);

    /**
     * Every dialog gets the app name "App", which the mail test later looks for in the subject.
     */
    private RatingDialog shown(RatingDialogBuilder builder) {
        RatingDialog dialog = builder.setAppName("App").create();
        dialog.show();
        return dialog;
    }

    /**
     * Runs the whole star path and checks the shared end state. stars must be 1 to 5; otherwise
     * getChildAt gives null and performClick throws.
     */
    private RatingDialog rate(int stars) {
        RatingDialog dialog = shown(new RatingDialogBuilder(activity));
        // One second of fake time lets the posted task that shows the click point run before the
        // click.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, dialog.clickPoint.getVisibility());
        // Child stars - 1 is clicked because StarClickListener adds one to the index, so rate(2)
        // clicks child 1.
        dialog.starsLayout.getChildAt(stars - 1).performClick();
        // idle() runs every task due now, which is enough for the star springs to settle and the
        // rating to be passed on before the checks.
        shadowOf(getMainLooper()).idle();
        // Stars below the count show the full drawable and the rest the empty one: for 2, children
        // 0 and 1 are full and 2 to 4 are empty.
        for (int i = 0; i < 5; i++) {
            ImageView star = (ImageView) dialog.starsLayout.getChildAt(i);
            assertEquals(i < stars ? R.drawable.ic_rating_star : R.drawable.ic_rating_star_empty,
                    shadowOf(star.getDrawable()).getCreatedFromResId());
        }
        // Whether the count went to the store or to the mail, the hint point ends hidden and the
        // dialog closed.
        assertEquals(View.INVISIBLE, dialog.clickPoint.getVisibility());
        assertFalse(dialog.isShowing());
        return dialog;
    }

    /**
     * Registers a resolver for exactly this intent so the package manager finds an activity for
     * it; the package and class names are arbitrary.
     */
    private void handle(Intent intent) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "handler";
        info.activityInfo.name = "Handler";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call sees the next start, or
     * null when there is none.
     */
    private Intent started() {
        return shadowOf(activity).getNextStartedActivity();
    }

    private int sessionCount() {
        // 1 is the reading when the key is absent, as after clear().
        return prefs.getInt("session_count", 1);
    }

    @Test
    public void showIsGatedByTheSessionCounterAndTheNeverShowFlag() {
        // commit() writes synchronously, so the next show() reads the new value.
        prefs.edit().putBoolean("show_never", true).commit();
        // With no threshold set on the builder, the dialog shows even with show_never set, and its
        // positive button is gone.
        RatingDialog always = shown(new RatingDialogBuilder(activity));
        assertTrue(always.isShowing());
        assertEquals(View.GONE, always.findViewById(R.id.dialog_rating_button_positive).getVisibility());
        always.dismiss();

        prefs.edit().clear().commit();
        // Threshold 3 from an empty file: the counter reads 1, and the first two show() calls
        // raise it to 2 and then 3 without showing.
        RatingDialog third = new RatingDialogBuilder(activity).setSessionThreshold(3).create();
        third.show();
        third.show();
        assertFalse(third.isShowing());
        assertEquals(3, sessionCount());
        // At 3 the count meets the threshold, so the dialog shows and the counter drops back to 1.
        third.show();
        assertTrue(third.isShowing());
        assertEquals(1, sessionCount());
        third.dismiss();

        // A count of 5 is past threshold 3, so nothing shows and the counter ends at 2.
        prefs.edit().putInt("session_count", 5).commit();
        third.show();
        assertFalse(third.isShowing());
        assertEquals(2, sessionCount());

        // The count meets the threshold, but show_never is set and wins, so nothing shows.
        prefs.edit().putInt("session_count", 3).putBoolean("show_never", true).commit();
        third.show();
        assertFalse(third.isShowing());

        prefs.edit().clear().commit();
        // With threshold 0 every count is past it, so the dialog never shows and the counter stays
        // at 2 after both calls.
        RatingDialog never = new RatingDialogBuilder(activity).setSessionThreshold(0).create();
        never.show();
        never.show();
        assertFalse(never.isShowing());
        assertEquals(2, sessionCount());
    }

    @Test
    public void fiveStarsOpenThePlayStoreThenTheGuideToastShows() {
        rate(5);
        // No store app is registered and Robolectric is not checking activities here, so the
        // market intent for this package counts as started.
        assertEquals("market://details?id=" + activity.getPackageName(), started().getDataString());
        // The guide toast does not appear at once.
        assertNull(ShadowToast.getLatestToast());

        // 2.2 s of fake time is enough for the delayed toast task to run.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2200));
        Toast toast = ShadowToast.getLatestToast();
        assertTrue(toast instanceof RatingGuideToast);
        assertEquals(activity.getString(R.string.playstore_slide_up_message),
                ((TextView) toast.getView().findViewById(R.id.rating_text)).getText().toString());
    }

    @Test
    public void twoStarsOpenTheFeedbackMail() {
        String address = activity.getString(R.string.feedback_mail);
        // The mailto intent must resolve, so its handler is registered before rating.
        handle(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address)));
        rate(2);

        Intent mail = started();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + address, mail.getDataString());
        // The subject holds the app name "App" set by shown().
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).contains("App"));
    }

    @Test
    public void openPlayStoreTakesTheGivenUrlThenThePlayStoreAppThenTheWebPage() {
        // A URL given to the builder wins over every other choice and is opened unchanged.
        RatingDialog custom = shown(new RatingDialogBuilder(activity).setPlayStoreUrl("https://example.org/app"));
        RatingDialog.openPlayStore(custom, activity);
        assertEquals("https://example.org/app", started().getDataString());

        RatingDialog dialog = shown(new RatingDialogBuilder(activity));
        // Resolving this intent tells openPlayStore that the store app is present, and the store's
        // own URL handler activity then becomes the target.
        Intent playStoreApp = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_INFO).setPackage("com.android.vending");
        handle(playStoreApp);
        RatingDialog.openPlayStore(dialog, activity);
        Intent store = started();
        assertEquals("com.google.android.finsky.activities.LaunchUrlHandlerActivity", store.getComponent().getClassName());
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());

        // With the store app removed and activity checks on, an intent that no activity matches
        // fails to start, so only the registered web page can be opened.
        shadowOf(activity.getPackageManager()).removeResolveInfosForIntent(playStoreApp, "handler");
        shadowOf(activity.getApplication()).checkActivities(true);
        String page = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
        handle(new Intent(Intent.ACTION_VIEW, Uri.parse(page)));
        RatingDialog.openPlayStore(dialog, activity);
        assertEquals(page, started().getDataString());
    }

    @Test
    public void theNegativeButtonSetsTheNeverShowFlagAndThePositiveOnlyCloses() {
        // A count of 2 at threshold 2 lets show() put the dialog up.
        prefs.edit().putInt("session_count", 2).commit();
        RatingDialog dialog = shown(new RatingDialogBuilder(activity).setSessionThreshold(2));
        dialog.findViewById(R.id.dialog_rating_button_positive).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(prefs.getBoolean("show_never", false));

        // Showing reset the counter to 1, so it is set to 2 again for the second show() to pass
        // the gate.
        prefs.edit().putInt("session_count", 2).commit();
        dialog.show();
        // The negative button closes the dialog and sets show_never, which blocks every later
        // show() that a threshold gates.
        dialog.findViewById(R.id.dialog_rating_button_negative).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(prefs.getBoolean("show_never", false));
    }

    @Test
    public void largeStarsAreFourTimesBigger() {
        // The widths come from the first star's layout params: if a normal star is 40 wide, a
        // large one must be 160.
        int normal = shown(new RatingDialogBuilder(activity)).starsLayout.getChildAt(0).getLayoutParams().width;
        RatingDialog large = shown(new RatingDialogBuilder(activity).setLargeStars());
        assertEquals(4 * normal, large.starsLayout.getChildAt(0).getLayoutParams().width);
    }
}
