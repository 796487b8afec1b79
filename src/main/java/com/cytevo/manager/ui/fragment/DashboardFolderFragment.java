/*
 * Shows statistics for inventory folders as a horizontal snapping carousel, with a details panel
 * below it. onResume requests the folder list. HandleOnDashboardFoldersEvent wraps each folder,
 * feeds the adapter and scrolls to the index saved under Constants.DASHBOARD_SCROLL. A scroll
 * listener tracks which card is snapped to the centre; when that changes, showDetails fills the
 * count and value texts and showGraphs rebuilds the charts from the same wrapper. MTG shows the
 * mana pie, rarity bars and type bars, while Yugioh shows only the type bars with three labels.
 * Every detail and chart method indexes the shared wrappers list with the carousel position.
 */
package com.cytevo.manager.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.cytevo.appbase.helper.LogHelper;
import com.cytevo.appbase.helper.PreferencesHelper;
import com.cytevo.appbase.helper.StringHelper;
import com.cytevo.manager.Constants;
import com.cytevo.manager.R;
import com.cytevo.manager.business.event.OnDashboardFoldersEvent;
import com.cytevo.manager.business.model.DashboardFolderLayoutModel;
import com.cytevo.manager.helper.IconHelper;
import com.cytevo.manager.helper.ManagerPreferencesHelper;
import com.cytevo.manager.helper.PriceHelper;
import com.cytevo.manager.ui.adapter.DashboardInventoryAdapter;
import com.cytevo.manager.ui.adapter.wrapper.DashboardInventoryWrapper;
import com.cytevo.manager.ui.controller.CenterZoomLayoutManager;
import com.cytevo.manager.ui.fragment.generated.DashboardFolderFragmentGenerated;
import com.cytevo.manager.utils.FlavorUtilsKt;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.List;

public class DashboardFolderFragment extends DashboardFolderFragmentGenerated {
    public static final String TAG = "DashboardFolderFragment";
    private ProgressBar progressBar;
    /**
     * Rebuilt from each OnDashboardFoldersEvent and read by position in showDetails and every
     * chart builder, so it must be filled before any scroll callback asks for details.
     */
    private List<DashboardInventoryWrapper> wrappers;
    private RecyclerView rvDashboard;
    private CenterZoomLayoutManager centerZoomLayoutManager;
    private DashboardInventoryAdapter mAdapter;
    private BarChart barChartRarity;
    private BarChart barChartType;
    private PieChart pieChart;
    private TextView tvCardNumber;
    private TextView tvInvestedValue;
    private TextView tvCurrentValue;
    private TextView tvWinPercentage;
    private TextView tvRarityLabel;
    private TextView tvTypeLabel;
    private TextView tvPieLabel;
    private RelativeLayout rl_manabase;
    private TextView tv_whitecost_count;
    private TextView tv_bluecost_count;
    private TextView tv_blackcost_count;
    private TextView tv_redcost_count;
    private TextView tv_greencost_count;
    /**
     * Read once in setup and used as the String.format pattern for the invested and current
     * values, with the simplified number as its single argument.
     */
    private String currentCurrency;
    /**
     * Index i is the x value of the i-th rarity bar built in generateBarDataRarity.
     */
    private final String[] mLabelsRarity = new String[]{"Common", "Uncommon", "Rare", "Mythic"};
    /**
     * Index i is the x value of the i-th MTG type bar built in generateBarDataType.
     */
    private final String[] mLabelsType = new String[]{"Creature", "Planeswalker", "Instant", "Sorcery", "Artifact", "Enchantment", "Tribal", "Land"};
    /**
     * Monster, Spell and Trap map to x values 0, 1 and 2 of the Yugioh type bars.
     */
    private final String[] mLabelsTypeYugioh = new String[]{"Monster", "Spell", "Trap"};
    /**
     * One color per rarity, in mLabelsRarity order, applied to the rarity bars by index.
     */
    private final int[] MTG_RARITY_COLORS = {
            Color.parseColor("#e3e3e3"),
            Color.parseColor("#9bd4ea"),
            Color.parseColor("#ffd479"),
            Color.parseColor("#fd5f0a")
    };
    /**
     * Starts at -1, and is set back to it on every load. No adapter position can be -1, so the
     * first snapped folder of each load triggers showDetails.
     */
    private int carouselPosition = -1;

