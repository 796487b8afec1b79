/*
 * Shows a card's large image in a zoomable view with a toolbar back button. On each resume it asks
 * for the image's blur hash for layoutId, and when the reply arrives it loads the large image URL
 * for that layout into the zoomable view, passing the blur hash and a rounded-corner transform of
 * radius 40.
 */
package com.cytevo.manager.ui.fragment;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.cytevo.appbase.helper.BundleHelper;
import com.cytevo.manager.R;
import com.cytevo.manager.business.event.OnResultCardImageBlurHashEvent;
import com.cytevo.manager.ui.controller.ZoomableImageView;
import com.cytevo.manager.ui.fragment.generated.CardImageFragmentGenerated;
import com.cytevo.manager.utils.ApplicationUtilsKt;
import com.cytevo.manager.utils.ImageUtils;
import com.cytevo.manager.utils.UrlUtilsKt;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public class CardImageFragment extends CardImageFragmentGenerated {
    public static final String TAG = "CardImageFragment";

    public static CardImageFragment newInstance(long argLayoutId) {
        CardImageFragment fragment = new CardImageFragment();
        Bundle args = new Bundle();
        BundleHelper.put(args, "layoutId", argLayoutId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        super.setup(savedInstanceState);
        // Closes the soft keyboard when this screen opens.
        ApplicationUtilsKt.hideKeyboard(getAppCompatActivity());
        setBottomNavigationViewVisibility(false);
        setupToolbar();
    }

    private void setupToolbar() {
        Toolbar toolbar = getView().findViewById(R.id.toolbar);
        // The toolbar's navigation icon acts like the system back button.
        toolbar.setNavigationOnClickListener(v -> getAppCompatActivity().onBackPressed());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The image load starts only after the blur hash reply arrives.
        sendGetCardImageBlurHashAction(layoutId);
    }

    @Override
    public void HandleOnResultCardImageBlurHashEvent(OnResultCardImageBlurHashEvent event) {
        // The image view is looked up when the reply arrives, so the fragment's view must still
        // exist at that point.
        ImageUtils.loadImageAsync(
                this,
                (ZoomableImageView) getView().findViewById(R.id.iv_full_card_image),
                UrlUtilsKt.getLargeImageUrl(layoutId),
                event.getBlurHash(),
                30,
                40,
                RequestOptions.bitmapTransform(new RoundedCorners(40))
        );
    }
}
