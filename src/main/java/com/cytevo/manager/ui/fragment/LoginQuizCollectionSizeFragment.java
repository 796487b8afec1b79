/*
 * Shows a six-step slider for the size of the user's collection. Each step swaps the card-pile
 * image and the two texts, and stores an approximate card count that the screen's owner reads back
 * through getCollectionSize. The binding is inflated in onCreateView and used by setupSlider,
 * which setup calls.
 */
package com.cytevo.manager.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;

import com.cytevo.manager.R;
import com.cytevo.manager.databinding.FragmentLoginQuizCollectionSizeBinding;
import com.cytevo.manager.ui.fragment.generated.LoginQuizCollectionSizeFragmentGenerated;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

public class LoginQuizCollectionSizeFragment extends LoginQuizCollectionSizeFragmentGenerated {
    public static final String TAG = "LoginQuizCollectionSizeFragment";
    /**
     * Inflated in onCreateView. setup and the slider listener use it, so they depend on
     * onCreateView having run first.
     */
    private FragmentLoginQuizCollectionSizeBinding binding;
    /**
     * Holds the card count mapped from the last slider step. It stays at the int default 0 until
     * the slider first reports a change.
     */
    private int collectionSize;

    public static LoginQuizCollectionSizeFragment newInstance() {
        return new LoginQuizCollectionSizeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class's returned view is discarded. The screen uses the data-binding root
        // instead, and attachToRoot is false because the fragment manager attaches it.
        super.onCreateView(inflater, container, savedInstanceState);
        binding = DataBindingUtil.inflate(inflater, getMainLayoutRes(), container, false);
        return binding.getRoot();
    }

    @Nullable
    @Override
    protected BottomNavigationView getBottomNavigationView() {
        // No bottom navigation view is supplied to the base class for this screen.
        return null;
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        super.setup(savedInstanceState);
        setupSlider();
    }

    private void setupSlider() {
        binding.slider.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                // Maps the slider step to an image, a title, a detail text and a count. For
                // example, step 3 shows card_pile_4 and stores 4000, and step 5 stores 99999. Any
                // progress outside 0 to 5 changes nothing.
                switch (seekParams.progress) {
                    case 0:
                        binding.cardPile.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.card_pile_1, null));
                        binding.collectionSize.setText(R.string.collection_size_under_100);
                        binding.collectionDetail.setText(R.string.collection_size_under_100_detail);
                        // The lowest step stores 500, while the step above it stores 1000.
                        collectionSize = 500;
                        break;
                    case 1:
                        binding.cardPile.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.card_pile_2, null));
                        binding.collectionSize.setText(R.string.collection_size_up_to_1000);
                        binding.collectionDetail.setText(R.string.collection_size_up_to_1000_detail);
                        collectionSize = 1000;
                        break;
                    case 2:
                        binding.cardPile.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.card_pile_3, null));
                        binding.collectionSize.setText(R.string.collection_size_up_to_2000);
                        binding.collectionDetail.setText(R.string.collection_size_up_to_2000_detail);
                        collectionSize = 2000;
                        break;
                    case 3:
                        binding.cardPile.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.card_pile_4, null));
                        binding.collectionSize.setText(R.string.collection_size_up_to_4000);
                        binding.collectionDetail.setText(R.string.collection_size_up_to_4000_detail);
                        collectionSize = 4000;
                        break;
                    case 4:
                        binding.cardPile.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.card_pile_5, null));
                        binding.collectionSize.setText(R.string.collection_size_up_to_8000);
                        binding.collectionDetail.setText(R.string.collection_size_up_to_8000_detail);
                        // Step 4 stores 20000, which is more than double the 4000 of step 3.
                        collectionSize = 20000;
                        break;
                    case 5:
                        binding.cardPile.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.card_pile_6, null));
                        binding.collectionSize.setText(R.string.collection_size_over_8000);
                        binding.collectionDetail.setText(R.string.collection_size_over_8000_detail);
                        collectionSize = 99999;
                        break;
                }
            }

            // Touch start and stop need no handling; every change is taken in onSeeking.
            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

            }
        });
    }

    /**
     * Returns the count for the last step reached, or 0 if the slider never moved.
     */
    public int getCollectionSize() {
        return collectionSize;
    }
}
