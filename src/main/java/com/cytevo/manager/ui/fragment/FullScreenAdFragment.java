/*
 * Shows an ad as a full-screen sheet that cannot be dragged or dismissed by an outside tap, with a
 * countdown that must run out before the close button appears. setup either uses the ad model it
 * was given or swaps in one of two built-in default ads, then wires the background tint, the
 * call-to-action button, the timer, the close button and the premium button, and logs the showing.
 * The AdsHelper singleton holds state across showings: a show-full-ad-on-back flag and a saved
 * countdown that lets an unfinished timer resume from its last second. timerFinished decides which
 * value the flag gets when the user leaves through the call-to-action or the premium button.
 */
package com.cytevo.manager.ui.fragment;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import com.cytevo.appbase.helper.AnimationHelper;
import com.cytevo.appbase.helper.BundleHelper;
import com.cytevo.appbase.helper.ConnectionHelper;
import com.cytevo.appbase.helper.StringHelper;
import com.cytevo.manager.R;
import com.cytevo.manager.api.enumeration.MediaTypeEnumServiceEnum;
import com.cytevo.manager.api.model.AdModel;
import com.cytevo.manager.databinding.FragmentFullScreenAdBinding;
import com.cytevo.manager.helper.AdsHelper;
import com.cytevo.manager.helper.FirebaseAnalyticsHelper;
import com.cytevo.manager.ui.fragment.generated.FullScreenAdFragmentGenerated;
import com.bumptech.glide.Glide;
import com.view.circulartimerview.CircularTimerListener;
import com.view.circulartimerview.TimeFormatEnum;

import java.util.Random;

public class FullScreenAdFragment extends FullScreenAdFragmentGenerated {

    public static final String TAG = "FullScreenAdFragment";
    /**
     * Set in onCreateView; every setup step reaches its views through it, so setup must run after
     * the view has been inflated.
     */
    private FragmentFullScreenAdBinding binding;

    /**
     * Stays false until onTimerFinished runs.
     */
    private boolean timerFinished = false;

