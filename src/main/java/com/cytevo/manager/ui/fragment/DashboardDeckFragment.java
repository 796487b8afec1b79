/*
 * Shows a horizontal carousel of decks with charts for the deck that sits in the centre. Each time
 * the fragment resumes, it asks for the dashboard decks. The event handler wraps each deck, fills
 * the adapter and scrolls to a saved position. A scroll listener turns the snapped item into a
 * position and calls showDetails for it, which fills the card count and draws charts from that
 * deck's counters. MTG builds get a colour pie, a mana-value bar chart and a type bar chart.
 * Yugioh builds get main-deck and extra-deck type bar charts. All of these read the shared
 * wrappers list by the same position.
 */
package com.cytevo.manager.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.cytevo.appbase.helper.LogHelper;
import com.cytevo.appbase.helper.PreferencesHelper;
import com.cytevo.manager.Constants;
import com.cytevo.manager.R;
import com.cytevo.manager.business.event.OnDashboardDecksEvent;
import com.cytevo.manager.business.model.DashboardDeckLayoutModel;
import com.cytevo.manager.helper.IconHelper;
import com.cytevo.manager.ui.adapter.DashboardDeckAdapter;
import com.cytevo.manager.ui.adapter.wrapper.DashboardDeckWrapper;
import com.cytevo.manager.ui.controller.CenterZoomLayoutManager;
import com.cytevo.manager.ui.fragment.generated.DashboardDeckFragmentGenerated;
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

public class DashboardDeckFragment extends DashboardDeckFragmentGenerated {

    public static final String TAG = "DashboardDeckFragment";

    /**
     * The view fields are all looked up in setup, so code that uses them must run after setup.
     */
    private ProgressBar progressBar;
    private RecyclerView rvDashboard;
    private TextView tvCardNumber, tvPieLabel, tvTypeLabel, tvManaCostLabel,
            tv_whitecost_count, tv_bluecost_count, tv_blackcost_count, tv_redcost_count, tv_greencost_count;
    private PieChart pieChart;
    private BarChart barChartManaCost, barChartType, barChartExtraType;
    private RelativeLayout rl_manabase;
    private DashboardDeckAdapter mAdapter;
    /**
     * Null until the first HandleOnDashboardDecksEvent, then replaced as a whole on each event.
     * Every chart method indexes it with the carousel position, so that position must come from
     * this same list's adapter.
     */
    private List<DashboardDeckWrapper> wrappers;
    private CenterZoomLayoutManager centerZoomLayoutManager;
    private TextView tvSubLabel1, tvSubLabel2;

    /**
     * Index-aligned with the x values 0..7 of the MTG entries in generateBarDataType, because
     * IndexAxisValueFormatter labels each bar by its x index.
     */
    private final String[] mLabelsType = {"Creature", "Planeswalker", "Instant", "Sorcery", "Artifact", "Enchantment", "Tribal", "Land"};
    /**
     * Index-aligned with x values 0..2 in the Yugioh branches of generateBarDataType, used for
     * both the main-deck and the extra-deck chart.
     */
    private final String[] mLabelsTypeYugioh = {"Monster", "Spell", "Trap"};
    /**
     * One label per x value in generateBarDataCMC; the last bucket, x = 7, collects every mana
     * value of 7 and above.
     */
    private final String[] mLabelsCmc = {"0", "1", "2", "3", "4", "5", "6", "7+"};

    /**
     * Adapter position of the deck whose details are on screen; -1 means none, which makes the
     * next snapped position always count as new.
     */
    private int carouselPosition = -1;

    public static DashboardDeckFragment newInstance() {
        return new DashboardDeckFragment();
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        setBottomNavigationViewVisibility(false);

        progressBar = getView().findViewById(R.id.progressBar);
        tvCardNumber = getView().findViewById(R.id.tv_card_number);
        pieChart = getView().findViewById(R.id.pie_chart);
        barChartManaCost = getView().findViewById(R.id.bar_chart_mana_cost);
        barChartType = getView().findViewById(R.id.bar_chart_type);
        barChartExtraType = getView().findViewById(R.id.bar_chart_extra_type);
        tvManaCostLabel = getView().findViewById(R.id.bar_chart_mana_cost_label);
        tvPieLabel = getView().findViewById(R.id.pie_chart_label);
        tvTypeLabel = getView().findViewById(R.id.bar_chart_type_label);
        tv_whitecost_count = getView().findViewById(R.id.tv_whitecost_count);
        tv_bluecost_count = getView().findViewById(R.id.tv_bluecost_count);
        tv_blackcost_count = getView().findViewById(R.id.tv_blackcost_count);
        tv_redcost_count = getView().findViewById(R.id.tv_redcost_count);
        tv_greencost_count = getView().findViewById(R.id.tv_greencost_count);
        rl_manabase = getView().findViewById(R.id.RL_manabase);
        rvDashboard = getView().findViewById(R.id.rv_dashboard);
        tvSubLabel1 = getView().findViewById(R.id.bar_chart_type_sublabel_1);
        tvSubLabel2 = getView().findViewById(R.id.bar_chart_type_sublabel_2);

        // Yugioh decks have no colour or mana-value data, so those charts are hidden before any
        // deck is shown.
        if( FlavorUtilsKt.isYugioh() ) {
            hidePieChart(true);
            hideManaChart(true);
        }

        setupRecyclerView();
    }

