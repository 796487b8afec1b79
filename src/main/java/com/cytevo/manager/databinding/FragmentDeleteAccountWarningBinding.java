/*
 * Gives typed access to the back and continue buttons of the deletion warning screen. The binding
 * comes either from inflating the layout or from binding a view already inflated.
 */
package com.cytevo.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.cytevo.manager.R;
import com.google.android.material.button.MaterialButton;

/**
 * Views of layout fragment_delete_account_warning, by id.
 */
public abstract class FragmentDeleteAccountWarningBinding extends ViewDataBinding {

    public final MaterialButton btnBack;
    public final MaterialButton btnContinue;

    /**
     * localFieldCount is handed to ViewDataBinding, which sizes its table of observed fields by
     * it.
     */
    protected FragmentDeleteAccountWarningBinding(Object bindingComponent, View root, int localFieldCount, MaterialButton btnBack, MaterialButton btnContinue) {
        super(bindingComponent, root, localFieldCount);
        this.btnBack = btnBack;
        this.btnContinue = btnContinue;
    }

    public static FragmentDeleteAccountWarningBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_delete_account_warning, root, attachToRoot);
    }

    /**
     * A view whose binding belongs to another layout fails the cast to this type.
     */
    public static FragmentDeleteAccountWarningBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
