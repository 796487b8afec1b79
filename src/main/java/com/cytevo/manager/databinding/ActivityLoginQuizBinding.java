/*
 * Abstract data-binding view holder for activity_login_quiz. Callers get an instance from one of
 * the static inflate methods or from bind. DataBindingUtil supplies the concrete binding for the
 * layout, and that subclass passes the found views into the protected constructor, which stores
 * them in the final fields.
 */
package com.cytevo.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.cytevo.manager.R;
import com.google.android.material.button.MaterialButton;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

/**
 * Views of layout activity_login_quiz, by id.
 */
public abstract class ActivityLoginQuizBinding extends ViewDataBinding {

    public final MaterialButton btnNext;
    public final Toolbar toolbar;
    public final ViewPager2 viewPager;
    public final WormDotsIndicator wormDotsIndicator;

    /**
     * localFieldCount is the number of observed fields the base class tracks, and the Impl passes
     * 0.
     */
    protected ActivityLoginQuizBinding(Object bindingComponent, View root, int localFieldCount, MaterialButton btnNext, Toolbar toolbar, ViewPager2 viewPager, WormDotsIndicator wormDotsIndicator) {
        super(bindingComponent, root, localFieldCount);
        this.btnNext = btnNext;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
        this.wormDotsIndicator = wormDotsIndicator;
    }

    /**
     * With a null parent and attachToRoot false, the view comes back unattached, so the caller
     * adds it to a window or parent itself.
     */
    public static ActivityLoginQuizBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityLoginQuizBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_login_quiz, root, attachToRoot);
    }

    public static ActivityLoginQuizBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
