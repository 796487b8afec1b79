/*
 * Base for the card grid-options bottom sheets. It inflates the shared options layout, fills the
 * toolbar title from getToolbarName and hides the moveTo row. Subclasses hide or wire the other
 * rows in their own setup after calling super. The toolbar menu offers only closing the sheet.
 */
package com.cytevo.manager.ui.fragment.sheetdialog.gridOptions.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytevo.manager.R;
import com.cytevo.manager.base.BottomSheetDialogFragmentBase;
import com.cytevo.manager.databinding.BottomSheetDialogGridOptionsBinding;

public abstract class GridBaseOptionsBottomSheetDialogFragment extends BottomSheetDialogFragmentBase {
    public static final String TAG = "GridOptionsBottomSheetDialog" +
            "Fragment";
    /**
     * Assigned in onCreateView; subclasses read it from setup, so it must not be used before the
     * view is inflated.
     */
    protected BottomSheetDialogGridOptionsBinding binding;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated by the system from saved state, a subclass has no card and no callback (they
        // are not saved), so the sheet closes.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = BottomSheetDialogGridOptionsBinding
                .inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated; getToolbarName reads the subclass's card model, so that
        // model must be non-null here.
        setupToolbar();

    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        super.setup(savedInstanceState);
        binding.moveTo.setVisibility(View.GONE);
    }

    protected void setupToolbar() {
        binding.title.setText(getToolbarName());
        binding.toolbar.inflateMenu(R.menu.menu_bottomsheet_close);
        // Any menu item closes the sheet because the handler ignores which one was tapped;
        // returning true marks the click as consumed.
        binding.toolbar.setOnMenuItemClickListener(item -> {
            hideBottomSheet();
            return true;
        });
    }

    protected abstract String getToolbarName();

    @Override
    public boolean skipCollapse() {
        return true;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }
}
