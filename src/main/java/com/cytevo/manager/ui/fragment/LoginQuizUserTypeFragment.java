/*
 * Lets the user pick one of four user types by tapping tinted buttons, one selection at a time.
 * setup captures the default tint and wires each button. A tap resets all four tints, records the
 * type string, tints the tapped button and tells the shared activity-scoped view model that an
 * answer exists. The chosen type is read back through getTypeSelected.
 */
package com.cytevo.manager.ui.fragment;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.cytevo.manager.databinding.FragmentLoginQuizUserTypeBinding;
import com.cytevo.manager.ui.activity.viewModel.MainActivityViewModel;
import com.cytevo.manager.ui.fragment.generated.LoginQuizUserTypeFragmentGenerated;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class LoginQuizUserTypeFragment extends LoginQuizUserTypeFragmentGenerated {

    public static final String TAG = "LoginQuizUserTypeFragment";
    private FragmentLoginQuizUserTypeBinding binding;
    /**
     * Holds the type string of the last tapped button. It stays null until the first tap.
     */
    private String typeSelected;
    private ColorStateList defaultColor;
    /**
     * Scoped to the activity, so the quiz button state it receives is visible to the host activity
     * and to other fragments.
     */
    private MainActivityViewModel viewModel;

    public static LoginQuizUserTypeFragment newInstance() {
        return new LoginQuizUserTypeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The binding root replaces the base class's view, and attachToRoot is false because the
        // fragment manager attaches it.
        binding = DataBindingUtil.inflate(inflater, getMainLayoutRes(), container, false);
        return binding.getRoot();
    }

    @Nullable
    @Override
    protected BottomNavigationView getBottomNavigationView() {
        return null;
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        super.setup(savedInstanceState);
        viewModel = new ViewModelProvider(requireActivity()).get(MainActivityViewModel.class);
        // The collector button's tint is captured before any tap changes it. clearButtons uses it
        // as the default for all four buttons.
        defaultColor = binding.collector.getBackgroundTintList();
        setupCollectorButton();
        setupPlayerButton();
        setupTraderButton();
        setupEverythingButton();
    }

    private void setupEverythingButton() {
        // Clearing first leaves at most one button tinted. The quiz state is set true on every
        // tap, even a repeat tap on the same button.
        binding.everything.setOnClickListener(v -> {
            clearButtons();
            typeSelected = "Everything";
            viewModel.setQuizButtonStateLive(true);
            binding.everything.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#CEAF00")));
        });
    }

    private void setupTraderButton() {
        binding.trader.setOnClickListener(v -> {
            clearButtons();
            typeSelected = "Trader";
            viewModel.setQuizButtonStateLive(true);
            binding.trader.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#789DE3")));
        });
    }

    private void setupPlayerButton() {
        binding.player.setOnClickListener(v -> {
            clearButtons();
            typeSelected = "Player";
            viewModel.setQuizButtonStateLive(true);
            binding.player.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#39C04F")));
        });
    }

    private void setupCollectorButton() {
        binding.collector.setOnClickListener(v -> {
            clearButtons();
            typeSelected = "Collector";
            viewModel.setQuizButtonStateLive(true);
            binding.collector.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#C03939")));
        });
    }

    /**
     * Resets all four buttons to the tint captured in setup. If it is called before setup,
     * defaultColor is still null.
     */
    public void clearButtons() {
        binding.collector.setBackgroundTintList(defaultColor);
        binding.player.setBackgroundTintList(defaultColor);
        binding.trader.setBackgroundTintList(defaultColor);
        binding.everything.setBackgroundTintList(defaultColor);
    }

    /**
     * Returns "Collector", "Player", "Trader" or "Everything", or null when nothing has been
     * tapped yet.
     */
    public String getTypeSelected() {
        return typeSelected;
    }
}
