package com.cytevo.manager.helper;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

/**
 * Asks Play for its in-app review card once the app has been opened often enough, at most once per
 * run of the app; Play decides whether the card is shown.
 */
public class AppReviewHelper {

    /** App opens (counted by SplashActivity) before the review card is asked for. */
    private static final int MIN_APP_OPENS = 5;

    private static AppReviewHelper instance;

    private boolean requested = false;

    public static AppReviewHelper getInstance() {
        if (instance == null) {
            instance = new AppReviewHelper();
        }
        return instance;
    }

    public void requestReview(AppCompatActivity activity) {
        if (requested || activity == null
                || ManagerPreferencesHelper.getInstance().getAppOpenCountForInappReview() < MIN_APP_OPENS) {
            return;
        }
        requested = true;
        ReviewManager manager = ReviewManagerFactory.create(activity);
        manager.requestReviewFlow().addOnCompleteListener(task -> {
            if (task.isSuccessful() && !activity.isFinishing()) {
                manager.launchReviewFlow(activity, task.getResult());
            }
        });
    }
}
