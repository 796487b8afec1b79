/*
 * Exposes the rewards home tab's two text views and its carousel list as typed fields. The
 * protected constructor stores them. inflate produces an instance from the layout, and bind
 * produces one for an existing view.
 */
package com.cytevo.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.cytevo.manager.R;

/**
 * Binding of res/layout/fragment_dr_home.xml, the rewards home tab: one field per view with an id.
 */
public abstract class FragmentDrHomeBinding extends ViewDataBinding {

    public final TextView drHomeCollectDust;
    public final TextView drHomeFaq;
    public final RecyclerView recyclerViewDrHomeCarousel;

    /**
     * Hands bindingComponent, root and localFieldCount to ViewDataBinding before the fields are
     * set, since Java requires the super call first.
     */
    protected FragmentDrHomeBinding(Object bindingComponent, View root, int localFieldCount, TextView drHomeCollectDust, TextView drHomeFaq, RecyclerView recyclerViewDrHomeCarousel) {
        super(bindingComponent, root, localFieldCount);
        this.drHomeCollectDust = drHomeCollectDust;
        this.drHomeFaq = drHomeFaq;
        this.recyclerViewDrHomeCarousel = recyclerViewDrHomeCarousel;
    }

    /**
     * The layout id fixes which layout is inflated. The result is the binding built for that
     * layout, cast to this type.
     */
    public static FragmentDrHomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_dr_home, root, attachToRoot);
    }

    /**
     * A view bound to another layout's binding fails the cast to this type.
     */
    public static FragmentDrHomeBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
