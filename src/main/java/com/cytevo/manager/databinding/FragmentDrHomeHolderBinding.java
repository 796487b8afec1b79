/*
 * Exposes ten views of the rewards home holder: the app bar and toolbar, the tab layout and view
 * pager, three text views, two progress bars and the user image. The fields are final and set once
 * by the protected constructor, which a subclass calls with views it found by id. inflate creates
 * a new view tree together with its binding. bind returns the binding of a tree that already
 * exists, creating it if needed. The binding only holds these references and does not connect any
 * of the views to each other.
 */
package com.cytevo.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.cytevo.manager.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding of res/layout/fragment_dr_home_holder.xml, the rewards home holder: one field per view with an id.
 */
public abstract class FragmentDrHomeHolderBinding extends ViewDataBinding {

    public final AppBarLayout appBar;
    public final TextView drAvailableDust;
    public final TabLayout drHomeTabLayout;
    public final TextView drHomeTotalDust;
    public final ViewPager drHomeViewpager;
    public final TextView drPendingDust;
    public final ProgressBar drProgressBarAvailableDust;
    public final ProgressBar drProgressBarPendingDust;
    public final ImageView drUserImage;
    public final Toolbar toolbar;

    /**
     * Takes ten view arguments in a fixed order, and a subclass must pass them in that order.
     * Three parameters are TextView and two are ProgressBar, so mixing them up would still compile
     * and bind the wrong view.
     */
    protected FragmentDrHomeHolderBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appBar, TextView drAvailableDust, TabLayout drHomeTabLayout, TextView drHomeTotalDust, ViewPager drHomeViewpager, TextView drPendingDust, ProgressBar drProgressBarAvailableDust, ProgressBar drProgressBarPendingDust, ImageView drUserImage, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.drAvailableDust = drAvailableDust;
        this.drHomeTabLayout = drHomeTabLayout;
        this.drHomeTotalDust = drHomeTotalDust;
        this.drHomeViewpager = drHomeViewpager;
        this.drPendingDust = drPendingDust;
        this.drProgressBarAvailableDust = drProgressBarAvailableDust;
        this.drProgressBarPendingDust = drProgressBarPendingDust;
        this.drUserImage = drUserImage;
        this.toolbar = toolbar;
    }

    /**
     * attachToRoot true adds the tree to root. false only uses root for layout params, and root
     * may be null.
     */
    public static FragmentDrHomeHolderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_dr_home_holder, root, attachToRoot);
    }

    /**
     * A view whose binding belongs to another layout fails the cast to this type.
     */
    public static FragmentDrHomeHolderBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
