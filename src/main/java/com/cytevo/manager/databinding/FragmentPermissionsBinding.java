/*
 * Holds the views of the permissions layout: two LinearLayouts, a ProgressBar, two SwitchCompat
 * toggles and a toolbar, each stored once in a final field by the protected constructor. Callers
 * get an instance from inflate, which creates the layout from its resource id, or from bind, which
 * wraps a view tree already inflated; both hand off to DataBindingUtil.
 */
package com.cytevo.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.cytevo.manager.R;

/**
 * Views of layout fragment_permissions, by id.
 */
public abstract class FragmentPermissionsBinding extends ViewDataBinding {

    public final LinearLayout btnPermissionsDragonRiders;
    public final LinearLayout btnPermissionsDragonRidersWebshop;
    public final ProgressBar progressPermissionsDragonRidersWebshop;
    public final SwitchCompat switchPermissionsDragonRiders;
    public final SwitchCompat switchPermissionsDragonRidersWebshop;
    public final Toolbar toolbar;

    /**
     * The two LinearLayout parameters share a type, as do the two SwitchCompat parameters, so a
     * swapped pair compiles and binds the wrong field.
     */
    protected FragmentPermissionsBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout btnPermissionsDragonRiders, LinearLayout btnPermissionsDragonRidersWebshop, ProgressBar progressPermissionsDragonRidersWebshop, SwitchCompat switchPermissionsDragonRiders, SwitchCompat switchPermissionsDragonRidersWebshop, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.btnPermissionsDragonRiders = btnPermissionsDragonRiders;
        this.btnPermissionsDragonRidersWebshop = btnPermissionsDragonRidersWebshop;
        this.progressPermissionsDragonRidersWebshop = progressPermissionsDragonRidersWebshop;
        this.switchPermissionsDragonRiders = switchPermissionsDragonRiders;
        this.switchPermissionsDragonRidersWebshop = switchPermissionsDragonRidersWebshop;
        this.toolbar = toolbar;
    }

    public static FragmentPermissionsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_permissions, root, attachToRoot);
    }

    /**
     * No layout id is passed, so the view must be the root of this layout or the inferred cast to
     * this type fails.
     */
    public static FragmentPermissionsBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