    private void setupRecyclerView() {

        // The snap helper keeps one item centred after a fling; the same helper is asked in
        // onScrolled which item that is.
        final LinearSnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(rvDashboard);
        centerZoomLayoutManager = new CenterZoomLayoutManager(getAppCompatActivity(), LinearLayoutManager.HORIZONTAL, false, true);
        mAdapter = new DashboardDeckAdapter();

        rvDashboard.setLayoutManager(centerZoomLayoutManager);
        rvDashboard.setAdapter(mAdapter);

        rvDashboard.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // onScrolled fires for every scroll step, so the position check below redraws the
                // charts only when the centred deck actually changes. For example, scrolling from
                // deck 2 towards deck 3 keeps returning 2 until deck 3 becomes the snap view.
                View viewSnap = snapHelper.findSnapView(centerZoomLayoutManager);
                if (viewSnap != null) {
                    int position = centerZoomLayoutManager.getPosition(viewSnap);
                    if (position != carouselPosition) {
                        carouselPosition = position;
                        showDetails(carouselPosition);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

    }

    /**
     * Restores the carousel to the position stored under DASHBOARD_SCROLL, defaulting to 0. The
     * immediate scrollToPosition jumps there. The posted smoothScrollToPosition runs after the
     * pending layout, when item sizes are known, so the snap helper can settle the item in the
     * centre.
     */
    private void scrollToPosition() {
        int position  = PreferencesHelper.getPreferences(getAppCompatActivity(), Constants.DASHBOARD_SCROLL , 0);
        rvDashboard.post(() -> rvDashboard.smoothScrollToPosition(position));
        rvDashboard.scrollToPosition(position);
    }

    /**
     * Called only from the scroll listener, with a position that is already within wrappers. The
     * string resource receives the main-deck and sideboard quantities, in that order.
     */
    private void showDetails(int carouselPosition) {
        int quantity = wrappers.get(carouselPosition).obj.getDeckLayout().getCardQuantity();
        int sideboardQuantity = wrappers.get(carouselPosition).obj.getDeckLayout().getSideboardQuantity();
        tvCardNumber.setText(String.format(getString(R.string.cards_sideboard_quantity), quantity, sideboardQuantity));
        showGraphs(carouselPosition);
    }

    /**
     * The type chart is drawn for both flavours; the Yugioh branch additionally shows the
     * extra-deck chart and its two sublabels. Because the extra-deck chart also goes through
     * barChartType, both charts get the same styling.
     */
    private void showGraphs(int carouselPosition) {
        if (FlavorUtilsKt.isMTG()) {
            hidePieChart(false);
            pieGraphMana(carouselPosition);
            hideManaChart(false);
            barChartManaCost(carouselPosition);
        } else {
            // Yugioh
            hideManaChart(true);
            hidePieChart(true);
            tvSubLabel1.setVisibility(View.VISIBLE);
            tvSubLabel2.setVisibility(View.VISIBLE);
            barChartExtraType.setVisibility(View.VISIBLE);
            barChartType(carouselPosition, true, barChartExtraType);
        }
        hideTypeChart(false);
        barChartType(carouselPosition, false, barChartType);
    }

    /**
     * The mana-base row of per-colour counts follows the pie's visibility. generatePieDataMana can
     * hide it again afterwards for a deck with no coloured costs.
     */
    private void hidePieChart(boolean gone) {
        tvPieLabel.setVisibility(gone ? View.GONE : View.VISIBLE);
        pieChart.setVisibility(gone ? View.GONE : View.VISIBLE);
        rl_manabase.setVisibility(!gone ? View.VISIBLE : View.GONE);
    }

    private void hideManaChart(boolean gone) {
        barChartManaCost.setVisibility(gone ? View.GONE : View.VISIBLE);
        tvManaCostLabel.setVisibility(!gone ? View.VISIBLE : View.GONE);
    }

    private void hideTypeChart(boolean gone) {
        barChartType.setVisibility(gone ? View.GONE : View.VISIBLE);
        tvTypeLabel.setVisibility(!gone ? View.VISIBLE : View.GONE);
    }

    /**
     * Configures the mana-value chart as a static, non-interactive display: no axes, legend, grid
     * or touch. Its data is replaced on every call, and a null result from generateBarDataCMC
     * leaves the chart on its no-data text, drawn in white.
     */
    private void barChartManaCost(int carouselPosition) {

        barChartManaCost.setNoDataTextColor(Color.WHITE);
        barChartManaCost.getDescription().setEnabled(false);
        barChartManaCost.setDrawGridBackground(false);
        barChartManaCost.setDrawBarShadow(false);
        barChartManaCost.setFitBars(true);
        barChartManaCost.getAxisRight().setEnabled(false);
        barChartManaCost.getAxisLeft().setEnabled(false);
        barChartManaCost.getXAxis().setValueFormatter(new IndexAxisValueFormatter(mLabelsCmc));
        barChartManaCost.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        barChartManaCost.getXAxis().setTextColor(Color.WHITE);
        barChartManaCost.getXAxis().setTextSize(15f);
        barChartManaCost.getLegend().setEnabled(false);
        barChartManaCost.getXAxis().setDrawAxisLine(false);
        barChartManaCost.getXAxis().setDrawGridLines(false);
        // Offsets are in pixels: 40 above the bars for their value labels and 60 below for the x
        // labels.
        barChartManaCost.setViewPortOffsets(0f, 40f, 0f, 60f);

        // set data
        barChartManaCost.setData(generateBarDataCMC(carouselPosition));
        barChartManaCost.postInvalidate();
        barChartManaCost.setTouchEnabled(false);
        barChartManaCost.setPinchZoom(false);
        barChartManaCost.setDoubleTapToZoomEnabled(false);
    }

    /**
     * Shared by the main type chart and the Yugioh extra-deck chart. The extraDeck flag only picks
     * which counters generateBarDataType reads, while chart picks where they are drawn.
     */
    private void barChartType(int carouselPosition, boolean extraDeck, BarChart chart) {

        chart.setNoDataTextColor(Color.WHITE);
        chart.getDescription().setEnabled(false);
        chart.setDrawGridBackground(false);
        chart.setDrawBarShadow(false);
        chart.setFitBars(true);
        chart.getAxisRight().setEnabled(false);
        chart.getAxisLeft().setEnabled(false);
        if (FlavorUtilsKt.isMTG()) {
            chart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(mLabelsType));
            // MTG has eight type labels, which are rotated so they fit. setLabelCount with the
            // array length asks for one label per bar instead of the library's default spacing.
            chart.getXAxis().setLabelRotationAngle(45f);
            chart.getXAxis().setLabelCount(mLabelsType.length);
        } else if (FlavorUtilsKt.isYugioh()) {
            chart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(mLabelsTypeYugioh));
            chart.getXAxis().setLabelCount(mLabelsTypeYugioh.length);
        }
        chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        chart.getXAxis().setTextColor(Color.WHITE);
        chart.getLegend().setEnabled(false);
        chart.getXAxis().setDrawAxisLine(false);
        chart.getXAxis().setDrawGridLines(false);
        // The bottom offset of 200 pixels is much larger than in the mana chart, leaving room for
        // the x-axis labels, which are rotated for MTG.
        chart.setViewPortOffsets(0f, 50f, 0f, 200f);

        // set data
        chart.setData(generateBarDataType(carouselPosition, extraDeck));
        chart.postInvalidate();
        chart.setTouchEnabled(false);
        chart.setPinchZoom(false);
        chart.setDoubleTapToZoomEnabled(false);
    }

