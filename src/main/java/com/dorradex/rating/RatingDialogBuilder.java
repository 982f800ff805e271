package com.dorradex.rating;

import android.content.Context;

import ixlezo.unblockwebsites.antiblokir.R;

public final class RatingDialogBuilder {
    String feedbackMail = "";
    String feedbackSubject = "";
    String dialogMessage2 = "";
    String appName = "";
    /**
     * Defaults to this package's market: link, but openPlayStore stays false until setPlayStoreUrl
     * is called, so the dialog uses its own lookup instead.
     */
    String playStoreUrl;
    OnRatingListener onRateListener;
    OnRatingDismissListener onDismissListener;
    String playStoreMessage = "";
    String loveText;
    String positiveText;
    String negativeText;
    boolean openPlayStore = false;
    /**
     * Delay in milliseconds before the guide toast appears.
     */
    int toastDuration = 2200;
    /**
     * 1 shows the dialog on every show() call and ignores the never-show flag; 0 or less never
     * shows it.
     */
    int sessionThreshold = 1;
    float starScale = 1.0f;
    private final Context context;

    public RatingDialogBuilder(Context context) {
        this.context = context;
        playStoreUrl = "market://details?id=" + this.context.getPackageName();
        loveText = this.context.getString(R.string.love);
        positiveText = this.context.getString(R.string.positive_rating_button);
        negativeText = this.context.getString(R.string.negative_rating_button);
        dialogMessage2 = this.context.getString(R.string.dialog_message_2);
        playStoreMessage = this.context.getString(R.string.playstore_slide_up_message);
        feedbackSubject = this.context.getString(R.string.feedback_subject);
        feedbackMail = this.context.getString(R.string.feedback_mail);
    }

    /**
     * Makes stars 4X bigger
     *
     * @return This Builder object to allow for chaining of calls to set methods
     */
    public final RatingDialogBuilder setLargeStars() {
        starScale = 4f;
        return this;
    }

    /**
     * after how many started session should display dialog. Defaults to 1 (always display).
     *
     * @return This Builder object to allow for chaining of calls to set methods
     */
    public final RatingDialogBuilder setSessionThreshold(int sessionThreshold) {
        this.sessionThreshold = sessionThreshold;
        return this;
    }

    /**
     * Sets the name of your app.
     * This is required to appear in the dialog title.
     *
     * @param appName the name of your app. Eg: 'Instagram'
     * @return This Builder object to allow for chaining of calls to set methods
     */
    public final RatingDialogBuilder setAppName(String appName) {
        this.appName = appName;
        return this;
    }

    public final RatingDialog create() {
        return new RatingDialog(context, this);
    }

    /**
     * Sets URL to for the Play Store page of your app.
     * If this method is not called, this point to the Play Store
     * entry of your application, if available.
     *
     * @param playStoreUrl The Play Store url.
     */
    public final RatingDialogBuilder setPlayStoreUrl(String playStoreUrl) {
        this.playStoreUrl = playStoreUrl;
        // Setting a URL also makes the dialog open exactly that URL.
        this.openPlayStore = true;
        return this;
    }
}