    public static FullScreenAdFragment newInstance(AdModel adModel) {
        FullScreenAdFragment fragment = new FullScreenAdFragment();
        Bundle args = new Bundle();
        BundleHelper.put(args, "adModel", adModel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentFullScreenAdBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        super.setup(savedInstanceState);
        // The flag is cleared at the start and set to true again only if the user leaves through a
        // button while the countdown is still running.
        AdsHelper.getInstance(getActivity()).setShowFullAdOnBack(false);
        // Uses the whole device screen height in pixels, taken from the system display metrics, as
        // the layout's minimum height.
        binding.adLayout.setMinimumHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
        // With no ad model a default ad is used; setupImage can also fall back to a default, and
        // because background and call-to-action are set after it, they read whichever model is
        // current.
        if (adModel == null) {
            showDefaultAd();
        } else {
            setupImage();
            setupBackground();
            setupCallToAction();
        }
        // By this point showDefaultAd has replaced any null adModel, so the timer can read
        // getSecondsToBlock.
        setupCircularTimer();
        setupCloseButton();
        setupTryPremiumForFree();
        FirebaseAnalyticsHelper.sendEventShowFullAd(adModel);
    }

    private void showDefaultAd() {
        // nextInt(2) returns 0 or 1, so each of the two defaults is picked with equal chance.
        int defaultFullAdInt = new Random().nextInt(2);
        adModel = defaultFullAdInt == 0 ? AdsHelper.getInstance(getContext()).buildDefaultFullAdModel1() : AdsHelper.getInstance(getContext()).buildDefaultFullAdModel2();
        // The drawable is chosen from the built model's name rather than from the random number;
        // any name other than the first one gets the second image.
        if (adModel.getName().equals("DEFAULT_FULL_AD_NAME_1")) {
            binding.adImage.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.default_full_ad_1, null));
        } else {
            binding.adImage.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.default_full_ad_2, null));
        }
        setupBackground();
        setupCallToAction();
    }

    private void setupBackground() {
        if (StringHelper.isNotNullOrEmpty(adModel.getBackgroundColor())) {
            String color = adModel.getBackgroundColor();
            // Adds the leading hash that Color.parseColor expects, so "FF0000" becomes "#FF0000";
            // the same colour tints both the ad layout and the button bar.
            if (!color.startsWith("#")) color = "#" + color;
            binding.adLayout.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(color)));
            binding.buttonsLayout.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(color)));
        }
    }

    private void setupImage() {
        // A remote image is tried only for a PNG media type while the network is available; every
        // other case shows a default ad.
        if (adModel.getAdImage() != null && adModel.getAdImage().getMediaType() == MediaTypeEnumServiceEnum.PNG && ConnectionHelper.isNetworkAvalaible(getContext())) {
            try {
                if (StringHelper.isNullOrEmpty(adModel.getAdImage().getMediaUrl())) {
                    showDefaultAd();
                } else {
                    // onlyRetrieveFromCache(true) makes Glide load the image from its cache only,
                    // so the image must already have been cached.
                    Glide.with(requireContext()).load(adModel.getAdImage().getMediaUrl()).onlyRetrieveFromCache(true).into(binding.adImage);
                }
            } catch (Exception e) {
                showDefaultAd();
            }
        } else {
            showDefaultAd();
        }
    }

    private void setupTryPremiumForFree() {
        binding.adTryPremium.setOnClickListener(v -> {
            // If the countdown has not finished, the flag is set to true before the premium screen
            // opens.
            AdsHelper.getInstance(getActivity()).setShowFullAdOnBack(!timerFinished);
            navigationHelper.navigateToPreSubscriptionFragment((AppCompatActivity) getActivity());
            dismiss();
        });
    }

    private void setupCloseButton() {
        binding.adClose.setOnClickListener(v -> {
            dismiss();
        });
    }

    private void setupCircularTimer() {
        // A saved value of -1 means there is no countdown to resume, so the ad's own seconds are
        // used; a saved 4 restarts the timer at 4 seconds.
        int seconds = AdsHelper.getInstance(getActivity()).getResumeTimer() == -1 ? adModel.getSecondsToBlock() : AdsHelper.getInstance(getActivity()).getResumeTimer();
        binding.progressCircular.setProgress(0);
        binding.progressCircular.setCircularTimerListener(new CircularTimerListener() {
            @Override
            public String updateDataOnTick(long remainingTimeInMs) {
                // Rounds up so that 3200 ms left shows "4"; each tick saves this value so a later
                // showing can resume from it.
                int s = (int) Math.ceil(remainingTimeInMs / 1000F);
                AdsHelper.getInstance(getActivity()).setResumeTimer(s);
                return String.valueOf(s);
            }

            @Override
            public void onTimerFinished() {
                timerFinished = true;
                binding.progressCircular.setVisibility(View.GONE);
                binding.adClose.setVisibility(View.VISIBLE);
                AnimationHelper.pulse(binding.adClose, 310);
                AdsHelper.getInstance(getActivity()).setShowFullAdOnBack(false);
                AdsHelper.getInstance(getActivity()).resetResumeTimer();
            }
        }, seconds, TimeFormatEnum.SECONDS, 10);
        binding.progressCircular.startTimer();
    }

    private void setupCallToAction() {
        binding.adBtn.setText(adModel.getCallToActionLabel());
        binding.adBtn.setOnClickListener(v -> {
            // The sheet is dismissed before the ad click is handled, and the flag is then set from
            // timerFinished, just as the premium button does.
            dismiss();
            AdsHelper.getInstance(getActivity()).adClick((AppCompatActivity) getActivity(), adModel.getCallToActionAndroid());
            AdsHelper.getInstance(getActivity()).setShowFullAdOnBack(!timerFinished);
        });
    }

    /**
     * Together with the overrides below, this makes the sheet non-draggable, not cancellable by an
     * outside tap, automatic in peek height, blocking the back button and full-screen.
     */
    @Override
    public boolean isDraggable() {
        return false;
    }

    @Override
    public boolean isCancelableOutside() {
        return false;
    }

    @Override
    public boolean setPeekHeightAuto() {
        return true;
    }

    @Override
    public boolean blockBackButton() {
        return true;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }
}