    /**
     * Styles the pie, sets its data, then writes the same five colour counts as text into the
     * mana-base row. The text is written even when the pie data is null, so a deck with no colours
     * still gets its zeros set, although the row is hidden.
     */
    private void pieGraphMana(int carouselPosition) {

        pieChart.setNoDataTextColor(Color.WHITE);
        pieChart.setHoleRadius(35f);
        pieChart.setTransparentCircleRadius(40f);
        pieChart.setHoleColor(getResources().getColor(R.color.colorWindowBackground));
        pieChart.setTransparentCircleColor(getResources().getColor(R.color.colorWindowBackgroundTransparent));
        pieChart.getLegend().setEnabled(false);
        pieChart.getDescription().setEnabled(false);

        // set data
        pieChart.setData(generatePieDataMana(carouselPosition));

        // spin animation
        pieChart.spin(300, 0, -180, Easing.EaseInOutQuad);

        pieChart.setRotationEnabled(false);
        pieChart.setTouchEnabled(false);

        // The colour counts are boxed numbers, read through intValue() for display.
        String whiteCount = String.valueOf(wrappers.get(carouselPosition).obj.getWhiteCostCount().intValue());
        String blueCount = String.valueOf(wrappers.get(carouselPosition).obj.getBlueCostCount().intValue());
        String blackCount = String.valueOf(wrappers.get(carouselPosition).obj.getBlackCostCount().intValue());
        String redCount = String.valueOf(wrappers.get(carouselPosition).obj.getRedCostCount().intValue());
        String greenCount = String.valueOf(wrappers.get(carouselPosition).obj.getGreenCostCount().intValue());
        tv_whitecost_count.setText(whiteCount);
        tv_bluecost_count.setText(blueCount);
        tv_blackcost_count.setText(blackCount);
        tv_redcost_count.setText(redCount);
        tv_greencost_count.setText(greenCount);

    }

