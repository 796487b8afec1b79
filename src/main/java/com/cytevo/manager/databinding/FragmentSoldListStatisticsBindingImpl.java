/*
 * Gives the sold-cards statistics screen a binding to its layout's views. The static table gives
 * each of 17 view ids a slot from 1 to 17. The public constructor has the data-binding library
 * walk the view tree into an array by those ids. The private constructor then casts each slot to
 * its view type and passes them to the parent class in that order.
 */
package com.cytevo.manager.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;
import com.cytevo.manager.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds the views of fragment_sold_list_statistics by id; the layout has no binding expressions.
 */
public class FragmentSoldListStatisticsBindingImpl extends FragmentSoldListStatisticsBinding {

    /**
     * Each number is the array slot that mapBindings fills with the view carrying that id. The
     * slot numbers must match the indices read in the private constructor, or a view lands in the
     * wrong field or the cast fails.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.total_cards, 1);
        sViewsWithIds.put(R.id.total_ammount_sold, 2);
        sViewsWithIds.put(R.id.total_earnings, 3);
        sViewsWithIds.put(R.id.earning_rate, 4);
        sViewsWithIds.put(R.id.line_card_view, 5);
        sViewsWithIds.put(R.id.line_image_view, 6);
        sViewsWithIds.put(R.id.line_text, 7);
        sViewsWithIds.put(R.id.bars_card_view, 8);
        sViewsWithIds.put(R.id.bars_image_view, 9);
        sViewsWithIds.put(R.id.bars_text, 10);
        sViewsWithIds.put(R.id.chip_group, 11);
        sViewsWithIds.put(R.id.earned_sold_line_chart, 12);
        sViewsWithIds.put(R.id.earned_sold_bar_chart, 13);
        sViewsWithIds.put(R.id.invested_line_chart, 14);
        sViewsWithIds.put(R.id.invested_bar_chart, 15);
        sViewsWithIds.put(R.id.tab_layout, 16);
        sViewsWithIds.put(R.id.view_pager, 17);
    }

    public FragmentSoldListStatisticsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 18 is the array size: the highest slot, 17, plus one. null means the layout has no
        // included layouts to map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
    }

    private FragmentSoldListStatisticsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, since the layout observes nothing. The argument order must match the
        // parent constructor's parameters. If the view under an id has another type, the cast
        // throws ClassCastException when the binding is built. A missing id leaves its slot null.
        super(bindingComponent, root, 0,
                (TextView) bindings[1],
                (TextView) bindings[2],
                (TextView) bindings[3],
                (TextView) bindings[4],
                (CardView) bindings[5],
                (ImageView) bindings[6],
                (TextView) bindings[7],
                (CardView) bindings[8],
                (ImageView) bindings[9],
                (TextView) bindings[10],
                (ChipGroup) bindings[11],
                (LineChart) bindings[12],
                (BarChart) bindings[13],
                (LineChart) bindings[14],
                (BarChart) bindings[15],
                (TabLayout) bindings[16],
                (ViewPager2) bindings[17]);
    }
}
