/*
 * Shows the movers filters from stored preferences and writes each change straight back under the
 * same keys. There are two radio groups, two switches and two number fields. Each control is first
 * set from its stored value, with a default when nothing is stored, and only then given its
 * listener. The movers pages read these keys when they show again; this screen does not tell them
 * about changes.
 */
package com.cytevo.manager.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.TextViewKt;

import com.cytevo.appbase.helper.PreferencesHelper;
import com.cytevo.manager.R;
import com.cytevo.manager.base.FragmentBase;

import kotlin.Unit;

/**
 * Movers filters: winners or losers, only cards of my collection, with or without the reserved
 * list, the order (price change or percentage) and the minimum price and percentage change. The
 * movers pages read them when they show again.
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
        // The listeners and setupThreshold write through the application context, which outlives
        // this fragment's activity.
        Context context = requireContext().getApplicationContext();
        Toolbar toolbar = getView().findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(v -> requireActivity().onBackPressed());

        RadioGroup type = getView().findViewById(R.id.rg_type);
        // Any stored value other than "Losers", including the default "Winners", checks the
        // winners button.
        type.check("Losers".equals(PreferencesHelper.getPreferences(context, "type", "Winners")) ? R.id.rb_losers : R.id.rb_winners);
        // The listener is attached after check(), so setting the stored choice does not write it
        // back.
        type.setOnCheckedChangeListener((group, id) -> PreferencesHelper.setPreferences(context, "type", id == R.id.rb_losers ? "Losers" : "Winners"));

        SwitchCompat collection = getView().findViewById(R.id.switch_collection);
        // The switch is set before its listener is attached, so showing the stored state writes
        // nothing.
        collection.setChecked(PreferencesHelper.getPreferences(context, "isMyCollection", false));
        collection.setOnCheckedChangeListener((v, checked) -> PreferencesHelper.setPreferences(context, "isMyCollection", checked));

        SwitchCompat reservedList = getView().findViewById(R.id.switch_reserved_list);
        reservedList.setChecked(PreferencesHelper.getPreferences(context, "moversReservedList", false));
        reservedList.setOnCheckedChangeListener((v, checked) -> PreferencesHelper.setPreferences(context, "moversReservedList", checked));

        RadioGroup order = getView().findViewById(R.id.rg_order);
        // Only a stored "percentage" checks the percentage button; any other value orders by price
        // change.
        order.check("percentage".equals(PreferencesHelper.getPreferences(context, "order_by_movers", "changePrice")) ? R.id.rb_percentage : R.id.rb_change_price);
        order.setOnCheckedChangeListener((group, id) -> PreferencesHelper.setPreferences(context, "order_by_movers", id == R.id.rb_percentage ? "percentage" : "changePrice"));

        // Defaults: a change of 1.0 in price and 4.0 in percentage when nothing is stored yet.
        setupThreshold(context, R.id.et_value_change, "valueChange", 1.0f);
        setupThreshold(context, R.id.et_value_change_percentage, "valueChangePercentage", 4.0f);
    }

    /** Shows the stored threshold in its field and stores each number typed there. */
    private void setupThreshold(Context context, int fieldId, String key, float defaultValue) {
        EditText field = getView().findViewById(fieldId);
        // String.valueOf turns a stored 1.0f into "1.0". setText runs before the text watcher is
        // attached, so this first fill does not store anything.
        field.setText(String.valueOf(PreferencesHelper.getPreferences(context, key, defaultValue)));
        // Stores on every edit, so typing "12" stores 1.0 and then 12.0.
        TextViewKt.doAfterTextChanged(field, text -> {
            try {
                PreferencesHelper.setPreferences(context, key, Float.parseFloat(text.toString()));
            } catch (NumberFormatException e) {
                // an empty or unfinished number keeps the stored threshold
            }
            // doAfterTextChanged takes a Kotlin function, so the Java lambda has to return Unit.
            return Unit.INSTANCE;
        });
    }
}
