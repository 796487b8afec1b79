/*
 * Builds one row per language code when the view is set up, taking each row's name and flag from
 * LanguageHelper, and wires the row to report its code. The codes and the listener must be set
 * before setup runs, because rows are built only once from the list held at that moment; later
 * setter calls do not rebuild them.
 */
package com.cytevo.manager.ui.fragment.sheetdialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytevo.manager.R;
import com.cytevo.manager.base.BottomSheetDialogFragmentBase;
import com.cytevo.manager.helper.LanguageHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the card languages with their flags; a tap hands the language code to the listener and
 * closes the sheet.
 */
public class LanguagesSheetDialogFragment extends BottomSheetDialogFragmentBase {

    /** Receives the picked language code. */
    public interface ChangeLanguageListener {
        void onChangeLanguage(String languageCode);
    }

    /**
     * Starts as an empty list, so a sheet shown without codes has no rows instead of failing on
     * null.
     */
    private List<String> languageCodes = new ArrayList<>();
    private ChangeLanguageListener changeLanguageListener;

    public static LanguagesSheetDialogFragment newInstance() {
        return new LanguagesSheetDialogFragment();
    }

    /**
     * Keeps the caller's list itself, not a copy.
     */
    public void setLanguageCodes(List<String> languageCodes) {
        this.languageCodes = languageCodes;
    }

    public void setChangeLanguageListener(ChangeLanguageListener changeLanguageListener) {
        this.changeLanguageListener = changeLanguageListener;
    }

    @Override
    protected int getMainLayoutRes() {
        return R.layout.bottom_sheet_languages;
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        LinearLayout list = getView().findViewById(R.id.ll_languages);
        LanguageHelper languages = LanguageHelper.getInstance();
        for (String code : languageCodes) {
            // Inflated against the container to get its layout params but not attached, because
            // addView below attaches it.
            View row = LayoutInflater.from(getContext()).inflate(R.layout.item_language, list, false);
            ((TextView) row.findViewById(R.id.tv_language)).setText(languages.getLanguageNameByCode(getContext(), code));
            ((ImageView) row.findViewById(R.id.iv_flag)).setImageResource(languages.getLanguageIconByCode(getContext(), code));
            row.setOnClickListener(v -> {
                // With no listener the tap still closes the sheet.
                if (changeLanguageListener != null) {
                    changeLanguageListener.onChangeLanguage(code);
                }
                dismiss();
            });
            list.addView(row);
        }
    }
}
