/*
 * Holds the views of the more menu layout as final fields: thirteen LinearLayouts, four TextViews
 * and one ImageView. The protected constructor assigns all eighteen at once. Callers get an
 * instance with inflate, which creates the layout, or with bind, which wraps an already inflated
 * tree; both delegate to DataBindingUtil.
 */
package com.cytevo.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.cytevo.manager.R;

/**
 * Views of layout fragment_more, by id.
 */
public abstract class FragmentMoreBinding extends ViewDataBinding {

    public final LinearLayout btnMenuAbout;
    public final LinearLayout btnMenuCardSearch;
    public final LinearLayout btnMenuHelpSupport;
    public final LinearLayout btnMenuJoinDr;
    public final LinearLayout btnMenuMarketplace;
    public final LinearLayout btnMenuOtherApps;
    public final LinearLayout btnMenuSettings;
    public final LinearLayout btnMenuSleeveCrafter;
    public final LinearLayout btnMenuSubscription;
    public final LinearLayout btnMenuWebshop;
    public final LinearLayout btnMenuWebsite;
    public final TextView menuJoinDrText;
    public final LinearLayout menuLogin;
    public final TextView menuMarketplaceDesc;
    public final TextView menuSubscriptionDesc;
    public final ImageView menuUserImage;
    public final LinearLayout menuUserInfo;
    public final TextView menuUserName;

    /**
     * With eighteen parameters, thirteen of them LinearLayout, a misordered argument among
     * same-typed views compiles silently and binds the wrong field, so the subclass must match
     * this order exactly.
     */
    protected FragmentMoreBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout btnMenuAbout, LinearLayout btnMenuCardSearch, LinearLayout btnMenuHelpSupport, LinearLayout btnMenuJoinDr, LinearLayout btnMenuMarketplace, LinearLayout btnMenuOtherApps, LinearLayout btnMenuSettings, LinearLayout btnMenuSleeveCrafter, LinearLayout btnMenuSubscription, LinearLayout btnMenuWebshop, LinearLayout btnMenuWebsite, TextView menuJoinDrText, LinearLayout menuLogin, TextView menuMarketplaceDesc, TextView menuSubscriptionDesc, ImageView menuUserImage, LinearLayout menuUserInfo, TextView menuUserName) {
        super(bindingComponent, root, localFieldCount);
        this.btnMenuAbout = btnMenuAbout;
        this.btnMenuCardSearch = btnMenuCardSearch;
        this.btnMenuHelpSupport = btnMenuHelpSupport;
        this.btnMenuJoinDr = btnMenuJoinDr;
        this.btnMenuMarketplace = btnMenuMarketplace;
        this.btnMenuOtherApps = btnMenuOtherApps;
        this.btnMenuSettings = btnMenuSettings;
        this.btnMenuSleeveCrafter = btnMenuSleeveCrafter;
        this.btnMenuSubscription = btnMenuSubscription;
        this.btnMenuWebshop = btnMenuWebshop;
        this.btnMenuWebsite = btnMenuWebsite;
        this.menuJoinDrText = menuJoinDrText;
        this.menuLogin = menuLogin;
        this.menuMarketplaceDesc = menuMarketplaceDesc;
        this.menuSubscriptionDesc = menuSubscriptionDesc;
        this.menuUserImage = menuUserImage;
        this.menuUserInfo = menuUserInfo;
        this.menuUserName = menuUserName;
    }

    /**
     * attachToRoot true adds the inflated view to root; false uses root only for layout
     * parameters. The unchecked inferred cast throws ClassCastException if the layout maps to
     * another binding class.
     */
    public static FragmentMoreBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_more, root, attachToRoot);
    }

    /**
     * Returns the binding for a view tree that is already inflated. No layout id is given, so the
     * view must be the root of this layout.
     */
    public static FragmentMoreBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
