/*
 * Keeps the in-memory group of banner and full-screen ads that the app shows, and picks which ad
 * to display. The group starts as a locally built offline group and is swapped for a server copy
 * by a background Callable. That Callable is throttled to one fetch per hour, warms the Glide
 * image cache, and expands each ad by its weight. setAdImage picks a banner ad, rotating it every
 * 30 seconds, and renders it; adClick follows the chosen ad's link. showFullAd decides from remote
 * flags, the subscription name and a stored counter whether to open a random full-screen ad
 * dialog.
 */
package com.cytevo.manager.helper;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.cytevo.appbase.api.APIResponseWrapper;
import com.cytevo.appbase.helper.ConnectionHelper;
import com.cytevo.appbase.helper.DateHelper;
import com.cytevo.appbase.helper.LogHelper;
import com.cytevo.appbase.helper.NavigationHelperBase;
import com.cytevo.appbase.helper.ResourceHelper;
import com.cytevo.appbase.helper.StringHelper;
import com.cytevo.manager.R;
import com.cytevo.manager.api.AdAPI;
import com.cytevo.manager.api.enumeration.MediaTypeEnumServiceEnum;
import com.cytevo.manager.api.model.AdGroupModel;
import com.cytevo.manager.api.model.AdMediaModel;
import com.cytevo.manager.api.model.AdModel;
import com.cytevo.manager.utils.FirebaseUtils;
import com.cytevo.manager.utils.UrlUtilsKt;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.Callable;

/**
 * One process-wide instance, obtained through getInstance, holds the ad group and the current
 * banner state shared by every screen that shows ads.
 */
public class AdsHelper {
    public static final int DEFAULT_AD_RESOURCE = R.drawable.premium;
    /**
     * Seconds a banner ad stays selected before updateCurrentAdIfNeeded may replace it.
     */
    public static final int DEFAULT_REFRESH_RATE = 30;
    /**
     * A fetch is skipped until this many seconds (one hour) have passed since the last successful
     * non-local update.
     */
    public static final int TIME_BETWEEN_AD_GROUP_REFRESH = 3600;//seconds

    public static final String DEFAULT_AD_GROUP_ID = "default";
    public static final String DEFAULT_AD_GROUP_NAME = "local";
    public static final String DEFAULT_AD_NAME = "defaultAd";
    public static final String DEFAULT_AD_LINK = "screen://localhost/PreSubscription";
    public static final String DEFAULT_FULL_AD_NAME_1 = "DEFAULT_FULL_AD_NAME_1";
    public static final String DEFAULT_FULL_AD_NAME_2 = "DEFAULT_FULL_AD_NAME_2";

    private final String TAG = "AdsHelper";

    /**
     * Never assigned null by the shown code: the constructor sets the offline group and the
     * refresh callback only assigns non-null results.
     */
    private AdGroupModel adGroup;
    /**
     * Extra condition in showFullAd that lets a full ad open even when the counter limit has not
     * been reached.
     */
    private boolean showFullAdOnBack = false;
    /**
     * -1 is both the initial value and the value restored by resetResumeTimer.
     */
    private int resumeTimer = -1;

    private static AdsHelper INSTANCE = null;

    private final Context context;
    /**
     * Starts as a blank model so setAdImage and adClick can call its getters before any ad has
     * been selected.
     */
    private AdModel currentBannerAd = new AdModel();
    /**
     * Null means no timed banner is active, which forces a new selection on the next setAdImage
     * call.
     */
    private Date currentAdStartTime = null;
    /**
     * Stays null until a group whose name is not the local one arrives, so failed or default
     * fetches are retried on every refresh request.
     */
    private Date lastAdGroupUpdate = null;

    private final AsyncTaskRunner asyncTaskRunner;

    /**
     * The ad group is usable immediately with offline defaults, before any network fetch finishes.
     */
    private AdsHelper(Context context) {
        this.asyncTaskRunner = AsyncTaskRunner.newInstance();

        this.context = context;
        adGroup = buildOfflineAdGroup();
    }

