/*
 * Fills a radio group with one button per card-database language, checks the one matching the
 * stored card language, and stores a language's code when its button becomes checked. If the
 * language list is null, the group stays empty.
 */
package com.cytevo.manager.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.Toolbar;

import com.cytevo.manager.R;
import com.cytevo.manager.api.model.CardLanguageModel;
import com.cytevo.manager.base.FragmentBase;
import com.cytevo.manager.helper.LanguageHelper;
import com.cytevo.manager.helper.ManagerPreferencesHelper;

import java.util.List;

/**
 * Card language preference: one choice per language of the card database; picking one stores it
 * as the card language.
 */
public class CardsLanguageFragment extends FragmentBase {

    public static CardsLanguageFragment newInstance() {
        return new CardsLanguageFragment();
    }

    @Override
    protected int getMainLayoutRes() {
        return R.layout.fragment_cards_language;
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        super.setup(savedInstanceState);
        Toolbar toolbar = getView().findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(v -> getAppCompatActivity().onBackPressed());

        RadioGroup group = getView().findViewById(R.id.languages);
        List<CardLanguageModel> languages = LanguageHelper.getInstance().getLanguages(getAppCompatActivity());
        if (languages == null) {
            return;
        }
        String current = ManagerPreferencesHelper.getInstance().getCardLanguage();
        for (CardLanguageModel language : languages) {
            RadioButton button = new RadioButton(getAppCompatActivity());
            // RadioGroup relies on child ids to keep a single button checked, so each new button
            // needs a unique one.
            button.setId(View.generateViewId());
            button.setText(language.getName());
            group.addView(button);
            // Set before the listener is attached, so checking the current language does not write
            // the preference again.
            button.setChecked(language.getCode().equals(current));
            button.setOnCheckedChangeListener((b, isChecked) -> {
                // Unchecking the previous button also fires here, with false, and is ignored.
                if (isChecked) {
                    ManagerPreferencesHelper.getInstance().setCardLanguage(language.getCode());
                }
            });
        }
    }
}
