/*
 * Exposes the terms screen's cancel and save-and-continue buttons, its progress bar and the terms
 * list as typed fields. Callers can wire clicks, show loading and set an adapter on these fields
 * without looking views up. An instance comes from inflate for a new tree or from bind for an
 * existing one.
 */
package com.cytevo.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.cytevo.manager.R;

/**
 * Binding of res/layout/fragment_dr_accept_terms.xml, the rewards programme terms screen: one field per view with an id.
 */
public abstract class FragmentDrAcceptTermsBinding extends ViewDataBinding {

    public final Button drTermsBtnCancel;
    public final Button drTermsBtnSaveContinue;
    public final ProgressBar progressDrAcceptTerms;
    public final RecyclerView recyclerViewTermsConditions;

    /**
     * Stores each view as it is passed. Because the fields are final, a null argument leaves that
     * field null for the binding's whole life.
     */
    protected FragmentDrAcceptTermsBinding(Object bindingComponent, View root, int localFieldCount, Button drTermsBtnCancel, Button drTermsBtnSaveContinue, ProgressBar progressDrAcceptTerms, RecyclerView recyclerViewTermsConditions) {
        super(bindingComponent, root, localFieldCount);
        this.drTermsBtnCancel = drTermsBtnCancel;
        this.drTermsBtnSaveContinue = drTermsBtnSaveContinue;
        this.progressDrAcceptTerms = progressDrAcceptTerms;
        this.recyclerViewTermsConditions = recyclerViewTermsConditions;
    }

    /**
     * Calling bind later on the root inflated here returns this same binding, because bind first
     * looks for a binding already attached to the view.
     */
    public static FragmentDrAcceptTermsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_dr_accept_terms, root, attachToRoot);
    }

    /**
     * A view bound to another layout's binding fails the cast to this type.
     */
    public static FragmentDrAcceptTermsBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
