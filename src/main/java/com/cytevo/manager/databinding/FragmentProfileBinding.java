/*
 * Gives typed access to the thirteen id-bearing views of fragment_profile: five LinearLayouts,
 * five TextViews, a MaterialButton, an ImageView and a Toolbar. The fields are final and set only
 * by the constructor, which a subclass calls after mapping the views. inflate and bind hand layout
 * creation or lookup to DataBindingUtil, which returns the subclass instance for this layout.
 */
package com.cytevo.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.cytevo.manager.R;
import com.google.android.material.button.MaterialButton;

/**
 * Views of layout fragment_profile, by id.
 */
public abstract class FragmentProfileBinding extends ViewDataBinding {

    /**
     * The btn fields are typed as LinearLayout, so only View and LinearLayout methods are
     * available on them without a cast.
     */
    public final LinearLayout btnProfileChangePassword;
    public final LinearLayout btnProfileDeleteAccount;
    public final LinearLayout btnProfileLogOut;
    public final LinearLayout btnProfilePermissions;
    public final TextView profileEmail;
    public final LinearLayout profilePremiumInfo;
    public final TextView profileSubscriptionRenewalDate;
    public final TextView profileSubscriptionStartDate;
    public final TextView profileSubscriptionType;
    public final MaterialButton profileTryPremium;
    public final ImageView profileUserImage;
    public final TextView profileUserName;
    public final Toolbar toolbar;

    /**
     * Thirteen views are passed in field order. Each may be null if the layout lacks its id, since
     * the subclass passes unfound slots on as null.
     */
    protected FragmentProfileBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout btnProfileChangePassword, LinearLayout btnProfileDeleteAccount, LinearLayout btnProfileLogOut, LinearLayout btnProfilePermissions, TextView profileEmail, LinearLayout profilePremiumInfo, TextView profileSubscriptionRenewalDate, TextView profileSubscriptionStartDate, TextView profileSubscriptionType, MaterialButton profileTryPremium, ImageView profileUserImage, TextView profileUserName, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.btnProfileChangePassword = btnProfileChangePassword;
        this.btnProfileDeleteAccount = btnProfileDeleteAccount;
        this.btnProfileLogOut = btnProfileLogOut;
        this.btnProfilePermissions = btnProfilePermissions;
        this.profileEmail = profileEmail;
        this.profilePremiumInfo = profilePremiumInfo;
        this.profileSubscriptionRenewalDate = profileSubscriptionRenewalDate;
        this.profileSubscriptionStartDate = profileSubscriptionStartDate;
        this.profileSubscriptionType = profileSubscriptionType;
        this.profileTryPremium = profileTryPremium;
        this.profileUserImage = profileUserImage;
        this.profileUserName = profileUserName;
        this.toolbar = toolbar;
    }

    /**
     * The returned binding's root is added to root only when attachToRoot is true.
     */
    public static FragmentProfileBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_profile, root, attachToRoot);
    }

    /**
     * Returns the binding typed as this class; a view bound from another layout fails the cast
     * with ClassCastException.
     */
    public static FragmentProfileBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
