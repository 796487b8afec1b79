/*
 * Collects the bulk-scan settings for one folder and opens the bulk scanner with them. setup fills
 * the condition and language spinners and wires the set picker and the start button. The picked
 * set lives in the expansion field, which the sheet's callback writes and start() reads. start()
 * packs the folder id from the arguments, the set, the spinner choices, the foil switch and the
 * display price index into a MassScanDataModel. It does nothing until a set has been picked.
 */
package com.cytevo.manager.ui.fragment;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import com.cytevo.appbase.helper.BundleHelper;
import com.cytevo.manager.api.model.CardLanguageModel;
import com.cytevo.manager.api.model.ExpansionModel;
import com.cytevo.manager.business.enumeration.ConditionEnumAppEnum;
import com.cytevo.manager.business.model.MassScanDataModel;
import com.cytevo.manager.databinding.FragmentMassScanDataBinding;
import com.cytevo.manager.helper.LanguageHelper;
import com.cytevo.manager.helper.ManagerPreferencesHelper;
import com.cytevo.manager.ui.fragment.sheetdialog.SetsBottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Bulk-scan options for a folder: the set the cards belong to (picked in the sets sheet), their
 * condition, language and finish. Start opens the bulk scanner with them; the prices use the
 * display price of the settings.
 */
public class MassScanDataInventoryFragment extends MassScanDataFragment {

    private static final String ARG_FOLDER_FRIENDLY_ID = "folderFriendlyId";

    private FragmentMassScanDataBinding binding;
    private ExpansionModel expansion;
    /**
     * Same order as the language spinner's items, so a spinner position indexes this list.
     */
    private List<CardLanguageModel> languages = new ArrayList<>();

    public static MassScanDataInventoryFragment newInstance(String folderFriendlyId) {
        MassScanDataInventoryFragment fragment = new MassScanDataInventoryFragment();
        Bundle args = new Bundle();
        BundleHelper.put(args, ARG_FOLDER_FRIENDLY_ID, folderFriendlyId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        super.setup(savedInstanceState);
        setBottomNavigationViewVisibility(false);
        binding = FragmentMassScanDataBinding.bind(getView());
        binding.toolbar.setNavigationOnClickListener(v -> requireActivity().onBackPressed());

        List<String> conditions = new ArrayList<>();
        // The names are added in enum order, so each spinner position equals the condition's
        // ordinal; start() relies on this.
        for (ConditionEnumAppEnum condition : ConditionEnumAppEnum.values()) {
            conditions.add(condition.name());
        }
        fill(binding.spinnerCondition, conditions);
        binding.spinnerCondition.setSelection(ConditionEnumAppEnum.NearMint.ordinal());

        languages = LanguageHelper.getInstance().getLanguages(requireContext());
        List<String> names = new ArrayList<>();
        for (CardLanguageModel language : languages) {
            names.add(language.getName());
        }
        fill(binding.spinnerLanguage, names);

        // The field outlives the view, so a set picked earlier is shown again when the view is
        // rebuilt.
        if (expansion != null) {
            binding.tvSet.setText(expansion.getName());
        }
        // The sheet's callback both stores the picked set and shows its name.
        binding.tvSet.setOnClickListener(v -> SetsBottomSheetDialogFragment.newInstance(set -> {
            expansion = set;
            binding.tvSet.setText(set.getName());
        }).show(getChildFragmentManager(), SetsBottomSheetDialogFragment.TAG));
        binding.btnStart.setOnClickListener(v -> start());
    }

    private void fill(Spinner spinner, List<String> items) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
    }

    private void start() {
        if (expansion == null) {
            // Without a set there is nothing to start; the tap is ignored and the user is not told
            // why.
            return;
        }
        MassScanDataModel data = new MassScanDataModel();
        data.setComeFrom("MASS_SCAN_INVENTORY");
        data.setFolderFriendlyId(BundleHelper.getString(getArguments(), ARG_FOLDER_FRIENDLY_ID));
        data.setExpansionId(expansion.getId());
        // Turns the spinner position back into the condition through its ordinal; position 0 is
        // the first enum value.
        data.setCondition(ConditionEnumAppEnum.values()[binding.spinnerCondition.getSelectedItemPosition()]);
        int language = binding.spinnerLanguage.getSelectedItemPosition();
        // Position -1 (nothing selected) or a position past the list falls back to language id 1.
        data.setLanguageId(language >= 0 && language < languages.size() ? languages.get(language).getId() : 1);
        data.setFoil(binding.switchFoil.isChecked());
        // The scan uses the same price index the settings chose for display in the lists.
        data.setPriceType(ManagerPreferencesHelper.getInstance().getDisplayPriceIndex());
        navigationHelper.navigateToMassScanFragment((AppCompatActivity) requireActivity(), data);
    }
}
