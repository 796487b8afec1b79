package com.cytevo.manager.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.cytevo.appbase.helper.PreferencesHelper;
import com.cytevo.manager.R;
import com.cytevo.manager.base.FragmentBase;

/**
 * Movers filters: winners or losers, only cards of my collection, with or without the reserved
 * list. The movers pages read them when they show again.
 */
public class FiltersFragment extends FragmentBase {

    public static FiltersFragment newInstance() {
        return new FiltersFragment();
    }

    @Override
    protected int getMainLayoutRes() {
        return R.layout.fragment_filters;
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        super.setup(savedInstanceState);
        Context context = requireContext().getApplicationContext();
        Toolbar toolbar = getView().findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(v -> requireActivity().onBackPressed());

        RadioGroup type = getView().findViewById(R.id.rg_type);
        type.check("Losers".equals(PreferencesHelper.getPreferences(context, "type", "Winners")) ? R.id.rb_losers : R.id.rb_winners);
        type.setOnCheckedChangeListener((group, id) -> PreferencesHelper.setPreferences(context, "type", id == R.id.rb_losers ? "Losers" : "Winners"));

        SwitchCompat collection = getView().findViewById(R.id.switch_collection);
        collection.setChecked(PreferencesHelper.getPreferences(context, "isMyCollection", false));
        collection.setOnCheckedChangeListener((v, checked) -> PreferencesHelper.setPreferences(context, "isMyCollection", checked));

        SwitchCompat reservedList = getView().findViewById(R.id.switch_reserved_list);
        reservedList.setChecked(PreferencesHelper.getPreferences(context, "moversReservedList", false));
        reservedList.setOnCheckedChangeListener((v, checked) -> PreferencesHelper.setPreferences(context, "moversReservedList", checked));
    }
}
