/*
 * attach() has two modes, chosen by whether the group already has children. The first call builds
 * one single-choice chip per condition value and checks the Near Mint one. Each later call toggles
 * the group between visible and gone and turns the arrow to match. The listener receives the
 * checked chip's id, which is the condition's int value.
 */
package com.cytevo.manager.ui.controller;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.cytevo.manager.business.enumeration.ConditionEnumAppEnum;
import com.cytevo.manager.helper.IconHelper;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

/**
 * Fills a chip group with one checkable chip per card condition (chip id = condition code, Near
 * Mint preselected) and reports the condition picked. Attaching again folds or unfolds the group.
 */
public class ConditionChipGroupViewHelper {

    /**
     * Told of the condition code picked.
     */
    public interface OnConditionSelectedListener {
        void onConditionSelected(long conditionId);
    }

    private final ImageView expandCollapse;
    private final ChipGroup chipGroup;
    private final AppCompatActivity activity;
    private final OnConditionSelectedListener listener;

    public ConditionChipGroupViewHelper(ImageView expandCollapse, ChipGroup chipGroup, AppCompatActivity activity, OnConditionSelectedListener listener) {
        this.expandCollapse = expandCollapse;
        this.chipGroup = chipGroup;
        this.activity = activity;
        this.listener = listener;
    }

    public void attach() {
        // Existing children mean the chips were built before, so this call only flips visibility;
        // a rotation of 180 marks the open state and 0 the folded one.
        if (chipGroup.getChildCount() > 0) {
            boolean expanded = chipGroup.getVisibility() == View.VISIBLE;
            chipGroup.setVisibility(expanded ? View.GONE : View.VISIBLE);
            expandCollapse.setRotation(expanded ? 0f : 180f);
            return;
        }
        chipGroup.setSingleSelection(true);
        int[] icons = IconHelper.getInstance().getConditionIcons();
        for (ConditionEnumAppEnum condition : ConditionEnumAppEnum.values()) {
            Chip chip = new Chip(activity);
            chip.setId(condition.getIntValue());
            chip.setText(condition.name());
            chip.setCheckable(true);
            // Icons are indexed by condition value minus one; a condition whose value runs past
            // the icon array gets no icon rather than an index error.
            if (condition.getIntValue() - 1 < icons.length) {
                chip.setChipIconResource(icons[condition.getIntValue() - 1]);
            }
            chipGroup.addView(chip);
        }
        chipGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // NO_ID arrives when the checked chip is cleared, and it is not passed on to the
            // listener.
            if (checkedId != View.NO_ID) {
                listener.onConditionSelected(checkedId);
            }
        });
        // The check happens after the listener is set, so the listener is also told of the Near
        // Mint preselection.
        chipGroup.check(ConditionEnumAppEnum.NearMint.getIntValue());
        chipGroup.setVisibility(View.VISIBLE);
        expandCollapse.setRotation(180f);
    }
}
