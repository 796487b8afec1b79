/*
 * Exposes the landing page's join button, the FAQ text and its layout, two carousel lists, the
 * scroll view and whatDragonRiderLayout as typed fields. The protected constructor stores them
 * once. inflate makes a new tree together with its binding. bind fetches or creates the binding of
 * a tree that is already inflated.
 */
package com.cytevo.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.cytevo.manager.R;

/**
 * Binding of res/layout/fragment_dr_landing_page.xml, the rewards programme landing page: one field per view with an id.
 */
public abstract class FragmentDrLandingPageBinding extends ViewDataBinding {

    public final Button btnJoinNow;
    public final TextView drFaqGoTo;
    public final LinearLayout drFaqGoToLayout;
    /**
     * recyclerViewCarousel1 and recyclerViewCarousel2 are separate views of the same type, told
     * apart only by field.
     */
    public final RecyclerView recyclerViewCarousel1;
    public final RecyclerView recyclerViewCarousel2;
    public final ScrollView scrollView;
    public final LinearLayout whatDragonRiderLayout;

    /**
     * Takes seven views in a fixed order. The two RecyclerView parameters share a type, and so do
     * the two LinearLayout ones, so the compiler cannot check their order.
     */
    protected FragmentDrLandingPageBinding(Object bindingComponent, View root, int localFieldCount, Button btnJoinNow, TextView drFaqGoTo, LinearLayout drFaqGoToLayout, RecyclerView recyclerViewCarousel1, RecyclerView recyclerViewCarousel2, ScrollView scrollView, LinearLayout whatDragonRiderLayout) {
        super(bindingComponent, root, localFieldCount);
        this.btnJoinNow = btnJoinNow;
        this.drFaqGoTo = drFaqGoTo;
        this.drFaqGoToLayout = drFaqGoToLayout;
        this.recyclerViewCarousel1 = recyclerViewCarousel1;
        this.recyclerViewCarousel2 = recyclerViewCarousel2;
        this.scrollView = scrollView;
        this.whatDragonRiderLayout = whatDragonRiderLayout;
    }

    /**
     * root may be null, in which case attachToRoot is ignored.
     */
    public static FragmentDrLandingPageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_dr_landing_page, root, attachToRoot);
    }

    /**
     * A view bound to another layout's binding fails the cast to this type.
     */
    public static FragmentDrLandingPageBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
