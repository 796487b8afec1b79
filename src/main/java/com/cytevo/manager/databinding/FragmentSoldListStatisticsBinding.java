/*
 * Holds the seventeen id-bearing views of fragment_sold_list_statistics as final fields. These are
 * four summary TextViews, and two CardViews each paired by name with an ImageView and a TextView.
 * There are also a ChipGroup, two LineCharts and two BarCharts from the charting library, and a
 * TabLayout with a ViewPager2. The constructor assigns them once in parameter order. inflate and
 * bind obtain the concrete binding for this layout through DataBindingUtil.
 */
package com.cytevo.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.cytevo.manager.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.tabs.TabLayout;

/**
 * Views of the sold statistics tab (layout fragment_sold_list_statistics).
 */
public abstract class FragmentSoldListStatisticsBinding extends ViewDataBinding {

    public final TextView totalCards;
    public final TextView totalAmmountSold;
    public final TextView totalEarnings;
    public final TextView earningRate;
    public final CardView lineCardView;
    public final ImageView lineImageView;
    public final TextView lineText;
    public final CardView barsCardView;
    public final ImageView barsImageView;
    public final TextView barsText;
    public final ChipGroup chipGroup;
    /**
     * The line and bar charts come in pairs, earnedSold and invested; this binding holds them but
     * sets no data or styling.
     */
    public final LineChart earnedSoldLineChart;
    public final BarChart earnedSoldBarChart;
    public final LineChart investedLineChart;
    public final BarChart investedBarChart;
    /**
     * tabLayout and viewPager are separate references; nothing here connects the tabs to the
     * pager.
     */
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    /**
     * Seventeen views arrive in field order, and the caller must pass them in this order or the
     * fields get the wrong views.
     */
    protected FragmentSoldListStatisticsBinding(Object bindingComponent, View root, int localFieldCount, TextView totalCards, TextView totalAmmountSold, TextView totalEarnings, TextView earningRate, CardView lineCardView, ImageView lineImageView, TextView lineText, CardView barsCardView, ImageView barsImageView, TextView barsText, ChipGroup chipGroup, LineChart earnedSoldLineChart, BarChart earnedSoldBarChart, LineChart investedLineChart, BarChart investedBarChart, TabLayout tabLayout, ViewPager2 viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.totalCards = totalCards;
        this.totalAmmountSold = totalAmmountSold;
        this.totalEarnings = totalEarnings;
        this.earningRate = earningRate;
        this.lineCardView = lineCardView;
        this.lineImageView = lineImageView;
        this.lineText = lineText;
        this.barsCardView = barsCardView;
        this.barsImageView = barsImageView;
        this.barsText = barsText;
        this.chipGroup = chipGroup;
        this.earnedSoldLineChart = earnedSoldLineChart;
        this.earnedSoldBarChart = earnedSoldBarChart;
        this.investedLineChart = investedLineChart;
        this.investedBarChart = investedBarChart;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    /**
     * Inflates with the caller's root for layout parameters; whether the view is attached depends
     * on attachToRoot.
     */
    public static FragmentSoldListStatisticsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_sold_list_statistics, root, attachToRoot);
    }

    /**
     * The result is cast to this type on return, so a view of another binding layout throws
     * ClassCastException.
     */
    public static FragmentSoldListStatisticsBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