    /**
     * Only the first context passed is kept; later calls return the existing instance and ignore
     * their argument.
     */
    public static AdsHelper getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new AdsHelper(context);
        }
        return INSTANCE;
    }

    /**
     * Fallback group with one banner and two full-screen ads, used at start-up and whenever a
     * fetch fails or returns a non-200 code.
     */
    public AdGroupModel buildOfflineAdGroup(){
        AdGroupModel model = buildDefaultAdGroup();
        model.getAds().add(buildDefaultAdModel());
        model.getFullScreenAds().add(buildDefaultFullAdModel1());
        model.getFullScreenAds().add(buildDefaultFullAdModel2());
        return model;
    }

    /**
     * Empty group named with DEFAULT_AD_GROUP_NAME, which other methods test to recognise local
     * data. It gets a fresh random friendly id each time.
     */
    public AdGroupModel buildDefaultAdGroup() {
        AdGroupModel model = new AdGroupModel();
        model.setFriendlyId(UUID.randomUUID().toString());
        model.setName(DEFAULT_AD_GROUP_NAME);
        model.setAds(new ArrayList<>());
        model.setFullScreenAds(new ArrayList<>());
        return model;
    }

    /**
     * The local banner links to the PreSubscription screen, which adClick handles through its
     * screen branch.
     */
    public AdModel buildDefaultAdModel() {
        AdModel model = new AdModel();
        model.setName(DEFAULT_AD_NAME);
        model.setLink(DEFAULT_AD_LINK);
        model.setFriendlyId(UUID.randomUUID().toString());
        return model;
    }

    /**
     * Its media entry carries a name and PNG type but no media URL.
     */
    public AdModel buildDefaultFullAdModel1() {
        AdModel model = new AdModel();
        model.setName(DEFAULT_FULL_AD_NAME_1);
        model.setLink(DEFAULT_AD_LINK);
        model.setFriendlyId(UUID.randomUUID().toString());
        model.setCallToActionLabel(context.getString(R.string.get_premium));
        model.setCallToActionAndroid(DEFAULT_AD_LINK);
        model.setSecondsToBlock(5);
        model.setBackgroundColor("000000");
        AdMediaModel adImage = new AdMediaModel();
        adImage.setName(DEFAULT_FULL_AD_NAME_1);
        adImage.setMediaType(MediaTypeEnumServiceEnum.PNG);
        model.setAdImage(adImage);
        return model;
    }

    /**
     * Same as the first default full ad except for its name, so the two can be told apart by name.
     */
    public AdModel buildDefaultFullAdModel2() {
        AdModel model = new AdModel();
        model.setName(DEFAULT_FULL_AD_NAME_2);
        model.setLink(DEFAULT_AD_LINK);
        model.setFriendlyId(UUID.randomUUID().toString());
        model.setCallToActionLabel(context.getString(R.string.get_premium));
        model.setCallToActionAndroid(DEFAULT_AD_LINK);
        model.setSecondsToBlock(5);
        model.setBackgroundColor("000000");
        AdMediaModel adImage = new AdMediaModel();
        adImage.setName(DEFAULT_FULL_AD_NAME_2);
        adImage.setMediaType(MediaTypeEnumServiceEnum.PNG);
        model.setAdImage(adImage);
        return model;
    }

    /**
     * Does nothing while a previous fetch is still running. Otherwise it passes the current
     * lastAdGroupUpdate, a copy taken now, so the Callable itself decides whether the hour has
     * passed.
     */
    public void updateAdGroupIfNeeded() {
        if (!asyncTaskRunner.isRunning()) {
            LogHelper.getInstance().debug(TAG, "updateAdGroupIfNeeded :: asyncTaskRunner is NOT running, starting...");
            // The Callable returns null when it skipped the fetch, and null leaves the current
            // group untouched.
            asyncTaskRunner.executeAsync(new GetAdGroupAsync(context, lastAdGroupUpdate), adGroupModel -> {
                if (adGroupModel != null) {
                    try {
                        // Only a non-local name starts the one-hour throttle; offline and default
                        // groups are named "local", so they never block a retry.
                        if (adGroupModel.getName() != null) {
                            if (!adGroupModel.getName().equals(DEFAULT_AD_GROUP_NAME))
                                lastAdGroupUpdate = new Date();
                        }
                        adGroup = adGroupModel;
                    } catch (Exception e) {
                        FirebaseCrashlyticsHelper.nonFatalException(e);
                        e.printStackTrace();
                    }
                }
                LogHelper.getInstance().debug(TAG, "updateAdGroupIfNeeded :: asyncTaskRunner finished running");
            });
        }else{
            LogHelper.getInstance().debug(TAG, "updateAdGroupIfNeeded :: asyncTaskRunner is running");
        }
    }

    /**
     * Reads the stored preference on each call, with no value cached here.
     */
    public boolean showAds() {
        return ManagerPreferencesHelper.getInstance().getShowAds();
    }

    /**
     * Ads with a higher weight are more likely to be picked, because the fetch repeats each ad in
     * the list by its weight.
     */
    public AdModel getRandomFullAd() {
        AdModel result;
        if (adGroup != null && adGroup.getFullScreenAds() != null && !adGroup.getFullScreenAds().isEmpty()) {
            int randomIndex = new Random().nextInt(adGroup.getFullScreenAds().size());
            result = adGroup.getFullScreenAds().get(randomIndex);
        } else {
            // Reached when the group has no full-screen ads, for example when every server weight
            // was 0 and the weighted list came out empty. Either default is picked with equal
            // chance.
            if (new Random().nextInt(2) == 0)
                result = buildDefaultFullAdModel1();
            else
                result = buildDefaultFullAdModel2();
        }
        return result;
    }

    /**
     * Chooses or keeps the banner, loads its image with the default drawable as placeholder, then
     * starts a group refresh. A newly fetched group therefore only affects later calls.
     */
    public void setAdImage(ImageView imageView) {
        LogHelper.getInstance().debug(TAG, "setAdImage");
        updateCurrentAdIfNeeded();

        // The image comes from adImage.getMediaUrl, not from getImageUrl; a missing media entry or
        // an empty URL shows the default drawable.
        if (currentBannerAd.getAdImage() != null && !StringHelper.isNullOrEmpty(currentBannerAd.getAdImage().getMediaUrl())) {
            LogHelper.getInstance().debug(TAG, "setAdImage :: currentAd.getImageUrl() is NOT null");
            try {
                String validUrl = UrlUtilsKt.normalizeUrl(currentBannerAd.getAdImage().getMediaUrl());
                Glide
                        .with(context)
                        .load(validUrl)
                        .placeholder(ResourceHelper.getDrawable(context, DEFAULT_AD_RESOURCE))
                        .into(imageView);
            } catch (Exception e) {
                LogHelper.getInstance().debug(TAG, "setAdImage :: " + e.getMessage());
                FirebaseCrashlyticsHelper.nonFatalException(e);
                e.printStackTrace();
                imageView.setImageDrawable(ResourceHelper.getDrawable(context, DEFAULT_AD_RESOURCE));
            }
        } else {
            LogHelper.getInstance().debug(TAG, "setAdImage :: currentAd.getImageUrl() is null");
            imageView.setImageDrawable(ResourceHelper.getDrawable(context, DEFAULT_AD_RESOURCE));
        }

        // Runs even when image loading failed, so a broken ad still leads to a new fetch attempt.
        updateAdGroupIfNeeded();
    }

    /**
     * Links starting with "http" (which includes https) open an external viewer. Links starting
     * with "screen" navigate inside the app. Any other prefix is only logged.
     */
    public void adClick(AppCompatActivity activity, String uriToNavigate) {
        LogHelper.getInstance().debug(TAG, "start adClick");

        if (uriToNavigate != null) {
            LogHelper.getInstance().debug(TAG, "adLink is NOT null");

            if (uriToNavigate.startsWith("http")) {
                LogHelper.getInstance().debug(TAG, "adLink is http");
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uriToNavigate));
                try {
                    // If no app can handle the link, the exception is reported and the click has
                    // no other effect.
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    FirebaseCrashlyticsHelper.nonFatalException(e);
                }
            } else if (uriToNavigate.startsWith("screen")) {
                LogHelper.getInstance().debug(TAG, "adLink is screen");
                Uri uri = Uri.parse(uriToNavigate);
                // DEFAULT_AD_LINK parses to the path "/PreSubscription", so the local ads land
                // here. Other screen paths are ignored.
                if (uri.getPath().startsWith("/PreSubscription")) {
                    NavigationHelper.getInstance().navigateToPreSubscriptionFragment(activity);
                }
            } else {
                LogHelper.getInstance().debug(TAG, "adLink is not a valid option :: " + uriToNavigate);
            }
        } else {
            LogHelper.getInstance().debug(TAG, "adLink is null");
        }

        LogHelper.getInstance().debug(TAG, "finish adClick");
    }

    /**
     * Follows the link of the banner chosen most recently by setAdImage.
     */
    public void adClick(AppCompatActivity activity) {
        adClick(activity, currentBannerAd.getLink());
    }

    public AdGroupModel getAdGroup() {
        return adGroup;
    }

    public void showFullAd(AppCompatActivity activity) {
        showFullAd(activity, false);
    }

    /**
     * With force set, a random full ad is shown with no remote-flag, subscription or counter
     * checks.
     */
    public void showFullAd(AppCompatActivity activity, boolean force) {
        if (force) {
            AdModel fullAd = AdsHelper.getInstance(activity).getRandomFullAd();
            NavigationHelper.getInstance().navigateToFullScreenAdFragment(activity, NavigationHelperBase.NavigationMode.Dialog, fullAd);
        } else {
            // Only a subscription named exactly "free" can see unforced full ads.
            boolean isFreeSubscription = ManagerPreferencesHelper.getInstance().getSubscriptionName().equals("free");
            if (FirebaseUtils.Companion.isShowFullAds() && isFreeSubscription) {
                // The ad is drawn before the checks below, so a draw happens even when nothing is
                // shown.
                AdModel fullAd = AdsHelper.getInstance(activity).getRandomFullAd();
                // validateFullAds runs first and may reset the stored counter; the on-back flag is
                // consulted only when the counter has not reached its limit.
                if (AdsHelper.getInstance(activity).validateFullAds()) {
                    NavigationHelper.getInstance().navigateToFullScreenAdFragment(activity, NavigationHelperBase.NavigationMode.Dialog, fullAd);
                } else if (AdsHelper.getInstance(activity).isShowFullAdOnBack()) {
                    NavigationHelper.getInstance().navigateToFullScreenAdFragment(activity, NavigationHelperBase.NavigationMode.Dialog, fullAd);
                }
            }
        }
    }

    /**
     * Exceptions are reported and swallowed, so the previous banner stays selected on any failure.
     */
    private void updateCurrentAdIfNeeded() {
        LogHelper.getInstance().debug(TAG, "updateCurrentAdIfNeeded");

        try {
            // Example: a banner chosen at time t is kept for calls before t+30 s and replaced on
            // the first call after that.
            if (currentAdStartTime == null || DateHelper.getDatePlusSeconds(currentAdStartTime, DEFAULT_REFRESH_RATE).before(new Date())) {
                LogHelper.getInstance().debug(TAG, "updateCurrentAdIfNeeded :: currentAdStartTime is null or time has passed ");

                if (adGroup != null && adGroup.getAds() != null && !adGroup.getAds().isEmpty()) {
                    // For the local group the first banner is taken and currentAdStartTime is not
                    // set, so every later call enters this branch again until a server group
                    // arrives.
                    if (adGroup.getName().equals(AdsHelper.DEFAULT_AD_GROUP_NAME)) {
                        LogHelper.getInstance().debug(TAG, "updateCurrentAdIfNeeded is default");
                        currentBannerAd = adGroup.getAds().get(0);
                    } else {
                        // The list is already weight-expanded, so an ad with weight 3 next to one
                        // with weight 1 is picked about 3 times in 4.
                        int randomIndex = new Random().nextInt(adGroup.getAds().size());
                        LogHelper.getInstance().debug(TAG, "updateCurrentAdIfNeeded :: random ad at position :: " + randomIndex);

                        // Only a non-null pick restarts the 30-second window; a null entry leaves
                        // the previous banner and time in place.
                        if (adGroup.getAds().get(randomIndex) != null) {
                            currentBannerAd = adGroup.getAds().get(randomIndex);
                            LogHelper.getInstance().debug(TAG, "updateCurrentAdIfNeeded :: new ad :: " + new Gson().toJson(currentBannerAd));
                            currentAdStartTime = new Date();
                            LogHelper.getInstance().debug(TAG, "updateCurrentAdIfNeeded :: updating time...");
                        } else {
                            LogHelper.getInstance().debug(TAG, "updateCurrentAdIfNeeded :: null ad");
                            LogHelper.getInstance().debug(TAG, "updateCurrentAdIfNeeded :: " + new Gson().toJson(adGroup.getAds()));
                        }
                    }
                }
            } else {
                LogHelper.getInstance().debug(TAG, "updateCurrentAdIfNeeded :: " + currentAdStartTime.toString());
            }
        } catch (Exception e) {
            FirebaseCrashlyticsHelper.nonFatalException(e);
            LogHelper.getInstance().debug(TAG, "updateCurrentAdIfNeeded :: " + e.getMessage());
        }
    }

    /**
     * Runs on the AsyncTaskRunner and builds the group that the callback in updateAdGroupIfNeeded
     * stores. Its helper calls reach the outer instance.
     */
    private class GetAdGroupAsync implements Callable<AdGroupModel> {

        private final Context context;
        private final Date lastAdGroupUpdate;

        public GetAdGroupAsync(Context context, Date lastAdGroupUpdate) {
            this.lastAdGroupUpdate = lastAdGroupUpdate;
            this.context = context;
        }

        /**
         * Returns null when the hour has not passed, an offline group on failure or a non-200
         * reply, and otherwise the server group with defaults filled in and weights expanded.
         */
        @Override
        public AdGroupModel call() throws Exception {
            LogHelper.getInstance().debug(TAG, "GetAdGroupAsync :: start async call");
            AdGroupModel adGroupModel = null;

            try {
                // Uses the snapshot time taken when the task was created. Example: with a last
                // update at t, fetches are skipped until t+3600 s.
                if (lastAdGroupUpdate == null || DateHelper.getDatePlusSeconds(lastAdGroupUpdate, TIME_BETWEEN_AD_GROUP_REFRESH).before(new Date())) {
                    try {
                        String adGroupId = FirebaseUtils.Companion.getAdGroupId();
                        FirebaseUtils.Companion.getAdGroupIdQA();
                        // An empty or missing remote id falls back to the "default" group id.
                        if (StringHelper.isNullOrEmpty(adGroupId))
                            adGroupId = DEFAULT_AD_GROUP_ID;

                        AdAPI adAPI = new AdAPI();
                        APIResponseWrapper<AdGroupModel> result = adAPI.getAdGroup(adGroupId);
                        LogHelper.getInstance().debug(TAG, "GetAdGroupAsync :: result :: " + new Gson().toJson(result));
                        // Only HTTP 200 is accepted; any other code gives the offline group.
                        if (result.getHttpCode() == 200){
                            adGroupModel = result.getData();

                            // A 200 reply without data becomes an empty local-named group, which
                            // then gets default ads below and does not start the throttle.
                            if (adGroupModel == null) {
                                LogHelper.getInstance().debug(TAG, "GetAdGroupAsync :: adGroupModel is null, creating...");
                                adGroupModel = buildDefaultAdGroup();
                            } else {
                                LogHelper.getInstance().debug(TAG, "GetAdGroupAsync :: adGroupModel is not null");
                            }

                            if (adGroupModel.getAds() != null) {
                                LogHelper.getInstance().debug(TAG, "GetAdGroupAsync :: adGroupModel.getAds() is not null");

                                if (adGroupModel.getAds().isEmpty()) {
                                    LogHelper.getInstance().debug(TAG, "GetAdGroupAsync :: adGroupModel.getAds() is empty, adding...");
                                    adGroupModel.getAds().add(buildDefaultAdModel());
                                } else {
                                    LogHelper.getInstance().debug(TAG, "GetAdGroupAsync :: adGroupModel.getAds() start preloading...");
                                    // Both the legacy image URL and a PNG media URL are preloaded,
                                    // so a banner can render from the cache.
                                    for (AdModel ad : adGroupModel.getAds()) {
                                        if (ad.getImageUrl() != null) {
                                            preloadImages(context, ad.getImageUrl());
                                        }
                                        if (ad.getAdImage() != null && ad.getAdImage().getMediaType() != null && ad.getAdImage().getMediaType() == MediaTypeEnumServiceEnum.PNG ){
                                            preloadImages(context, ad.getAdImage().getMediaUrl());
                                        }
                                    }
                                    // Each ad is repeated according to its weight
                                    List<AdModel> weightAds = new ArrayList<>();
                                    // Each ad is added weight times; a weight of 0 drops the ad,
                                    // and if every weight is 0 the list ends up empty.
                                    for (AdModel ad : adGroupModel.getAds()) {
                                        int totalWeight = ad.getWeight();
                                        while (totalWeight != 0) {
                                            weightAds.add(ad);
                                            totalWeight -= 1;
                                        }
                                    }
                                    adGroupModel.setAds(weightAds);
                                    LogHelper.getInstance().debug(TAG, "GetAdGroupAsync :: adGroupModel.getAds() finish preloading...");
                                }
                            } else {
                                LogHelper.getInstance().debug(TAG, "GetAdGroupAsync :: adGroupModel.getAds() is null, creating...");
                                adGroupModel.setAds(new ArrayList<>());
                                adGroupModel.getAds().add(buildDefaultAdModel());
                            }

                            // Full-screen ads follow the same fill-or-expand rules as banners, but
                            // only PNG media URLs are preloaded.
                            if (adGroupModel.getFullScreenAds() != null) {
                                LogHelper.getInstance().debug(TAG, "GetAdGroupAsync :: adGroupModel.getFullScreenAds() is not null");

                                if (adGroupModel.getFullScreenAds().isEmpty()) {
                                    LogHelper.getInstance().debug(TAG, "GetAdGroupAsync :: adGroupModel.getFullScreenAds() is empty, adding...");
                                    adGroupModel.getFullScreenAds().add(buildDefaultFullAdModel1());
                                    adGroupModel.getFullScreenAds().add(buildDefaultFullAdModel2());
                                } else {
                                    LogHelper.getInstance().debug(TAG, "GetAdGroupAsync :: adGroupModel.getFullScreenAds() start preloading...");
                                    for (AdModel ad : adGroupModel.getFullScreenAds()) {
                                        if (ad.getAdImage() != null && ad.getAdImage().getMediaType() == MediaTypeEnumServiceEnum.PNG){
                                            preloadImages(context, ad.getAdImage().getMediaUrl());
                                        }
                                    }

                                    List<AdModel> weightAds = new ArrayList<>();
                                    // Example: weights 2 and 1 give a list of three entries, so
                                    // getRandomFullAd picks the first ad two times in three.
                                    for (AdModel ad : adGroupModel.getFullScreenAds()) {
                                        int totalWeight = ad.getWeight();
                                        while (totalWeight != 0) {
                                            weightAds.add(ad);
                                            totalWeight -= 1;
                                        }
                                    }
                                    adGroupModel.setFullScreenAds(weightAds);
                                    LogHelper.getInstance().debug(TAG, "GetAdGroupAsync :: adGroupModel.getFullScreenAds() finish preloading...");
                                }

                            } else {
                                LogHelper.getInstance().debug(TAG, "GetAdGroupAsync :: adGroupModel.getFullScreenAds() is null, creating...");
                                adGroupModel.setFullScreenAds(new ArrayList<>());
                                adGroupModel.getFullScreenAds().add(buildDefaultFullAdModel1());
                                adGroupModel.getFullScreenAds().add(buildDefaultFullAdModel2());
                            }
                        }
                        else{
                            // Non-200 replies are logged with their code and do not reach crash
                            // reporting.
                            LogHelper.getInstance().debug(TAG, "GetAdGroupAsync :: adGroupModel.getFullScreenAds() http code is " + result.getHttpCode());
                            adGroupModel = buildOfflineAdGroup();
                        }
                    } catch (IOException e) {
                        LogHelper.getInstance().error(TAG, "IOException :: Failed to update ad Group", e);
                        e.printStackTrace();
                        adGroupModel = buildOfflineAdGroup();
                    } catch (Exception e) {
                        LogHelper.getInstance().error(TAG, "Exception :: Failed to update ad Group", e);
                        FirebaseCrashlyticsHelper.nonFatalException(e);
                        e.printStackTrace();
                        adGroupModel = buildOfflineAdGroup();
                    }
                }
            } catch (Exception e) {
                FirebaseCrashlyticsHelper.nonFatalException(e);
                e.printStackTrace();
            }
            LogHelper.getInstance().debug(TAG, "finish async call");
            return adGroupModel;
        }
    }

    /**
     * Skipped when there is no network. It only downloads into Glide's cache without showing
     * anything, and preload errors are logged and never propagate to the fetch.
     */
    public void preloadImages(Context context, String url) {
        if (ConnectionHelper.isNetworkAvalaible(context)) {
            try {
                String validUrl = UrlUtilsKt.normalizeUrl(url);

                Glide.with(context)
                        .downloadOnly()
                        .load(validUrl)
                        .submit();
            } catch (Exception e) {
                LogHelper.getInstance().debug(TAG, "Exception :: preload failed :: " + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    /**
     * Compares the stored counter with the remote maximum. Example: counter 4 with maximum 5 gives
     * false; counter 5 resets the counter to 0 and gives true. It never increments the counter.
     */
    public boolean validateFullAds() {
        boolean showFullAd = false;

        long showFullAdCounter = ManagerPreferencesHelper.getInstance().getFullAdsCounter();
        long showFullAdMaxCounter = FirebaseUtils.Companion.getFullAdMaxCardCounter();
        if (showFullAdCounter >= showFullAdMaxCounter) {
            ManagerPreferencesHelper.getInstance().setFullAdsCounter(0);
            showFullAd = true;
        }

        return showFullAd;
    }

    /**
     * Read by showFullAd as a second way to allow an unforced full ad.
     */
    public boolean isShowFullAdOnBack() {
        return showFullAdOnBack;
    }

    public void setShowFullAdOnBack(boolean showFullAdOnBack) {
        this.showFullAdOnBack = showFullAdOnBack;
    }

    public int getResumeTimer() {
        return resumeTimer;
    }

    public void setResumeTimer(int resumeTimer) {
        this.resumeTimer = resumeTimer;
    }

    /**
     * Restores the same -1 value the field starts with.
     */
    public void resetResumeTimer() {
        setResumeTimer(-1);
    }
}
