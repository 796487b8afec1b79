/*
 * Shows a bottom sheet where the user picks a sort field for a list and a direction, ascending or
 * descending. The host must call setOrderOptions, setCurrentList and setOrderReloadListener before
 * the dialog is created. onCreateDialog then inflates the layout, expands the sheet and builds one
 * text row per option. Tapping a row stores its key under the list's preference key and closes the
 * sheet. The direction chips write to ManagerPreferencesHelper as soon as they change, and
 * onDismiss tells the listener to reload.
 */
package com.cytevo.manager.ui.fragment.sheetdialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytevo.appbase.helper.PreferencesHelper;
import com.cytevo.manager.R;
import com.cytevo.manager.helper.ManagerPreferencesHelper;
import com.cytevo.manager.listener.OrderReloadListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.chip.Chip;

import java.util.HashMap;
import java.util.Map;

public class OrderBySheetDialogFragment extends BottomSheetDialogFragment {

    private BottomSheetBehavior<View> bottomSheetBehavior;
    private LinearLayout llOrderBy;
    private Chip chipAscending, chipDescending;
    /**
     * Preference key under which the chosen option key for this list is read and written; it must
     * be set before the dialog is created.
     */
    private String currentList;

    /**
     * Maps each option key, which is what gets saved, to its display label. Being a HashMap, rows
     * appear in its iteration order, not the order the entries were put in.
     */
    private HashMap<String, String> orderOptions;
    private OrderReloadListener orderReloadListener;

    public static OrderBySheetDialogFragment newInstance() {
        return new OrderBySheetDialogFragment();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.bottom_sheet_order_by, null);
        dialog.setContentView(view);
        // setupViews must run before showOrderOptions, which uses the chip and container fields
        // that it assigns.
        setupViews(view);
        showOrderOptions();
        return dialog;
    }

    private void setupViews(@NonNull View view) {
        llOrderBy = view.findViewById(R.id.ll_order_by);
        chipAscending= view.findViewById(R.id.chip_ascending);
        chipDescending = view.findViewById(R.id.chip_descending);


        // The behaviour belongs to the container that setContentView placed the view in, so this
        // lookup only works after setContentView.
        bottomSheetBehavior = BottomSheetBehavior.from((View) view.getParent());
        // Skipping the collapsed state makes a downward drag hide the sheet instead of leaving it
        // half open.
        bottomSheetBehavior.setSkipCollapsed(true);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    private void showOrderOptions() {

        int marginVertical = getResources().getDimensionPixelSize(R.dimen.grid_item_offset);
        int marginHorizontal = getResources().getDimensionPixelSize(R.dimen.default_padding);

        // Reads the saved option key for this list. When none is stored, "TOPLEFT" is used, so no
        // row is highlighted unless an option has that key.
        String currentOption = PreferencesHelper.getPreferences(getContext(), currentList, "TOPLEFT");

        // Checked states are set before the listeners are attached, so restoring the saved
        // direction does not fire chipListener and rewrite the preference.
        chipAscending.setChecked(ManagerPreferencesHelper.getInstance().getOrderType().equals(" ASC"));
        chipDescending.setChecked(!ManagerPreferencesHelper.getInstance().getOrderType().equals(" ASC"));
        chipAscending.setOnCheckedChangeListener(chipListener);
        chipDescending.setOnCheckedChangeListener(chipListener);

        // Only the ascending case is styled here. For descending, the chips keep their layout
        // colours until the user changes the selection.
        if(ManagerPreferencesHelper.getInstance().getOrderType().equals(" ASC")){
            chipAscending.setTextColor(getResources().getColor(R.color.cardview_dark_background));
            chipAscending.setChipStrokeColor(getResources().getColorStateList(R.color.colorWindowBackground));
            chipDescending.setChipStrokeColor(getResources().getColorStateList(R.color.material_white));
            chipDescending.setTextColor(getResources().getColor(R.color.material_white));
        }
        // With no options set, the sheet shows only the direction chips.
        if (orderOptions != null) {
            for (Map.Entry<String, String> entry : orderOptions.entrySet()) {
                TextView tvSort = new TextView(getContext());
                tvSort.setTextAppearance(getContext(), R.style.ToolbarTitle);
                // The row whose key equals the saved option is drawn in the accent colour; the
                // others are drawn in white.
                tvSort.setTextColor(currentOption.equals(entry.getKey()) ? getResources().getColor(R.color.colorAccent) : getResources().getColor(R.color.material_white));
                tvSort.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                tvSort.setGravity(Gravity.CENTER);
                tvSort.setAllCaps(false);
                tvSort.setText(entry.getValue());
                tvSort.setPadding(marginHorizontal, marginVertical, marginHorizontal, marginVertical);
                tvSort.setOnClickListener(v -> {
                    // The key is saved before dismiss, so the reload that onDismiss triggers
                    // already sees the new choice.
                    PreferencesHelper.setPreferences(getContext(), currentList, entry.getKey());
                    ((TextView) v).setTextColor(getResources().getColor(R.color.colorAccent));
                    dismiss();
                });
                llOrderBy.addView(tvSort);
            }
        }
    }

    public void setOrderOptions(HashMap<String, String> orderOptions) {
        this.orderOptions = orderOptions;
    }

    public void setOrderReloadListener(OrderReloadListener orderReloadListener) {
        this.orderReloadListener = orderReloadListener;
    }

    public void setCurrentList(String currentList) {
        this.currentList = currentList;
    }

    @Override
    public int getTheme() {
        return R.style.BottomSheetDialogTheme;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on every dismissal, including a swipe away or a direction change alone, so the
        // listener reloads even when no row was tapped.
        if (orderReloadListener != null) {
            orderReloadListener.onOrderByChanged();
        }
    }

    /**
     * Acts only when a chip becomes checked and tells the chips apart by comparing their tag with
     * the ascending and descending string resources. The direction is saved as " ASC" or " DESC",
     * leading space included, which is the exact form compared elsewhere. An unchecked event does
     * nothing.
     */
    private final CompoundButton.OnCheckedChangeListener chipListener =
            new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked && buttonView.getTag().equals(getString(R.string.ascending))) {
                        chipAscending.setChecked(true);
                        chipAscending.setTextColor(getResources().getColor(R.color.cardview_dark_background));
                        chipAscending.setChipStrokeColor(getResources().getColorStateList(R.color.colorWindowBackground));
                        chipDescending.setChipStrokeColor(getResources().getColorStateList(R.color.material_white));
                        chipDescending.setTextColor(getResources().getColor(R.color.material_white));
                        ManagerPreferencesHelper.getInstance().setOrderType(" ASC");
                    } else if (isChecked && buttonView.getTag().equals(getString(R.string.descending))) {
                        chipAscending.setTextColor(getResources().getColor(R.color.material_white));
                        chipAscending.setChipStrokeColor(getResources().getColorStateList(R.color.material_white));
                        chipDescending.setTextColor(getResources().getColor(R.color.cardview_dark_background));
                        chipDescending.setChipStrokeColor(getResources().getColorStateList(R.color.colorWindowBackground));
                        chipDescending.setChecked(true);
                        ManagerPreferencesHelper.getInstance().setOrderType(" DESC");
                    }
                }
            };
}
