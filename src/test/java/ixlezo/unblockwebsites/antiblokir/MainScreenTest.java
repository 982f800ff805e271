/*
 * Robolectric tests of the main-screen side of the app. A push message handled by
 * MyFirebaseMessagingService posts a notification and opens MainActivity with the text;
 * MainActivity shows that text and the rating dialog; ClipboardHelper stores text under a fixed
 * label. Results are read from Robolectric shadows of the notification manager, the application
 * and the clipboard, not from a device.
 */
package ixlezo.unblockwebsites.antiblokir;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.dorradex.rating.RatingDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aPushMessageIsNotifiedAndOpensMainActivityWithIt() {
        // The text under "body" is what the later checks expect in both the notification and the
        // opened activity.
        Intent message = new Intent(app, MyFirebaseMessagingService.class)
                .putExtra("body", "Hello");
        // create() runs first, then startCommand passes flags 0 and start id 1 to onStartCommand.
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);

        // Notification id 0 is the one read; for an id that was never posted, getNotification
        // gives null and the next line throws.
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        assertEquals("Hello", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The tap target is read back from the saved intent of the notification's PendingIntent.
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        // Besides posting the notification, the service also starts MainActivity itself, carrying
        // the text as "message".
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Hello", opened.getStringExtra("message"));
    }

    @Test
    public void aMessageWithNoNotificationPartIsStillNotifiedAndOpensMainActivity() {
        // With no extras at all, one notification is still posted and MainActivity is still
        // opened.
        Intent message = new Intent(app, MyFirebaseMessagingService.class);
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);

        assertEquals(1, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mainActivityShowsTheMessageAndTheRatingDialog() {
        // "message" is put directly, the extra that MainActivity reads.
        Intent intent = new Intent(app, MainActivity.class).putExtra("message", "Hello");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();

        assertEquals("Hello", ((TextView) main.findViewById(R.id.message)).getText().toString());
        // getLatestDialog is the last dialog shown in this test, and the rating dialog must be
        // that one and still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RatingDialog && dialog.isShowing());
    }

    @Test
    public void theClipboardGetsTheTextUnderTheLabelUrl() {
        // INSTANCE is how Java reaches a Kotlin object.
        ClipboardHelper.INSTANCE.copyToClipboard(app, "https://example.org/");

        ClipData clip = ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
        assertEquals("URL", clip.getDescription().getLabel().toString());
        assertEquals("https://example.org/", clip.getItemAt(0).getText().toString());
    }
}
