/*
 * Exposes the seven id-bearing views of the sold list screen: a toolbar, the ImageButton
 * ibSwitchView, the RecyclerView, the TextView tvEmpty, a ProgressBar, and the speed dial with its
 * overlay. The constructor assigns each final field once. inflate and bind return the concrete
 * binding through DataBindingUtil.
 */
package com.cytevo.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.cytevo.manager.R;
import com.leinardi.android.speeddial.SpeedDialOverlayLayout;
import com.leinardi.android.speeddial.SpeedDialView;

/**
 * Views of the sold list screen (layout fragment_sold_list).
 */
public abstract class FragmentSoldListBinding extends ViewDataBinding {

    public final Toolbar toolbar;
    public final ImageButton ibSwitchView;
    public final RecyclerView rvSoldList;
    public final TextView tvEmpty;
    public final ProgressBar progress;
    /**
     * SpeedDialOverlayLayout and SpeedDialView come from the speeddial library; both are held as
     * plain references, and this binding does not link them.
     */
    public final SpeedDialOverlayLayout overlay;
    public final SpeedDialView speedDial;

    protected FragmentSoldListBinding(Object bindingComponent, View root, int localFieldCount, Toolbar toolbar, ImageButton ibSwitchView, RecyclerView rvSoldList, TextView tvEmpty, ProgressBar progress, SpeedDialOverlayLayout overlay, SpeedDialView speedDial) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.ibSwitchView = ibSwitchView;
        this.rvSoldList = rvSoldList;
        this.tvEmpty = tvEmpty;
        this.progress = progress;
        this.overlay = overlay;
        this.speedDial = speedDial;
    }

    public static FragmentSoldListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_sold_list, root, attachToRoot);
    }

    /**
     * Throws ClassCastException on return when the view was bound from another layout.
     */
    public static FragmentSoldListBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
