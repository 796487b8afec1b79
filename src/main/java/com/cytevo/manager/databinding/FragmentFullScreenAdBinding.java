/*
 * Exposes the full-screen ad sheet's views as final fields: the action button, the close and ad
 * images, the ad layout, the try-premium text, the buttons layout and a CircularTimerView. A
 * subclass passes them to the protected constructor. inflate creates the layout and its binding,
 * and bind returns the binding of a view already inflated.
 */
package com.cytevo.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.cytevo.manager.R;
import com.view.circulartimerview.CircularTimerView;

/**
 * Binding of res/layout/fragment_full_screen_ad.xml, the full-screen ad sheet: one field per view with an id.
 */
public abstract class FragmentFullScreenAdBinding extends ViewDataBinding {

    public final Button adBtn;
    public final ImageView adClose;
    public final ImageView adImage;
    public final LinearLayout adLayout;
    public final TextView adTryPremium;
    public final LinearLayout buttonsLayout;
    /**
     * Typed as CircularTimerView, so calls on it use that class's API, not ProgressBar's.
     */
    public final CircularTimerView progressCircular;

    /**
     * adClose and adImage are both ImageView, and adLayout and buttonsLayout are both
     * LinearLayout, so mistakes in argument order still compile.
     */
    protected FragmentFullScreenAdBinding(Object bindingComponent, View root, int localFieldCount, Button adBtn, ImageView adClose, ImageView adImage, LinearLayout adLayout, TextView adTryPremium, LinearLayout buttonsLayout, CircularTimerView progressCircular) {
        super(bindingComponent, root, localFieldCount);
        this.adBtn = adBtn;
        this.adClose = adClose;
        this.adImage = adImage;
        this.adLayout = adLayout;
        this.adTryPremium = adTryPremium;
        this.buttonsLayout = buttonsLayout;
        this.progressCircular = progressCircular;
    }

    /**
     * root may be null. When attachToRoot is true, the tree is added to root.
     */
    public static FragmentFullScreenAdBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_full_screen_ad, root, attachToRoot);
    }

    /**
     * A view bound to another layout's binding fails the cast to this type.
     */
    public static FragmentFullScreenAdBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