    public static DashboardFolderFragment newInstance() {
        return new DashboardFolderFragment();
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        setBottomNavigationViewVisibility(false);
        currentCurrency = ManagerPreferencesHelper.getInstance().getMarketplaceCurrency();

        // set up view data
        progressBar = getView().findViewById(R.id.progressBar);
        tvCardNumber = getView().findViewById(R.id.tv_card_number);
        tvInvestedValue = getView().findViewById(R.id.tv_invested_value);
        tvCurrentValue = getView().findViewById(R.id.tv_current_value);
        tvWinPercentage = getView().findViewById(R.id.tv_win_percentage);
        pieChart = getView().findViewById(R.id.pie_chart);
        barChartType = getView().findViewById(R.id.bar_chart_type);
        barChartRarity = getView().findViewById(R.id.bar_chart_rarity);
        tvRarityLabel = getView().findViewById(R.id.bar_chart_rarity_label);
        tvPieLabel = getView().findViewById(R.id.pie_chart_label);
        tvTypeLabel = getView().findViewById(R.id.bar_chart_type_label);
        rl_manabase = getView().findViewById(R.id.RL_manabase);
        tv_whitecost_count = getView().findViewById(R.id.tv_whitecost_count);
        tv_bluecost_count = getView().findViewById(R.id.tv_bluecost_count);
        tv_blackcost_count = getView().findViewById(R.id.tv_blackcost_count);
        tv_redcost_count = getView().findViewById(R.id.tv_redcost_count);
        tv_greencost_count = getView().findViewById(R.id.tv_greencost_count);
        rvDashboard = getView().findViewById(R.id.rv_dashboard);

        // Yugioh never shows the pie or rarity chart, so both are hidden before any data arrives;
        // other flavors keep them as laid out until showGraphs runs.
        if (FlavorUtilsKt.isYugioh()) {
            hidePieChart(true);
            hideRarityChart(true);
        }

        setupRecyclerView();
    }

