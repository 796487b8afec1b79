/*
 * Shows two buttons that save the chosen sort direction in the manager preferences and close the
 * sheet. Nothing is returned to the caller, so other screens can only see the new value by reading
 * it from preferences.
 */
package com.cytevo.manager.ui.fragment.sheetdialog;

import android.os.Bundle;

import com.cytevo.manager.R;
import com.cytevo.manager.base.BottomSheetDialogFragmentBase;
import com.cytevo.manager.helper.ManagerPreferencesHelper;

/**
 * Chooses the sort direction (ascending or descending) that the card lists apply.
 */
public class InventorySortSheetDialogFragment extends BottomSheetDialogFragmentBase {

    /**
     * Both values are saved exactly as written, leading space included. Changing either string
     * changes the value that every later reader of the order type gets.
     */
    private static final String ASC = " ASC";
    private static final String DESC = " DESC";

    public static InventorySortSheetDialogFragment newInstance() {
        return new InventorySortSheetDialogFragment();
    }

    @Override
    protected int getMainLayoutRes() {
        return R.layout.bottom_sheet_inventory_sort;
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        getView().findViewById(R.id.btn_ascending).setOnClickListener(v -> choose(ASC));
        getView().findViewById(R.id.btn_descending).setOnClickListener(v -> choose(DESC));
    }

    private void choose(String orderType) {
        ManagerPreferencesHelper.getInstance().setOrderType(orderType);
        hideBottomSheet();
    }
}
