/*
 * Holds the two views of the delete-account confirm screen that callers use directly. An instance
 * comes either from inflate, which builds a new view tree, or from bind, which works on a tree
 * already inflated. A subclass supplies the views through the protected constructor.
 */
package com.cytevo.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.cytevo.manager.R;
import com.google.android.material.button.MaterialButton;

/**
 * Views of layout fragment_delete_account_confirm, by id.
 */
public abstract class FragmentDeleteAccountConfirmBinding extends ViewDataBinding {

    public final MaterialButton btnContinue;
    public final TextView deleteAccountMessage;

    protected FragmentDeleteAccountConfirmBinding(Object bindingComponent, View root, int localFieldCount, MaterialButton btnContinue, TextView deleteAccountMessage) {
        super(bindingComponent, root, localFieldCount);
        this.btnContinue = btnContinue;
        this.deleteAccountMessage = deleteAccountMessage;
    }

    /**
     * root may be null. If attachToRoot is false, root only supplies layout params and the tree is
     * not added to it.
     */
    public static FragmentDeleteAccountConfirmBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_delete_account_confirm, root, attachToRoot);
    }

    /**
     * Returns the binding already attached to the view when there is one.
     */
    public static FragmentDeleteAccountConfirmBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
