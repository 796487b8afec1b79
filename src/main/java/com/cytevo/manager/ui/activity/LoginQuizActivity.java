/*
 * Runs a three-page onboarding quiz in a ViewPager2 that the user cannot swipe. The Next button
 * moves forward one page at a time and, on leaving each of the first two pages, sends that page's
 * answer (user type, then collection size). Pressing Next on the last page finishes with
 * RESULT_OK, while the toolbar's skip item finishes with RESULT_CANCELED. The toolbar's back arrow
 * steps back one page. The Next button's enabled state and tint follow a boolean LiveData from an
 * activity-scoped view model.
 */
package com.cytevo.manager.ui.activity;

import android.content.res.ColorStateList;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelProvider;

import com.cytevo.manager.R;
import com.cytevo.manager.databinding.ActivityLoginQuizBinding;
import com.cytevo.manager.ui.activity.generated.LoginQuizActivityGenerated;
import com.cytevo.manager.ui.activity.viewModel.MainActivityViewModel;
import com.cytevo.manager.ui.adapter.TabPagerAdapter2;
import com.cytevo.manager.ui.fragment.LoginQuizCollectionSizeFragment;
import com.cytevo.manager.ui.fragment.LoginQuizTipsFragment;
import com.cytevo.manager.ui.fragment.LoginQuizUserTypeFragment;

public class LoginQuizActivity extends LoginQuizActivityGenerated {
    public static final String TAG = "LoginQuizActivity";
    private ActivityLoginQuizBinding binding;
    private TabPagerAdapter2 tabPagerAdapter;
    private MainActivityViewModel viewModel;

    @Override
    protected void setupBinding() {
        binding = ActivityLoginQuizBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void setup() {
        super.setup();
        // Scoped to this activity, so every lookup from this activity gets the same view model
        // instance.
        viewModel = new ViewModelProvider(this).get(MainActivityViewModel.class);
        viewModel.getQuizButtonStateLive().observe(this, (state) -> {
            if (state) {
                binding.btnNext.setEnabled(true);
                binding.btnNext.setBackgroundTintList(ColorStateList.valueOf(ResourcesCompat.getColor(getResources(), R.color.colorAccent, null)));
            } else {
                binding.btnNext.setEnabled(false);
                binding.btnNext.setBackgroundTintList(ColorStateList.valueOf(ResourcesCompat.getColor(getResources(), R.color.gray, null)));
            }
        });

        setupViewPager();
        setupButton();
        setupToolbar();
    }

    /**
     * The result is set before back handling closes the activity, so the caller receives
     * resultCode.
     */
    private void goBack(int resultCode) {
        setResult(resultCode);
        onBackPressed();
    }

    private void setupToolbar() {
        // Starts hidden because the first page has nothing to go back to.
        binding.toolbar.setNavigationIcon(null);

        binding.toolbar.setNavigationOnClickListener((view) -> {
            binding.viewPager.setCurrentItem(binding.viewPager.getCurrentItem() - 1, true);
            // Stepping back always leaves the last page, so the label returns from venture_forth
            // to next.
            binding.btnNext.setText(R.string.next);
            if (binding.viewPager.getCurrentItem() == 0) {
                binding.toolbar.setNavigationIcon(null);
            }
        });

        binding.toolbar.inflateMenu(R.menu.menu_login_quiz);
        binding.toolbar.setOnMenuItemClickListener((item) -> {
            if (item.getItemId() == R.id.skip_quiz) {
                goBack(RESULT_CANCELED);
                return true;
            }
            return false;
        });

        // Looks up the menu item's view, which can be absent, for example when the item sits in an
        // overflow menu, hence the null check.
        TextView skipQuizTextView = binding.getRoot().findViewById(R.id.skip_quiz);
        if (skipQuizTextView != null) {
            skipQuizTextView.setTextColor(ResourcesCompat.getColor(getResources(), R.color.colorAccent, null));
            skipQuizTextView.setTextSize(16f);
            skipQuizTextView.setAllCaps(true);
        }
    }

    private void setupButton() {
        binding.btnNext.setOnClickListener((view) -> {
            // Any forward press leaves page 0, so the back arrow becomes useful from here on.
            binding.toolbar.setNavigationIcon(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_icon_arrow_left, null));

            // With three pages, presses on pages 0 and 1 advance, while a press on page 2 (2 + 1 =
            // 3, not less than 3) finishes the quiz.
            if (binding.viewPager.getCurrentItem() + 1 < tabPagerAdapter.getItemCount()) {
                // Only the first two pages hold answers, and the tips page saves nothing.
                switch (binding.viewPager.getCurrentItem()) {
                    case 0: {
                        LoginQuizUserTypeFragment fragment = (LoginQuizUserTypeFragment) tabPagerAdapter.getItem(0);
                        sendSaveStartupPollUserTypeAction(fragment.getTypeSelected());
                        break;
                    }
                    case 1: {
                        LoginQuizCollectionSizeFragment fragment = (LoginQuizCollectionSizeFragment) tabPagerAdapter.getItem(1);
                        sendSaveStartupPollUserNumberOfCardsAction(fragment.getCollectionSize());
                        break;
                    }
                }

                // On page 1, the check 1 + 1 equals 3 - 1, so the tips page shows the
                // venture_forth label.
                if (binding.viewPager.getCurrentItem() + 1 == tabPagerAdapter.getItemCount() - 1) {
                    binding.btnNext.setText(R.string.venture_forth);
                } else {
                    binding.btnNext.setText(R.string.next);
                }
                binding.viewPager.setCurrentItem(binding.viewPager.getCurrentItem() + 1, true);
            } else {
                goBack(RESULT_OK);
            }
        });
    }

    private void setupViewPager() {
        tabPagerAdapter = new TabPagerAdapter2(getSupportFragmentManager(), getLifecycle());
        tabPagerAdapter.addFragment(LoginQuizUserTypeFragment.newInstance(), "LoginQuizUserTypeFragment");
        tabPagerAdapter.addFragment(LoginQuizCollectionSizeFragment.newInstance(), "LoginQuizCollectionSizeFragment");
        tabPagerAdapter.addFragment(LoginQuizTipsFragment.newInstance(), "LoginQuizTipsFragment");

        // Swiping is disabled so that pages change only through Next and the back arrow, which
        // keeps answers from being skipped unsent.
        binding.viewPager.setUserInputEnabled(false);
        binding.viewPager.setAdapter(tabPagerAdapter);
        binding.wormDotsIndicator.attachTo(binding.viewPager);
        // Clicking the dots would bypass the same Next-driven flow.
        binding.wormDotsIndicator.setDotsClickable(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding.viewPager.setAdapter(null);
    }
}
