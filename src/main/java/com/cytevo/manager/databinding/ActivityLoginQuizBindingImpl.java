/*
 * Concrete binding that finds the four views in one pass over the inflated tree and hands them to
 * ActivityLoginQuizBinding's constructor.
 */
package com.cytevo.manager.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;
import com.cytevo.manager.R;
import com.google.android.material.button.MaterialButton;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

/**
 * Binds layout activity_login_quiz: the root is index 0, the views of sViewsWithIds follow.
 */
public class ActivityLoginQuizBindingImpl extends ActivityLoginQuizBinding {

    /**
     * Gives each view id an index, and mapBindings stores each found view at its index; for
     * example, R.id.view_pager goes to 3 and is later cast to ViewPager2.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.btn_next, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.view_pager, 3);
        sViewsWithIds.put(R.id.worm_dots_indicator, 4);
    }

    public ActivityLoginQuizBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 5 is the array size: the root at 0 plus the four indexed views, so a smaller size would
        // leave no slot for index 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ActivityLoginQuizBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (MaterialButton) bindings[1], (Toolbar) bindings[2], (ViewPager2) bindings[3], (WormDotsIndicator) bindings[4]);
    }
}
