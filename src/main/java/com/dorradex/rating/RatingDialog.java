/*
 * Shows a star-rating dialog whose text, thresholds and store link come from a
 * RatingDialogBuilder, and decides on each call of show() whether it appears. The constructor
 * copies the threshold and star scale and puts this dialog's rating and dismiss listeners into the
 * builder. onCreate fills the views from that config, then bindViews scales and wires the stars
 * and, a second later, starts the click hint animation. The static helpers take the dialog as an
 * argument so listener and task classes in the package can drive the star springs, the store
 * launch and the feedback mail. The "show_never" flag and "session_count" counter in the
 * "RatingDialog" preferences file carry state across launches.
 */
package com.dorradex.rating;

import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatDialog;
import android.text.BidiFormatter;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import ixlezo.unblockwebsites.antiblokir.R;

public final class RatingDialog extends AppCompatDialog implements View.OnClickListener {
    /**
     * Package-private so the listener and task classes can reach the context, hint view, star row
     * and config.
     */
    Context context;
    View clickPoint;
    ViewGroup starsLayout;
    RatingDialogBuilder config;
    private SharedPreferences prefs;
    /**
     * Name of the preferences file that holds the "show_never" flag and "session_count" counter
     * read in show().
     */
    private String prefsName = "RatingDialog";
    private TextView titleView;
    private TextView subtitleView;
    private TextView negativeButton;
    private TextView positiveButton;
    private ImageView iconView;
    /**
     * How many session needs to start, to show dialog. (1 is every time)
     */
    private int sessionThreshold;
    /**
     * Scale of stars. (1 is normal size)
     */
    float starScale;
    /**
     * Wraps the app name and mail subject so text in the opposite direction does not reorder the
     * surrounding string.
     */
    BidiFormatter bidiFormatter = BidiFormatter.getInstance();

    public RatingDialog(Context context, RatingDialogBuilder ratingDialogBuilder) {
        super(context);
        this.context = context;
        this.config = ratingDialogBuilder;
        this.sessionThreshold = ratingDialogBuilder.sessionThreshold;
        this.starScale = ratingDialogBuilder.starScale;
        // Both listeners are stored in the builder, so a second dialog created from the same
        // builder replaces the first one's listeners.
        attachRateListener(this);
        attachDismissListener(this);
    }

    /**
     * Springs the stars up to the chosen position and hides the click hint.
     */
    static void animateRating(RatingDialog dialog, int position) {
        // Stars are added from last to first, with the rating listener added after them. Each
        // spring is put at rest before the control spring is given its end value of 1.0.
        ViewGroup stars = dialog.starsLayout;
        SpringAnimationChain chain = SpringAnimationChain.create(70, 7, 70, 7);
        for (int i = stars.getChildCount() - 1; i >= 0; i--) {
            ImageView starView = (ImageView) stars.getChildAt(i);
            chain.add(new StarAnimatorListener(i, position, starView));
        }
        chain.add(new RatingSpringListener(dialog, position));
        List<SpringAnimation> springs = chain.getAll();
        for (int i = 0; i < springs.size(); i++) {
            springs.get(i).setAtRest();
        }
        chain.getControlAnimation().setAtRest().setEndValue(1.0);
        // Once a star is picked, the hint is hidden.
        dialog.clickPoint.setVisibility(View.INVISIBLE);
    }

