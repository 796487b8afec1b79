/*
 * Exposes the leave screen's views: the back and continue buttons and the layout that holds them,
 * three text views, the unspent layout and two progress bars. The final fields are set once
 * through the protected constructor. inflate builds a new tree and its binding, and bind returns
 * the binding of a tree already inflated.
 */
package com.cytevo.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.cytevo.manager.R;

/**
 * Binding of res/layout/fragment_dr_leave.xml, the leave screen: one field per view with an id.
 */
public abstract class FragmentDrLeaveBinding extends ViewDataBinding {

    public final Button btnBackDrLeave;
    public final Button btnContinueDrLeave;
    public final LinearLayout drLeaveButtonsLayout;
    public final TextView drLeaveDragonRidersDesc;
    public final TextView drLeaveDustUnspent;
    public final TextView drLeaveMarketingDesc;
    public final LinearLayout drLeaveUnspentLayout;
    public final ProgressBar progressDrLeave;
    public final ProgressBar progressDrLeaveButton;

    /**
     * Takes nine view arguments in a fixed order. With three TextView, two LinearLayout and two
     * ProgressBar parameters, a mix-up compiles and binds the wrong view. Each field keeps
     * whatever was passed, including null.
     */
    protected FragmentDrLeaveBinding(Object bindingComponent, View root, int localFieldCount, Button btnBackDrLeave, Button btnContinueDrLeave, LinearLayout drLeaveButtonsLayout, TextView drLeaveDragonRidersDesc, TextView drLeaveDustUnspent, TextView drLeaveMarketingDesc, LinearLayout drLeaveUnspentLayout, ProgressBar progressDrLeave, ProgressBar progressDrLeaveButton) {
        super(bindingComponent, root, localFieldCount);
        this.btnBackDrLeave = btnBackDrLeave;
        this.btnContinueDrLeave = btnContinueDrLeave;
        this.drLeaveButtonsLayout = drLeaveButtonsLayout;
        this.drLeaveDragonRidersDesc = drLeaveDragonRidersDesc;
        this.drLeaveDustUnspent = drLeaveDustUnspent;
        this.drLeaveMarketingDesc = drLeaveMarketingDesc;
        this.drLeaveUnspentLayout = drLeaveUnspentLayout;
        this.progressDrLeave = progressDrLeave;
        this.progressDrLeaveButton = progressDrLeaveButton;
    }

    /**
     * With attachToRoot false, root only supplies layout params, and the returned root still has
     * to be attached elsewhere. With a null root, attachToRoot is ignored.
     */
    public static FragmentDrLeaveBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_dr_leave, root, attachToRoot);
    }

    /**
     * A view bound to another layout's binding fails the cast to this type.
     */
    public static FragmentDrLeaveBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
