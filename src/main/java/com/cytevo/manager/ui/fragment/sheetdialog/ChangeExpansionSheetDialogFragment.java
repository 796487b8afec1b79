/*
 * Bottom sheet listing the expansions a card was printed in. The caller sets the list and the
 * listener before the sheet is shown. setup inflates one simple text row per expansion into the
 * ll_languages container of the bottom_sheet_languages layout. Tapping a row passes that expansion
 * to the listener and dismisses the sheet.
 */
package com.cytevo.manager.ui.fragment.sheetdialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytevo.manager.R;
import com.cytevo.manager.api.model.ExpansionModel;
import com.cytevo.manager.base.BottomSheetDialogFragmentBase;
import com.cytevo.manager.listener.ExpansionChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the expansions a card was printed in; a tap hands the expansion to the listener and closes
 * the sheet.
 */
public class ChangeExpansionSheetDialogFragment extends BottomSheetDialogFragmentBase {

    /**
     * Starts empty, so a sheet shown without setExpansionModelList has no rows; the setters must
     * run before setup, which builds the rows only once.
     */
    private List<ExpansionModel> expansionModelList = new ArrayList<>();
    private ExpansionChangeListener expansionChangeListener;

    public static ChangeExpansionSheetDialogFragment newInstance() {
        return new ChangeExpansionSheetDialogFragment();
    }

    public void setExpansionModelList(List<ExpansionModel> expansionModelList) {
        this.expansionModelList = expansionModelList;
    }

    public void setExpansionChangeListener(ExpansionChangeListener expansionChangeListener) {
        this.expansionChangeListener = expansionChangeListener;
    }

    @Override
    protected int getMainLayoutRes() {
        return R.layout.bottom_sheet_languages;
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        LinearLayout list = getView().findViewById(R.id.ll_languages);
        for (ExpansionModel expansion : expansionModelList) {
            TextView row = (TextView) LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_1, list, false);
            row.setText(expansion.getName());
            // Each lambda captures its own loop expansion, so a tap reports that row's expansion;
            // with no listener set, the sheet still closes.
            row.setOnClickListener(v -> {
                if (expansionChangeListener != null) {
                    expansionChangeListener.onChangeExpansion(expansion);
                }
                dismiss();
            });
            list.addView(row);
        }
    }
}
