/*
 * Exposes the back and continue buttons, the radio group and the warning text of the help-us step
 * of account deletion. inflate and bind are the two ways to obtain an instance. The fields are
 * final and set once in the constructor, so they refer to the same views for the binding's whole
 * life.
 */
package com.cytevo.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.cytevo.manager.R;
import com.google.android.material.button.MaterialButton;

/**
 * Views of layout fragment_delete_account_help_us, by id.
 */
public abstract class FragmentDeleteAccountHelpUsBinding extends ViewDataBinding {

    public final MaterialButton btnBack;
    public final MaterialButton btnContinue;
    public final RadioGroup radioGroup;
    public final TextView warning;

    protected FragmentDeleteAccountHelpUsBinding(Object bindingComponent, View root, int localFieldCount, MaterialButton btnBack, MaterialButton btnContinue, RadioGroup radioGroup, TextView warning) {
        super(bindingComponent, root, localFieldCount);
        this.btnBack = btnBack;
        this.btnContinue = btnContinue;
        this.radioGroup = radioGroup;
        this.warning = warning;
    }

    /**
     * root may be null. When attachToRoot is true, the new tree is added to root and root's layout
     * params apply.
     */
    public static FragmentDeleteAccountHelpUsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_delete_account_help_us, root, attachToRoot);
    }

    /**
     * A view whose binding belongs to another layout fails the cast to this type.
     */
    public static FragmentDeleteAccountHelpUsBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