    // -- Generate Data Methods -- //

    protected PieData generatePieDataMana(int carouselPosition) {

        ArrayList<PieEntry> entries = new ArrayList<>();

        entries.add(new PieEntry((wrappers.get(carouselPosition).obj.getWhiteCostCount()), ""));
        entries.add(new PieEntry((wrappers.get(carouselPosition).obj.getBlueCostCount()), ""));
        entries.add(new PieEntry((wrappers.get(carouselPosition).obj.getBlackCostCount()), ""));
        entries.add(new PieEntry((wrappers.get(carouselPosition).obj.getRedCostCount()), ""));
        entries.add(new PieEntry((wrappers.get(carouselPosition).obj.getGreenCostCount()), ""));

        // The comparisons unbox each count, so a null count would throw here.
        if (wrappers.get(carouselPosition).obj.getWhiteCostCount() == 0 && wrappers.get(carouselPosition).obj.getBlueCostCount() == 0
                && wrappers.get(carouselPosition).obj.getBlackCostCount() == 0 && wrappers.get(carouselPosition).obj.getRedCostCount() == 0
                && wrappers.get(carouselPosition).obj.getGreenCostCount() == 0) {
            rl_manabase.setVisibility(View.GONE);
            return null;
        }

        PieDataSet dataSet = new PieDataSet(entries, null);
        dataSet.setColors(IconHelper.getInstance().MTG_COLORS);

        // add space between slices
        dataSet.setSliceSpace(2f);
        dataSet.setValueTextColor(Color.WHITE);
        dataSet.setValueTextSize(12f);
        // Slice values are not drawn, so the formatter below only matters if drawing is turned
        // back on. In that case it prints 3.0 as "3" and hides zero slices, such as a colour with
        // no cost symbols.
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
     * Eight bars at x = 0..7 from the deck's mana-value buckets. If every bucket is zero, it
     * returns null so the chart shows no-data text rather than eight empty bars. For example, a
     * deck with 4 cards at cost 2 and nothing else still gets eight entries, with only x = 2 at
     * height 4.
     */
    protected BarData generateBarDataCMC(int carouselPosition) {

        ArrayList<IBarDataSet> dataSets = new ArrayList<>();

        ArrayList<BarEntry> entries = new ArrayList<>();
        entries.add(new BarEntry(0, wrappers.get(carouselPosition).obj.getCmc0()));
        entries.add(new BarEntry(1, wrappers.get(carouselPosition).obj.getCmc1()));
        entries.add(new BarEntry(2, wrappers.get(carouselPosition).obj.getCmc2()));
        entries.add(new BarEntry(3, wrappers.get(carouselPosition).obj.getCmc3()));
        entries.add(new BarEntry(4, wrappers.get(carouselPosition).obj.getCmc4()));
        entries.add(new BarEntry(5, wrappers.get(carouselPosition).obj.getCmc5()));
        entries.add(new BarEntry(6, wrappers.get(carouselPosition).obj.getCmc6()));
        entries.add(new BarEntry(7, wrappers.get(carouselPosition).obj.getCmc7plus()));

        if (wrappers.get(carouselPosition).obj.getCmc0() == 0 && wrappers.get(carouselPosition).obj.getCmc1() == 0 && wrappers.get(carouselPosition).obj.getCmc2() == 0
                && wrappers.get(carouselPosition).obj.getCmc3() == 0 && wrappers.get(carouselPosition).obj.getCmc4() == 0
                && wrappers.get(carouselPosition).obj.getCmc5() == 0 && wrappers.get(carouselPosition).obj.getCmc6() == 0
                && wrappers.get(carouselPosition).obj.getCmc7plus() == 0) {
            return null;
        }

        BarDataSet dataSet = new BarDataSet(entries, null);
        // Bar values are floats; casting to int drops the ".0", so 4.0 shows as "4".
        dataSet.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) value);
            }
        });
        dataSet.setColors(getResources().getColor(R.color.colorAccent));
        dataSet.setValueTextColor(Color.WHITE);
        dataSet.setValueTextSize(12f);
        dataSets.add(dataSet);

        return new BarData(dataSets);
    }

    /**
     * For MTG, this reads eight type counters and returns null when hasMtgChartData is false. For
     * Yugioh, the same cmc counters hold the card-type counts: cmc0..cmc2 feed the main-deck bars
     * and cmc3..cmc5 feed the extra-deck bars. Each set is shown as Monster, Spell and Trap. Each
     * Yugioh chart returns null on its own when its has...Cards check fails, so one chart can show
     * no-data text while the other has bars.
     */
    protected BarData generateBarDataType(int carouselPosition, boolean isExtraDeck) {

        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        ArrayList<BarEntry> entries = new ArrayList<>();

        if (FlavorUtilsKt.isMTG()) {

            if (!wrappers.get(carouselPosition).obj.hasMtgChartData()) {
                return null;
            }

            entries.add(new BarEntry(0, wrappers.get(carouselPosition).obj.getCreatureCount()));
            entries.add(new BarEntry(1, wrappers.get(carouselPosition).obj.getPlanesWalkerCount()));
            entries.add(new BarEntry(2, wrappers.get(carouselPosition).obj.getInstantCount()));
            entries.add(new BarEntry(3, wrappers.get(carouselPosition).obj.getSorceryCount()));
            entries.add(new BarEntry(4, wrappers.get(carouselPosition).obj.getArtifactCount()));
            entries.add(new BarEntry(5, wrappers.get(carouselPosition).obj.getEnchantmentCount()));
            entries.add(new BarEntry(6, wrappers.get(carouselPosition).obj.getTribalCount()));
            entries.add(new BarEntry(7, (wrappers.get(carouselPosition).obj.getLandCount())));

        } else if (FlavorUtilsKt.isYugioh()) {

            if (isExtraDeck) {

                if (!wrappers.get(carouselPosition).obj.hasYugiohExtraDeckCards()) {
                    return null;
                }

                entries.add(new BarEntry(0, wrappers.get(carouselPosition).obj.getCmc3()));
                entries.add(new BarEntry(1, wrappers.get(carouselPosition).obj.getCmc4()));
                entries.add(new BarEntry(2, wrappers.get(carouselPosition).obj.getCmc5()));

            } else {

                if (!wrappers.get(carouselPosition).obj.hasYugiohMainDeckCards()) {
                    return null;
                }

                entries.add(new BarEntry(0, wrappers.get(carouselPosition).obj.getCmc0()));
                entries.add(new BarEntry(1, wrappers.get(carouselPosition).obj.getCmc1()));
                entries.add(new BarEntry(2, wrappers.get(carouselPosition).obj.getCmc2()));

            }
        }

        // When the build is neither MTG nor Yugioh, no branch adds entries, and an empty data set
        // is returned.
        BarDataSet dataSet = new BarDataSet(entries, null);
        dataSet.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) value);
            }
        });
        dataSet.setColors(getResources().getColor(R.color.colorAccent));
        dataSet.setValueTextColor(Color.WHITE);
        dataSet.setValueTextSize(12f);
        dataSets.add(dataSet);
        return new BarData(dataSets);
    }

    @Override
    public void onResume() {
        super.onResume();
        sendGetDashboardDecksAction();
    }

    @Override
    public void HandleOnDashboardDecksEvent(OnDashboardDecksEvent action) {
        LogHelper.getInstance().debug(TAG, "OnDashboardDecksEvent");
        wrappers = new ArrayList<>();
        for (DashboardDeckLayoutModel obj : action.getFolders()) {
            wrappers.add(new DashboardDeckWrapper(obj));
        }
        progressBar.setVisibility(View.GONE);
        mAdapter.updateAndNotifyDataSet(wrappers);
        // Reset before scrolling so that, even when the restored position equals the previous one,
        // the next onScrolled sees a change and redraws the charts with the fresh data.
        carouselPosition = -1;
        scrollToPosition();
    }
}