    private void setupRecyclerView() {
        // The snap helper centres a card after a fling, and onScrolled also asks it which card is
        // currently at the centre.
        final LinearSnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(rvDashboard);
        // Use CenterZoomLayoutManager for zoom effect
        centerZoomLayoutManager = new CenterZoomLayoutManager(getAppCompatActivity(), RecyclerView.HORIZONTAL, false, true);
        // create an Object for Adapter
        mAdapter = new DashboardInventoryAdapter();
        // set the layout manager to the recyclerView
        rvDashboard.setLayoutManager(centerZoomLayoutManager);
        //set adapter
        rvDashboard.setAdapter(mAdapter);
        rvDashboard.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // findSnapView gives the child nearest the centre, or null when no child is laid
                // out. The position check rebuilds details once per newly centred folder, not on
                // every scrolled pixel.
                View snapView = snapHelper.findSnapView(centerZoomLayoutManager);
                if (null != snapView) {
                    int position = centerZoomLayoutManager.getPosition(snapView);
                    if (position != carouselPosition) {
                        carouselPosition = position;
                        showDetails(carouselPosition);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    /**
     * Restores the carousel to the folder index saved under DASHBOARD_SCROLL, which is 0 if
     * nothing was saved. The direct scrollToPosition jumps there at once, and the posted
     * smoothScrollToPosition is queued to run after the pending layout of the new adapter data.
     */
    private void scrollToPosition() {
        int preferences = PreferencesHelper.getPreferences(getAppCompatActivity(), Constants.DASHBOARD_SCROLL, 0);
        rvDashboard.post(() -> rvDashboard.smoothScrollToPosition(preferences));
        rvDashboard.scrollToPosition(preferences);
    }

    /**
     * Fills the summary texts for the folder at carouselPosition and then rebuilds its charts. The
     * model values are cast to float before simplifying; for example, an invested value of 1234.5
     * reaches simplifyNumber as 1234.5f, and the result goes into the currentCurrency pattern.
     * PriceHelper picks one color from invested against current, and that color is used for both
     * the current value and the win percentage, so the two always match.
     */
    private void showDetails(int carouselPosition) {
        tvCardNumber.setText(String.valueOf(wrappers.get(carouselPosition).obj.getFolderLayout().getCardQuantity()));

        float invested = (float) wrappers.get(carouselPosition).obj.getFolderLayout().getInvestedValue();
        tvInvestedValue.setText(String.format(currentCurrency, StringHelper.simplifyNumber(invested)));

        float current = (float) wrappers.get(carouselPosition).obj.getFolderLayout().getCurrentValue();
        int color = PriceHelper.getTextColor(getContext(), invested, current);
        tvCurrentValue.setText(String.format(currentCurrency, StringHelper.simplifyNumber(current)));
        tvCurrentValue.setTextColor(color);

        float win = (float) wrappers.get(carouselPosition).obj.getFolderLayout().getWinValue();
        String percentage = PriceHelper.getPercentageString(getContext(), win);
        tvWinPercentage.setText(percentage);
        tvWinPercentage.setTextColor(color);

        showGraphs(carouselPosition);
    }

    /**
     * Visibility is set before each chart is built, so generatePieDataMana can still hide the
     * mana-count row after hidePieChart(false) has shown it. The type chart is made visible for
     * every flavor, but barChartType sets labels only for MTG and Yugioh.
     */
    private void showGraphs(int position) {
        if (FlavorUtilsKt.isMTG()) {
            hidePieChart(false);
            pieGraphMana(position);

            hideRarityChart(false);
            barChartRarity(position);
        } else {
            hidePieChart(true);
            hideRarityChart(true);
        }

        hideTypeChart(false);
        barChartType(position);
    }

    /**
     * The pie, its label and the mana-count row are shown or hidden together; generatePieDataMana
     * may later hide only the row.
     */
    private void hidePieChart(boolean hide) {
        tvPieLabel.setVisibility(hide ? View.GONE : View.VISIBLE);
        pieChart.setVisibility(hide ? View.GONE : View.VISIBLE);
        rl_manabase.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    private void hideRarityChart(boolean hide) {
        barChartRarity.setVisibility(hide ? View.GONE : View.VISIBLE);
        tvRarityLabel.setVisibility(hide ? View.GONE : View.VISIBLE);
    }


    private void hideTypeChart(boolean hide) {
        barChartType.setVisibility(hide ? View.GONE : View.VISIBLE);
        tvTypeLabel.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    /**
     * Sets up the type chart as a static bar chart with only bottom x-axis labels and no left or
     * right axis, then replaces its data with the bars for the given folder. When
     * generateBarDataType returns null, the chart shows its no-data text in white. postInvalidate
     * asks for a redraw.
     */
    private void barChartType(int position) {
        barChartType.setNoDataTextColor(Color.WHITE);
        barChartType.getDescription().setEnabled(false);
        barChartType.setDrawGridBackground(false);
        barChartType.setDrawBarShadow(false);
        barChartType.setFitBars(true);
        barChartType.getAxisRight().setEnabled(false);
        barChartType.getAxisLeft().setEnabled(false);

        // IndexAxisValueFormatter turns each bar's x index into the matching label of the flavor's
        // array; if neither flavor matches, the axis keeps its default labels.
        if (FlavorUtilsKt.isMTG()) {
            barChartType.getXAxis().setValueFormatter(new IndexAxisValueFormatter(mLabelsType));
            // MTG labels are rotated 45 degrees, and the label count is set to eight so a label is
            // requested for every type.
            barChartType.getXAxis().setLabelRotationAngle(45);
            barChartType.getXAxis().setLabelCount(mLabelsType.length);
        } else if (FlavorUtilsKt.isYugioh()) {
            barChartType.getXAxis().setValueFormatter(new IndexAxisValueFormatter(mLabelsTypeYugioh));
            barChartType.getXAxis().setLabelCount(mLabelsTypeYugioh.length);
        }

        barChartType.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        barChartType.getXAxis().setTextColor(Color.WHITE);
        barChartType.getXAxis().setDrawAxisLine(false);
        barChartType.getXAxis().setDrawGridLines(false);
        barChartType.getLegend().setEnabled(false);
        barChartType.setViewPortOffsets(0f, 50f, 0f, 200f);

        barChartType.setData(generateBarDataType(position));
        barChartType.postInvalidate(); // refresh

        barChartType.setTouchEnabled(false);
        barChartType.setPinchZoom(false);
        barChartType.setDoubleTapToZoomEnabled(false);
    }

    /**
     * Same setup as barChartType, but with the four rarity labels. Granularity 1 places axis
     * labels only on whole indexes, so each label matches one entry of mLabelsRarity.
     */
    private void barChartRarity(int position) {
        barChartRarity.setNoDataTextColor(Color.WHITE);
        barChartRarity.getDescription().setEnabled(false);
        barChartRarity.setDrawGridBackground(false);
        barChartRarity.setDrawBarShadow(false);
        barChartRarity.setFitBars(true);
        barChartRarity.getAxisRight().setEnabled(false);
        barChartRarity.getAxisLeft().setEnabled(false);
        barChartRarity.getXAxis().setGranularity(1f);
        barChartRarity.getXAxis().setValueFormatter(new IndexAxisValueFormatter(mLabelsRarity));
        barChartRarity.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        barChartRarity.getXAxis().setTextColor(Color.WHITE);
        barChartRarity.getLegend().setEnabled(false);
        barChartRarity.getXAxis().setDrawAxisLine(false);
        barChartRarity.getXAxis().setDrawGridLines(false);
        barChartRarity.setViewPortOffsets(0f, 50f, 0f, 50f);

        barChartRarity.setData(generateBarDataRarity(position));
        barChartRarity.postInvalidate(); // refresh

        barChartRarity.setTouchEnabled(false);
        barChartRarity.setPinchZoom(false);
        barChartRarity.setDoubleTapToZoomEnabled(false);
    }

    /**
     * Builds the mana pie and the five per-color count texts for the folder. spin animates the pie
     * from 0 to -180 degrees over 300 ms each time a folder is shown; rotation and touch are then
     * turned off so the pie cannot be moved.
     */
    private void pieGraphMana(int carouselPosition) {
        pieChart.setNoDataTextColor(Color.WHITE);
        pieChart.setVisibility(View.VISIBLE);
        pieChart.setHoleRadius(35f);
        pieChart.setTransparentCircleRadius(40f);
        pieChart.setHoleColor(getResources().getColor(R.color.colorWindowBackground));
        pieChart.setTransparentCircleColor(getResources().getColor(R.color.colorWindowBackgroundTransparent));
        pieChart.getLegend().setEnabled(false);
        pieChart.getDescription().setEnabled(false);
        pieChart.setData(generatePieDataMana(carouselPosition));
        pieChart.spin(300, 0, -180, Easing.EaseInOutQuad);
        pieChart.setRotationEnabled(false);
        pieChart.setTouchEnabled(false);

        // Counts are truncated with intValue for display, so a count of 3.0 shows as 3. The texts
        // are set even when the pie data is null and the row is hidden.
        String whiteConverted = String.valueOf(wrappers.get(carouselPosition).obj.getWhiteCostCount().intValue());
        String blueConverted = String.valueOf(wrappers.get(carouselPosition).obj.getBlueCostCount().intValue());
        String blackConverted = String.valueOf(wrappers.get(carouselPosition).obj.getBlackCostCount().intValue());
        String redConverted = String.valueOf(wrappers.get(carouselPosition).obj.getRedCostCount().intValue());
        String greenConverted = String.valueOf(wrappers.get(carouselPosition).obj.getGreenCostCount().intValue());

        tv_whitecost_count.setText(whiteConverted);
        tv_bluecost_count.setText(blueConverted);
        tv_blackcost_count.setText(blackConverted);
        tv_redcost_count.setText(redConverted);
        tv_greencost_count.setText(greenConverted);
    }

    /**
     * Adds one slice per color in the order white, blue, black, red, green. Each slice takes the
     * color at the same index in IconHelper's MTG_COLORS.
     */
    protected PieData generatePieDataMana(int carouselPosition) {
        ArrayList<PieEntry> entries = new ArrayList<>();

        entries.add(new PieEntry(wrappers.get(carouselPosition).obj.getWhiteCostCount().intValue(), ""));
        entries.add(new PieEntry(wrappers.get(carouselPosition).obj.getBlueCostCount().intValue(), ""));
        entries.add(new PieEntry(wrappers.get(carouselPosition).obj.getBlackCostCount().intValue(), ""));
        entries.add(new PieEntry(wrappers.get(carouselPosition).obj.getRedCostCount().intValue(), ""));
        entries.add(new PieEntry(wrappers.get(carouselPosition).obj.getGreenCostCount().intValue(), ""));

        // When all five counts are zero, the count row is hidden and null is returned, so the pie
        // shows its no-data text; the entries built above are discarded.
        if (wrappers.get(carouselPosition).obj.getWhiteCostCount().intValue() == 0 && wrappers.get(carouselPosition).obj.getBlueCostCount().intValue() == 0 && wrappers.get(carouselPosition).obj.getBlackCostCount().intValue() == 0 && wrappers.get(carouselPosition).obj.getRedCostCount().intValue() == 0 && wrappers.get(carouselPosition).obj.getGreenCostCount().intValue() == 0) {
            rl_manabase.setVisibility(View.GONE);
            return null;
        }

        PieDataSet dataSet = new PieDataSet(entries, null);

        dataSet.setColors(IconHelper.getInstance().MTG_COLORS);
        dataSet.setSliceSpace(2f);
        dataSet.setValueTextColor(Color.WHITE);
        dataSet.setValueTextSize(12f);
        dataSet.setDrawValues(false);
        dataSet.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (value > 0) {
                    return String.valueOf((int) value);
                }
                return "";
            }
        });

        return new PieData(dataSet);
    }

    /**
     * Returns null when every type count is null or zero, which leaves the chart showing its
     * no-data text. The check looks at all eight MTG counts for every flavor.
     */
    protected BarData generateBarDataType(int carouselPosition) {
        ArrayList<IBarDataSet> sets = new ArrayList<>();
        ArrayList<BarEntry> entries = new ArrayList<>();
        if ((wrappers.get(carouselPosition).obj.getCreatureCount() == null || wrappers.get(carouselPosition).obj.getCreatureCount() == 0)
                && (wrappers.get(carouselPosition).obj.getPlanesWalkerCount() == null || wrappers.get(carouselPosition).obj.getPlanesWalkerCount() == 0)
                && (wrappers.get(carouselPosition).obj.getInstantCount() == null || wrappers.get(carouselPosition).obj.getInstantCount() == 0)
                && (wrappers.get(carouselPosition).obj.getSorceryCount() == null || wrappers.get(carouselPosition).obj.getSorceryCount() == 0)
                && (wrappers.get(carouselPosition).obj.getArtifactCount() == null || wrappers.get(carouselPosition).obj.getArtifactCount() == 0)
                && (wrappers.get(carouselPosition).obj.getEnchantmentCount() == null || wrappers.get(carouselPosition).obj.getEnchantmentCount() == 0)
                && (wrappers.get(carouselPosition).obj.getTribalCount() == null || wrappers.get(carouselPosition).obj.getTribalCount() == 0)
                && (wrappers.get(carouselPosition).obj.getLandCount() == null || wrappers.get(carouselPosition).obj.getLandCount() == 0)) {
            return null;
        }

        // The x value of every entry is the index of its label in mLabelsType or
        // mLabelsTypeYugioh. Under Yugioh, Monster, Spell and Trap are counted as creature,
        // sorcery and enchantment.
        if (FlavorUtilsKt.isMTG()) {
            entries.add(new BarEntry(0, wrappers.get(carouselPosition).obj.getCreatureCount()));
            entries.add(new BarEntry(1, wrappers.get(carouselPosition).obj.getPlanesWalkerCount()));
            entries.add(new BarEntry(2, wrappers.get(carouselPosition).obj.getInstantCount()));
            entries.add(new BarEntry(3, wrappers.get(carouselPosition).obj.getSorceryCount()));
            entries.add(new BarEntry(4, wrappers.get(carouselPosition).obj.getArtifactCount()));
            entries.add(new BarEntry(5, wrappers.get(carouselPosition).obj.getEnchantmentCount()));
            entries.add(new BarEntry(6, wrappers.get(carouselPosition).obj.getTribalCount()));
            entries.add(new BarEntry(7, wrappers.get(carouselPosition).obj.getLandCount()));
        } else if (FlavorUtilsKt.isYugioh()) {
            entries.add(new BarEntry(0, wrappers.get(carouselPosition).obj.getCreatureCount()));
            entries.add(new BarEntry(1, wrappers.get(carouselPosition).obj.getSorceryCount()));
            entries.add(new BarEntry(2, wrappers.get(carouselPosition).obj.getEnchantmentCount()));
        }

        // A single data set gives every bar the accent color; bar values are drawn as whole
        // numbers, so 12.0 becomes 12.
        BarDataSet d = new BarDataSet(entries, null);
        d.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) value);
            }
        });
        d.setColors(new int[]{getResources().getColor(R.color.colorAccent)});
        d.setValueTextColor(Color.WHITE);
        d.setValueTextSize(12f);
        sets.add(d);
        return new BarData(sets);
    }

    /**
     * Builds four bars at x = 0 to 3 for common, uncommon, rare and mythic, or returns null when
     * all four counts are zero.
     */
    protected BarData generateBarDataRarity(int carouselPosition) {
        ArrayList<IBarDataSet> sets = new ArrayList<>();
        ArrayList<BarEntry> entries = new ArrayList<>();
        entries.add(new BarEntry(0, wrappers.get(carouselPosition).obj.getCommonCount().intValue()));
        entries.add(new BarEntry(1, wrappers.get(carouselPosition).obj.getUncommonCount().intValue()));
        entries.add(new BarEntry(2, wrappers.get(carouselPosition).obj.getRareCount().intValue()));
        entries.add(new BarEntry(3, wrappers.get(carouselPosition).obj.getMythicCount().intValue()));
        if (wrappers.get(carouselPosition).obj.getCommonCount().intValue() == 0 &&
                wrappers.get(carouselPosition).obj.getUncommonCount().intValue() == 0 &&
                wrappers.get(carouselPosition).obj.getRareCount().intValue() == 0 &&
                wrappers.get(carouselPosition).obj.getMythicCount().intValue() == 0) {
            return null;
        }
        BarDataSet d = new BarDataSet(entries, null);
        d.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) value);
            }
        });
        d.setColors(new int[]{getResources().getColor(R.color.colorAccent)});
        d.setValueTextColor(Color.WHITE);
        d.setValueTextSize(12f);
        sets.add(d);
        // This later setColors replaces the accent color set above, so bar i is drawn in
        // MTG_RARITY_COLORS[i].
        d.setColors(MTG_RARITY_COLORS);
        return new BarData(sets);
    }

    /**
     * Requests the folder statistics on every resume; the reply arrives in
     * HandleOnDashboardFoldersEvent, which rebuilds the carousel.
     */
    @Override
    public void onResume() {
        super.onResume();
        sendGetDashboardFoldersAction();
    }

    /**
     * Builds a new wrappers list and gives it to the adapter before scrolling, so the restored
     * position exists in the adapter when the scroll runs. An event with no folders gives an empty
     * list.
     */
    @Override
    public void HandleOnDashboardFoldersEvent(OnDashboardFoldersEvent event) {
        LogHelper.getInstance().debug(TAG, "OnDashboardFoldersEvent");
        // clear previous wrappers
        wrappers = new ArrayList<>();
        // Folders keep the event's order, so carousel index i is the i-th folder of the event.
        for (DashboardFolderLayoutModel dataObject : event.getFolders()) {
            wrappers.add(new DashboardInventoryWrapper(dataObject));
        }
        progressBar.setVisibility(View.GONE);
        mAdapter.updateAndNotifyDataSet(wrappers);
        // The snapped folder is shown anew from the new data, even at the same position.
        carouselPosition = -1;
        scrollToPosition();
    }
}