    static void openPlayStore(RatingDialog dialog, Context context) {
        // openPlayStore is only set true by setPlayStoreUrl, so by default the launch is built
        // from this app's package name rather than playStoreUrl.
        if (dialog.config.openPlayStore) {
            Uri uri = Uri.parse(dialog.config.playStoreUrl);
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                // On success a guide toast is queued after toastDuration milliseconds (2200 unless
                // changed). If no app handles the URL, only a short toast appears.
                RatingGuideToast.showDelayed(context, dialog.config.playStoreMessage, dialog.config.toastDuration);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(context, "Couldn't find PlayStore on this device", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        String packageName = context.getPackageName();
        try {
            // With the store app installed, its launch intent is retargeted to its URL handler
            // activity with a market URI. Otherwise a plain VIEW intent on the same URI lets any
            // market handler answer.
            Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.android.vending");
            if (intent != null) {
                // Open the Play Store app directly on this app's page
                intent.setComponent(new ComponentName("com.android.vending",
                        "com.google.android.finsky.activities.LaunchUrlHandlerActivity"));
                intent.setData(Uri.parse("market://details?id=" + packageName));
            } else {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
            }
            context.startActivity(intent);
            RatingGuideToast.showDelayed(context, dialog.config.playStoreMessage, dialog.config.toastDuration);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            RatingGuideToast.showDelayed(context, dialog.config.playStoreMessage, dialog.config.toastDuration);
        }
    }

    /**
     * Resets all stars to empty and runs a spring chain over them.
     */
    private void animateStars() {
        // Every star is set back to the empty drawable first, so a repeated call starts from no
        // rating; StarAnimatorListener later fills only the chosen ones.
        for (int i = 0; i < starsLayout.getChildCount(); i++) {
            ImageView starView = ((ImageView) starsLayout.getChildAt(i));
            starView.setImageResource(R.drawable.ic_rating_star_empty);
        }

        ViewGroup stars = starsLayout;
        // One StarResetListener is added per star, in layout order. This chain is created with 50,
        // 6, 50, 6 instead of the 70, 7, 70, 7 used by animateRating.
        SpringAnimationChain chain = SpringAnimationChain.create(50, 6, 50, 6);
        for (int i = 0; i < stars.getChildCount(); i++) {
            View starView = stars.getChildAt(i);
            chain.add(new StarResetListener(starView));
        }
        List<SpringAnimation> springs = chain.getAll();
        for (int i = 0; i < springs.size(); i++) {
            springs.get(i).setAtRest();
        }
        chain.getControlAnimation().setAtRest().setEndValue(1.0);
    }

    /**
     * Moves the click hint back and forth towards the last star.
     */
    static void animateClickPoint(RatingDialog dialog) {
        // The target is 50 px right of and 35 px below the fifth star's position. For example, a
        // star at x 400, y 20 gives an end point of 450, 55.
        final int padding = 50;
        View star5 = dialog.findViewById(R.id.rating_iv_star_5);
        float endX = star5.getX() + ((padding));
        float endY = star5.getY() + ((35));
        float startX = dialog.clickPoint.getX();
        float startY = dialog.clickPoint.getY();

        PropertyValuesHolder translationX = PropertyValuesHolder.ofFloat("translationX", startX, endX);
        PropertyValuesHolder translationY = PropertyValuesHolder.ofFloat("translationY", startY, endY);
        PropertyValuesHolder scale = PropertyValuesHolder.ofFloat("scale", 0.0F, 1.0F);

        // These holders only produce animated values; ClickPointUpdateListener receives each frame
        // and ClickPointAnimatorListener the lifecycle events.
        final ValueAnimator animation = ValueAnimator.ofPropertyValuesHolder(translationX, translationY, scale);
        animation.addUpdateListener(new ClickPointUpdateListener(dialog));
        animation.addListener(new ClickPointAnimatorListener(dialog));

        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.setDuration(800);
        // REVERSE with INFINITE repeats sweeps the hint towards the star and back, 800 ms each
        // way, until the animator is cancelled.
        animation.setRepeatMode(ValueAnimator.REVERSE);
        animation.setRepeatCount(ValueAnimator.INFINITE);
        animation.setTarget(dialog.clickPoint);
        animation.start();
    }

    private void bindViews() {
        starsLayout = (ViewGroup) findViewById(R.id.layout_rating_stars);
        clickPoint = findViewById(R.id.rating_click_point);
        for (int i = 0; i < starsLayout.getChildCount(); i++) {
            final ImageView child = ((ImageView) starsLayout.getChildAt(i));
            // Layout sizes are multiplied by starScale and truncated to int. A scale of 1 keeps
            // them; setLargeStars turns a 48 px star into 192 px.
            child.getLayoutParams().width *= starScale;
            child.getLayoutParams().height *= starScale;
            // Each star gets its own click listener holding this dialog and that star view.
            child.setOnClickListener(new StarClickListener(this, child));
        }

        // Posted through the hint view, so the click hint task runs on the UI thread 1000 ms after
        // binding.
        clickPoint.postDelayed(new StarAnimationTask(this), 1000L);
    }

    final void neverShowAgain() {
        // commit() writes synchronously, so the flag is stored before show() next reads it; show()
        // only consults it when sessionThreshold is not 1.
        prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("show_never", true);
        editor.commit();
    }

    static void sendFeedbackMail(RatingDialog dialog) {
        // feedbackSubject is a format string whose first argument is the app name; the result is
        // bidi-wrapped before going into the mail intent.
        String subject = String.format(dialog.config.feedbackSubject, dialog.config.appName);
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:" + dialog.config.feedbackMail));
        intent.putExtra(Intent.EXTRA_SUBJECT, dialog.bidiFormatter.unicodeWrap(subject));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The ACTION_SENDTO mailto: intent is only started if some app resolves it. The dialog is
        // dismissed whether or not a mail app opened.
        if (intent.resolveActivity(dialog.context.getPackageManager()) != null) {
            dialog.context.startActivity(intent);
        }
        dialog.dismiss();
    }

    static void attachRateListener(RatingDialog dialog) {
        dialog.config.onRateListener = new DialogRatingListener(dialog);
    }

    static void attachDismissListener(RatingDialog dialog) {
        dialog.config.onDismissListener = new DialogRatingDismissListener(dialog);
    }

    @Override
    public final void onClick(View v) {
        // The negative button also stores "show_never", so later show() calls stop displaying; the
        // positive button only closes.
        if ((v.getId() == R.id.dialog_rating_button_negative)) {
            dismiss();
            neverShowAgain();
        } else if (v.getId() == R.id.dialog_rating_button_positive) {
            dismiss();
        }
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView adds content. The transparent
        // window background lets the layout's own background show.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_rating);

        titleView = (TextView) findViewById(R.id.dialog_rating_title);
        negativeButton = (TextView) findViewById(R.id.dialog_rating_button_negative);
        positiveButton = (TextView) findViewById(R.id.dialog_rating_button_positive);
        iconView = (ImageView) findViewById(R.id.dialog_rating_icon);
        findViewById(R.id.dialog_rating_buttons);
        clickPoint = findViewById(R.id.rating_click_point);
        subtitleView = (TextView) findViewById(R.id.dialog_rating_text_2);

        // loveText is a format string filled with the bidi-wrapped appName. An empty
        // dialogMessage2 removes the subtitle from the layout.
        String dialogTitle = String.format(config.loveText, bidiFormatter.unicodeWrap(config.appName));
        titleView.setText(dialogTitle);
        positiveButton.setText(config.positiveText);
        negativeButton.setText(config.negativeText);
        if (!config.dialogMessage2.equals("")) {
            subtitleView.setText(config.dialogMessage2);
        } else {
            subtitleView.setVisibility(View.GONE);
        }
        TypedValue outValue = new TypedValue();
        // The theme's colorAccent resolves to a color value in data, which is used for the
        // positive button; the other text colors are fixed resources.
        context.getTheme().resolveAttribute(R.attr.colorAccent, outValue, true);
        int accentColor = outValue.data;
        titleView.setTextColor(ContextCompat.getColor(context, R.color.black));
        positiveButton.setTextColor(accentColor);
        negativeButton.setTextColor(ContextCompat.getColor(context, R.color.grey_500));

        // The app's own icon is shown at the top of the dialog.
        Drawable icon = context.getPackageManager().getApplicationIcon(context.getApplicationInfo());
        iconView.setImageDrawable(icon);

        // bindViews must come after setContentView because it looks up the star row and the hint;
        // animateStars then resets the stars to empty.
        bindViews();
        animateStars();

        positiveButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);
        // With a threshold of 1 both buttons are hidden, and show() ignores "show_never" in that
        // mode.
        if (sessionThreshold == 1) {
            negativeButton.setVisibility(View.GONE);
            positiveButton.setVisibility(View.GONE);
        }
    }

    @Override
    public final void show() {
        boolean displayDialog = false;

        // A threshold of 1 shows the dialog on every call and skips the stored flag and counter.
        if (sessionThreshold == 1) {
            displayDialog = true;
        } else {
            prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            boolean showNever = prefs.getBoolean("show_never", false);
            if (!showNever) {
                // Count sessions until the threshold is reached, then show and start over
                int sessionCount = prefs.getInt("session_count", 1);
                if (sessionCount == sessionThreshold) {
                    final SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("session_count", 1);
                    editor.commit();
                    displayDialog = true;
                } else {
                    if (sessionCount < sessionThreshold) {
                        final SharedPreferences.Editor editor = prefs.edit();
                        editor.putInt("session_count", sessionCount + 1);
                        editor.commit();
                    } else {
                        // A stored count above the threshold restarts at 2 without showing, e.g. a
                        // count of 4 after the threshold is lowered from 5 to 3. A threshold of 0
                        // or below lands here every time.
                        final SharedPreferences.Editor editor = prefs.edit();
                        editor.putInt("session_count", 2);
                        editor.commit();
                    }
                }
            }
        }
        // Only then is the window actually shown; otherwise the call returns without displaying
        // anything.
        if (displayDialog) {
            super.show();
        }
    }
}
