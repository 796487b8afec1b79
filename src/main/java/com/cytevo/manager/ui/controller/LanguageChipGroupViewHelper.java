/*
 * The first attach call builds the chips from LanguageHelper's languages, checks one, shows the
 * group and turns the arrow to 180 degrees. Every later call only flips the group's visibility and
 * turns the arrow between 0 and 180 degrees, so the chip count is what tells the two cases apart.
 * The listener hears only real selections, never the cleared state.
 */
package com.cytevo.manager.ui.controller;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.cytevo.manager.api.model.CardLanguageModel;
import com.cytevo.manager.helper.LanguageHelper;
import com.cytevo.manager.helper.ManagerPreferencesHelper;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

/**
 * Fills a chip group with one checkable chip per card language (chip id = language id, the card
 * language of the settings preselected) and reports the language picked. Attaching again folds or
 * unfolds the group.
 */
public class LanguageChipGroupViewHelper {

    /** Told of the language id picked. */
    public interface OnLanguageSelectedListener {
        void onLanguageSelected(long languageId);
    }

    private final ImageView expandCollapse;
    private final ChipGroup chipGroup;
    private final AppCompatActivity activity;
    private final OnLanguageSelectedListener listener;

    public LanguageChipGroupViewHelper(ImageView expandCollapse, ChipGroup chipGroup, AppCompatActivity activity, OnLanguageSelectedListener listener) {
        this.expandCollapse = expandCollapse;
        this.chipGroup = chipGroup;
        this.activity = activity;
        this.listener = listener;
    }

    public void attach() {
        // Any chip already present means the group was built before. For example, if the group is
        // visible it is hidden and the arrow goes back to 0.
        if (chipGroup.getChildCount() > 0) {
            boolean expanded = chipGroup.getVisibility() == View.VISIBLE;
            chipGroup.setVisibility(expanded ? View.GONE : View.VISIBLE);
            expandCollapse.setRotation(expanded ? 0f : 180f);
            return;
        }
        // Single selection makes checking one chip uncheck the others, so the listener sees one id
        // at a time.
        chipGroup.setSingleSelection(true);
        String cardLanguage = ManagerPreferencesHelper.getInstance().getCardLanguage();
        int selected = View.NO_ID;
        for (CardLanguageModel language : LanguageHelper.getInstance().getLanguages(activity)) {
            Chip chip = new Chip(activity);
            // The chip id carries the language id narrowed to int, and the listener gets it back
            // widened to long.
            chip.setId((int) language.getId());
            chip.setText(language.getName());
            chip.setCheckable(true);
            chip.setChipIconResource(LanguageHelper.getInstance().getLanguageIconById(activity, language.getId()));
            chipGroup.addView(chip);
            // The first chip is the fallback pick. A chip whose language code equals the stored
            // card language replaces it, and with several matches the last one wins.
            if (selected == View.NO_ID || language.getCode() != null && language.getCode().equals(cardLanguage)) {
                selected = chip.getId();
            }
        }
        // The listener is set before the check below, so the preselected language is reported to
        // it too.
        chipGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // NO_ID comes when the checked chip is tapped off; it is not passed on.
            if (checkedId != View.NO_ID) {
                listener.onLanguageSelected(checkedId);
            }
        });
        // An empty language list leaves selected at NO_ID, so nothing is checked.
        if (selected != View.NO_ID) {
            chipGroup.check(selected);
        }
        chipGroup.setVisibility(View.VISIBLE);
        expandCollapse.setRotation(180f);
    }
}
