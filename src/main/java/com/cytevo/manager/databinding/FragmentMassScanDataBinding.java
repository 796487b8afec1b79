/*
 * Holds the views of the mass-scan data layout: a start button, condition and language spinners, a
 * set text view, a foil switch and a toolbar. The protected constructor stores each once in a
 * final field. inflate builds the layout from its resource and bind wraps an existing tree, both
 * through DataBindingUtil.
 */
package com.cytevo.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cytevo.manager.R;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import com.google.android.material.button.MaterialButton;

/**
 * Binding of layout fragment_mass_scan_data: its views by id.
 */
public abstract class FragmentMassScanDataBinding extends ViewDataBinding {

    public final MaterialButton btnStart;
    public final Spinner spinnerCondition;
    public final Spinner spinnerLanguage;
    public final TextView tvSet;
    public final SwitchCompat switchFoil;
    public final Toolbar toolbar;

    /**
     * The two Spinner parameters share a type, so the compiler cannot catch them being swapped;
     * callers must keep condition before language.
     */
    protected FragmentMassScanDataBinding(Object bindingComponent, View root, int localFieldCount, MaterialButton btnStart, Spinner spinnerCondition, Spinner spinnerLanguage, TextView tvSet, SwitchCompat switchFoil, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.btnStart = btnStart;
        this.spinnerCondition = spinnerCondition;
        this.spinnerLanguage = spinnerLanguage;
        this.tvSet = tvSet;
        this.switchFoil = switchFoil;
        this.toolbar = toolbar;
    }

    public static FragmentMassScanDataBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_mass_scan_data, root, attachToRoot);
    }

    public static FragmentMassScanDataBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
