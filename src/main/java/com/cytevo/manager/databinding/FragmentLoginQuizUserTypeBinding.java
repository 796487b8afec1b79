/*
 * Gives direct access to the four MaterialButton views of the user-type quiz layout, stored in
 * final fields by the protected constructor. inflate builds the layout from its resource id and
 * bind attaches to an already inflated tree, both delegating to DataBindingUtil.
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
 * Views of layout fragment_login_quiz_user_type, by id.
 */
public abstract class FragmentLoginQuizUserTypeBinding extends ViewDataBinding {

    public final MaterialButton collector;
    public final MaterialButton everything;
    public final MaterialButton player;
    public final MaterialButton trader;

    protected FragmentLoginQuizUserTypeBinding(Object bindingComponent, View root, int localFieldCount, MaterialButton collector, MaterialButton everything, MaterialButton player, MaterialButton trader) {
        super(bindingComponent, root, localFieldCount);
        this.collector = collector;
        this.everything = everything;
        this.player = player;
        this.trader = trader;
    }

    public static FragmentLoginQuizUserTypeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_login_quiz_user_type, root, attachToRoot);
    }

    /**
     * Unlike inflate, no layout id is passed; DataBindingUtil works out the binding from the view
     * itself, so view must be the root of this layout or the inferred cast to this type fails.
     */
    public static FragmentLoginQuizUserTypeBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
