/*
 * Shows sold-card statistics: a tab pager of top-card pages, a row of timeline chips, two buttons
 * that pick line or bar charts, and four charts (earned/sold and invested, each as line and as
 * bar). Every choice is stored in ManagerPreferencesHelper as soldStatisticsType and
 * soldStatisticsTimeline. Each click, chip check and onResume calls
 * sendGetSoldListStatisticsChartsAction with both stored values. The reply arrives in
 * HandleOnResultGetSoldListStatisticsChartsEvent, which fills the summary texts and, by chartType,
 * shows one chart pair and builds its data through setupLineCharts or setupBarCharts. Those call
 * setupLine or setupBar once per series. binding is assigned in onCreateView, and every other
 * method reads it.
 */
package com.cytevo.manager.ui.fragment

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import com.cytevo.appbase.helper.ResourceHelper
import com.cytevo.manager.R
import com.cytevo.manager.business.enumeration.SoldStatisticsChartChipEnum
import com.cytevo.manager.business.enumeration.SoldStatisticsChartTypeAppEnum
import com.cytevo.manager.business.enumeration.SoldStatisticsTopCardTypeAppEnum
import com.cytevo.manager.business.event.OnResultGetSoldListStatisticsChartsEvent
import com.cytevo.manager.business.model.DashboardSoldChartValueModel
import com.cytevo.manager.databinding.FragmentSoldListStatisticsBinding
import com.cytevo.manager.helper.ManagerPreferencesHelper
import com.cytevo.manager.ui.adapter.TabPagerAdapter2
import com.cytevo.manager.ui.fragment.generated.SoldListStatisticsFragmentGenerated
import com.cytevo.manager.utils.chart.formatters.BarChartValueFormatter
import com.cytevo.manager.utils.chart.formatters.XAxisBarChartValueFormatter
import com.cytevo.manager.utils.chart.formatters.XAxisEarnedSoldLineChartValueFormatter
import com.cytevo.manager.utils.chart.formatters.XAxisInvestedLineChartValueFormatter
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.google.android.material.chip.Chip

class SoldListStatisticsFragment : SoldListStatisticsFragmentGenerated() {

    /**
     * Assigned only in onCreateView; being lateinit, any read before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentSoldListStatisticsBinding

    /**
     * The bars card's own background, captured in setupButtons before any tint is applied; the
     * click handlers give it back to whichever card is being deselected.
     */
    private var defaultColor: ColorStateList? = null

    /**
     * Created in setupViewPager; holds the three top-card pages.
     */
    private var tabPagerAdapter: TabPagerAdapter2? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view returned by super is not used; the layout comes from mainLayoutRes, with
        // attachToRoot false because the fragment manager adds the root itself.
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(inflater, mainLayoutRes, container, false)
        return binding.root
    }

    /**
     * setupButtons runs first so that defaultColor is read from the bars card before either card
     * is tinted.
     */
    override fun setup(savedInstanceState: Bundle?) {
        setBottomNavigationViewVisibility(false)
        setupButtons()
        setupChips()
        setupViewPager()
    }

    private fun setupViewPager() {
        // childFragmentManager nests the pages in this fragment, and viewLifecycleOwner.lifecycle
        // ties them to this view's lifetime rather than the fragment's.
        tabPagerAdapter = TabPagerAdapter2(childFragmentManager, viewLifecycleOwner.lifecycle)
        tabPagerAdapter?.let {
            // Pages are added in the order daily, monthly, yearly; titleList keeps the same order,
            // so tab index i is labelled with the title of page i.
            it.addFragment(SoldListStatisticsTopCardsFragment.newInstance(SoldStatisticsTopCardTypeAppEnum.daily), getString(R.string.last_week))
            it.addFragment(SoldListStatisticsTopCardsFragment.newInstance(SoldStatisticsTopCardTypeAppEnum.monthly), getString(R.string.last_month))
            it.addFragment(SoldListStatisticsTopCardsFragment.newInstance(SoldStatisticsTopCardTypeAppEnum.yearly), getString(R.string.last_year))

            binding.viewPager.adapter = tabPagerAdapter
            attachViewPager2(binding.tabLayout, binding.viewPager, it.titleList)

        }
    }

    private fun setupChips() {
        // Emptying the group first means a second call rebuilds the chips rather than adding
        // duplicates.
        binding.chipGroup.removeAllViews()
        binding.chipGroup.setChipSpacingResource(R.dimen.chip_no_padding_icon)

        // One checkable chip per SoldStatisticsChartChipEnum value, in declaration order.
        SoldStatisticsChartChipEnum.values().forEach { enum ->
            val chip = Chip(appCompatActivity, null, R.style.Widget_MaterialComponents_Chip_Choice)
            val chipText = enum.getString(requireContext())
            chip.text = chipText
            chip.isCheckedIconVisible = false
            chip.isCheckable = true
            chip.isClickable = true
            chip.isAllCaps = true
            chip.chipStrokeWidth = 3f
            chip.chipStrokeColor =
                ResourceHelper.getColorSelector(appCompatActivity, R.color.chip_stroke_selector)
            chip.chipBackgroundColor =
                ResourceHelper.getColorSelector(appCompatActivity, R.color.chip_selector)

            chip.setTextColor(
                ResourceHelper.getColorSelector(
                    appCompatActivity,
                    R.color.chip_text_color_selector
                )
            )

            // Pre-checks the chip whose value matches the stored timeline; if none matches, no
            // chip starts checked. The listener is attached only afterwards, so this pre-check
            // sends no request.
            if (enum.getEnum() == ManagerPreferencesHelper.getInstance().soldStatisticsTimeline) {
                chip.isChecked = true
            }

            // Only a chip becoming checked acts; unchecking does nothing. The label is compared
            // with enum.getString for the enum captured by this closure, the same call that set
            // the label.
            chip.setOnCheckedChangeListener { _, isChecked ->
                val text = chip.text.toString()
                if (isChecked) {
                    if (text == enum.getString(requireContext())) {
                        // The timeline is stored before the request, so the call reads the new
                        // timeline together with the stored chart type.
                        ManagerPreferencesHelper.getInstance().soldStatisticsTimeline =
                            enum.getEnum()
                        sendGetSoldListStatisticsChartsAction(
                            ManagerPreferencesHelper.getInstance().soldStatisticsType,
                            ManagerPreferencesHelper.getInstance().soldStatisticsTimeline
                        )
                    }
                }
            }
            binding.chipGroup.addView(chip)
        }
    }

    /**
     * Builds the two line charts independently; either one is cleared when its input is null or
     * empty.
     */
    private fun setupLineCharts(
        investedArray: MutableList<DashboardSoldChartValueModel>?,
        soldArray: MutableList<DashboardSoldChartValueModel>?,
        earnedArray: MutableList<DashboardSoldChartValueModel>?
    ) {

        // EARNED - SOLD ARRAY
        val soldEarnedLineDataSet = mutableListOf<LineDataSet>()

        // The sold list gates both series: earned is added only when sold has entries. A null
        // earned list still yields a dataset, just an empty one, because setupLine skips null
        // data.
        if (soldArray != null && soldArray.isNotEmpty()) {
            // SOLD
            val soldColor = ResourcesCompat.getColor(resources, R.color.market_red, null)
            var soldName = getString(R.string.sold)
            soldEarnedLineDataSet.add(
                setupLine(
                    soldColor,
                    soldName,
                    soldArray
                )
            )

            // EARNED
            val earnedColor = ResourcesCompat.getColor(resources, R.color.market_blue, null)
            var earnedName = getString(R.string.earned)
            soldEarnedLineDataSet.add(
                setupLine(
                    earnedColor,
                    earnedName,
                    earnedArray
                )
            )
        }

        // Worked example: 10 sold points give 6 x labels, 4 points give 4; force=true spaces them
        // evenly across the axis.
        if (soldEarnedLineDataSet.isNotEmpty()) {
            // Make Data
            val lineData = LineData(soldEarnedLineDataSet)

            // Set Data
            binding.earnedSoldLineChart.data = lineData

            // The !! holds here because the dataset list is non-empty only when soldArray passed
            // the null and empty check above.
            var valueCount: Int = soldArray!!.size
            if (valueCount >= 6) {
                valueCount = 6
            }

            binding.earnedSoldLineChart.xAxis.setLabelCount(valueCount, true)
            // The x labels are formatted from the sold list, and they apply to the earned series
            // too, since both share index-based x values.
            binding.earnedSoldLineChart.xAxis.valueFormatter =
                XAxisEarnedSoldLineChartValueFormatter(
                    soldArray
                )

            // Animate
            binding.earnedSoldLineChart.animateY(300)
            binding.earnedSoldLineChart.invalidate()
        } else {
            // Clearing removes data left from an earlier response, so an empty reply shows no
            // stale chart.
            binding.earnedSoldLineChart.clear()
        }


        // INVESTED ARRAY
        val investedLineDataSet = mutableListOf<LineDataSet>()

        if (investedArray != null && investedArray.isNotEmpty()) {
            val investedColor = ResourcesCompat.getColor(resources, R.color.market_green, null)
            val investedName = getString(R.string.invested)
            investedLineDataSet.add(
                setupLine(
                    investedColor,
                    investedName,
                    investedArray
                )
            )
        }

        if (investedLineDataSet.isNotEmpty()) {
            // Make Data
            val lineData = LineData(investedLineDataSet)

            // Set Data
            binding.investedLineChart.data = lineData

            // The same cap as above, written the other way: at most 6 labels, fewer when there are
            // fewer points.
            var valueCount: Int = 6
            if (investedArray!!.size < 6) {
                valueCount = investedArray.size
            }

            binding.investedLineChart.xAxis.setLabelCount(valueCount, true)
            binding.investedLineChart.xAxis.valueFormatter =
                XAxisInvestedLineChartValueFormatter(
                    investedArray
                )

            // Animate
            binding.investedLineChart.animateY(300)
            binding.investedLineChart.invalidate()
        } else {
            binding.investedLineChart.clear()
        }
    }

    /**
     * Each model becomes a BarEntry with x equal to its list index and y equal to its value
     * divided by 100. For example, a value of 1250 at index 2 gives the entry (2, 12.5). Null data
     * gives an empty dataset. The bars use the right axis, so the axisRight minimum set in
     * setupBarCharts applies to them.
     */
    private fun setupBar(
        color: Int,
        chartName: String,
        data: MutableList<DashboardSoldChartValueModel>?
    ): BarDataSet {
        val valueSet = mutableListOf<BarEntry>()

        data?.forEachIndexed { index, itemValue ->
            val bar = BarEntry(
                index.toFloat(),
                (itemValue.value.toFloat() / 100)
            )
            valueSet.add(bar)
        }

        // Representa una lista
        val barDataSet = BarDataSet(valueSet, chartName)

        barDataSet.highLightColor = color
        barDataSet.color = color

        barDataSet.setValueTextColor(Color.WHITE)
        barDataSet.setValueTextSize(8f)

        // Labels drawn above each bar use BarChartValueFormatter, in white at size 8.
        barDataSet.valueFormatter = BarChartValueFormatter()

        barDataSet.axisDependency = YAxis.AxisDependency.RIGHT

        return barDataSet
    }

    /**
     * Builds a line series the same way as setupBar: x is the index and y is the value divided by
     * 100. Circles and value labels are hidden, except in the single-point case below. The series
     * is drawn against the right axis.
     */
    private fun setupLine(
        color: Int,
        chartName: String,
        data: MutableList<DashboardSoldChartValueModel>?
    ): LineDataSet {
        val valueSet = mutableListOf<Entry>()

        data?.forEachIndexed { index, itemValue ->
            val bar = Entry(
                index.toFloat(),
                (itemValue.value.toFloat() / 100)
            )
            valueSet.add(bar)
        }

        val lineDataSet = LineDataSet(valueSet, chartName)

        lineDataSet.lineWidth = 2f
        lineDataSet.highLightColor = color
        lineDataSet.color = color

        lineDataSet.setDrawCircles(false)
        lineDataSet.setDrawValues(false)
        lineDataSet.axisDependency = YAxis.AxisDependency.RIGHT

        // A single point draws no line, so show it as a circle
        if (valueSet.size == 1) {
            lineDataSet.setDrawCircles(true)
            lineDataSet.circleColor = color
            lineDataSet.circleRadius = 3f
            lineDataSet.setCircleHoleColor(color)
        }

        return lineDataSet
    }

    /**
     * lowestValue starts at 0, so each right-axis minimum is 0 or the most negative scaled value.
     * For example, sold values -350 and 200 become -3.5 and 2, giving an axis minimum of -3.5.
     */
    private fun setupBarCharts(
        investedArray: MutableList<DashboardSoldChartValueModel>?,
        soldArray: MutableList<DashboardSoldChartValueModel>?,
        earnedArray: MutableList<DashboardSoldChartValueModel>?
    ) {
        var lowestValue = 0f

        /*******************************
         * EARNED - SOLD ARRAY
         ******************************/
        val soldEarnedBarDataSet = mutableListOf<BarDataSet>()

        if (soldArray != null && soldArray.isNotEmpty()) {
            // SOLD
            val soldColor = ResourcesCompat.getColor(resources, R.color.market_red, null)
            val soldName = getString(R.string.sold)
            soldEarnedBarDataSet.add(
                setupBar(
                    soldColor,
                    soldName,
                    soldArray
                )
            )

            // EARNED
            val earnedColor = ResourcesCompat.getColor(resources, R.color.market_blue, null)
            val earnedName = getString(R.string.earned)
            soldEarnedBarDataSet.add(
                setupBar(
                    earnedColor,
                    earnedName,
                    earnedArray
                )
            )

        }

        if (soldEarnedBarDataSet.isNotEmpty()) {
            // Make Data
            val barSpace = 0.01f // x2 dataset
            val barWidth = 0.41f // x2 dataset

            binding.earnedSoldBarChart.data = BarData(soldEarnedBarDataSet)

            binding.earnedSoldBarChart.xAxis.valueFormatter =
                XAxisBarChartValueFormatter(
                    soldArray
                )

            binding.earnedSoldBarChart.xAxis.axisMinimum = 0f
            // The maximum is one group's width times the number of entries, so every group fits
            // between x=0 and the end of the axis.
            binding.earnedSoldBarChart.xAxis.axisMaximum =
                0f + binding.earnedSoldBarChart.barData.getGroupWidth(
                    barWidth,
                    barSpace
                ) * soldArray!!.size
            // groupBars places the sold and earned bars side by side, starting at x=0. It rewrites
            // the entries' x positions, so it must come after the data is set.
            binding.earnedSoldBarChart.groupBars(0f, barWidth, barSpace)
            // axisMaximum divided by the entry count equals exactly one group width, so the axis
            // steps once per group.
            binding.earnedSoldBarChart.xAxis.granularity =
                binding.earnedSoldBarChart.xAxis.axisMaximum / soldArray!!.size
            binding.earnedSoldBarChart.xAxis.setLabelCount(soldArray!!.size)

            // Reads earnedArray by the sold index, so earnedArray must be non-null and at least as
            // long as soldArray, or this loop throws.
            for (i in 0 until soldArray!!.size) {
                val sold = soldArray[i]
                val earned = earnedArray!![i]
                if (sold.value.toFloat() / 100 < lowestValue) {
                    lowestValue = (sold.value.toFloat() / 100)
                }

                if (earned.value.toFloat() / 100 < lowestValue) {
                    lowestValue = (earned.value.toFloat() / 100)
                }
            }

            binding.earnedSoldBarChart.axisRight.axisMinimum = lowestValue
            // With lowestValue at 0 or below, yOffset is 15 and extraBottomOffset is 15 + 15 = 30;
            // a 1f offset would give 15.
            var offsetLabel = if (lowestValue <= 0f) 15f else 1f
            binding.earnedSoldBarChart.xAxis.yOffset = offsetLabel
            binding.earnedSoldBarChart.extraBottomOffset =
                if (offsetLabel != 1f) offsetLabel + 15f else 15f

            // Animate
            binding.earnedSoldBarChart.animateY(300)
            binding.earnedSoldBarChart.invalidate()
        } else {
            binding.earnedSoldBarChart.clear()
        }

        /*******************************
         * INVESTED ARRAY
         ******************************/
        lowestValue = 0f
        // lowestValue was reset to 0 just above, so the invested axis ignores the sold and earned
        // minimum.
        val investedBarDataSet = mutableListOf<BarDataSet>()
        if (investedArray != null && investedArray.isNotEmpty()) {
            val dataSetColor = ResourcesCompat.getColor(resources, R.color.market_green, null)
            val dataSetName = getString(R.string.invested)
            investedBarDataSet.add(
                setupBar(
                    dataSetColor,
                    dataSetName,
                    investedArray
                )
            )
        }

        // The invested chart has one dataset and is not grouped: bars sit at their index x values,
        // with one label per entry.
        if (investedBarDataSet.isNotEmpty()) {
            binding.investedBarChart.data = BarData(investedBarDataSet)

            binding.investedBarChart.xAxis.valueFormatter =
                XAxisBarChartValueFormatter(
                    investedArray
                )
            binding.investedBarChart.xAxis.setLabelCount(investedArray!!.size)

            investedArray.forEach {
                if (it.value.toFloat() / 100 < lowestValue) {
                    lowestValue = (it.value.toFloat() / 100)
                }
            }

            binding.investedBarChart.axisRight.axisMinimum = lowestValue
            val offsetLabel = if (lowestValue <= 0f) 15f else 1f
            binding.investedBarChart.xAxis.yOffset = offsetLabel
            binding.investedBarChart.extraBottomOffset =
                if (offsetLabel != 1f) offsetLabel + 15f else 15f

            // Animate
            binding.investedBarChart.animateY(300)
            binding.investedBarChart.invalidate()
        } else {
            binding.investedBarChart.clear()
        }

    }

    /**
     * Highlights the card that matches the stored chart type: an accent tint, with the icon and
     * text in material black. The other card keeps its default look. Each card's click then swaps
     * the highlight, stores a new type and requests charts.
     */
    private fun setupButtons() {
        defaultColor = binding.barsCardView.cardBackgroundColor

        // totals highlights the line card; any other stored type highlights the bars card.
        if (ManagerPreferencesHelper.getInstance().soldStatisticsType == SoldStatisticsChartTypeAppEnum.totals) {
            binding.lineCardView.backgroundTintList = ColorStateList.valueOf(
                ResourcesCompat.getColor(resources, R.color.colorAccent, null)
            )
            binding.lineImageView.setColorFilter(
                ResourcesCompat.getColor(
                    resources,
                    R.color.material_black,
                    null
                )
            )
            binding.lineText.setTextColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.material_black,
                    null
                )
            )

            binding.earnedSoldLineChart.visibility = View.VISIBLE
            binding.investedLineChart.visibility = View.VISIBLE
        } else {
            binding.barsCardView.backgroundTintList = ColorStateList.valueOf(
                ResourcesCompat.getColor(resources, R.color.colorAccent, null)
            )
            binding.barsImageView.setColorFilter(
                ResourcesCompat.getColor(
                    resources,
                    R.color.material_black,
                    null
                )
            )
            binding.barsText.setTextColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.material_black,
                    null
                )
            )
            binding.earnedSoldBarChart.visibility = View.VISIBLE
            binding.investedBarChart.visibility = View.VISIBLE
        }

        // The bars card stores variation. The result handler later sets chart visibility again
        // from event.chartType, overriding the visibility set here.
        binding.barsCardView.setOnClickListener {
            binding.barsCardView.backgroundTintList = ColorStateList.valueOf(
                ResourcesCompat.getColor(resources, R.color.colorAccent, null)
            )
            binding.barsImageView.setColorFilter(
                ResourcesCompat.getColor(
                    resources,
                    R.color.material_black,
                    null
                )
            )
            binding.barsText.setTextColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.material_black,
                    null
                )
            )

            // The deselected card gets back the background captured in defaultColor, with white
            // icon and text.
            binding.lineCardView.backgroundTintList = defaultColor
            binding.lineImageView.setColorFilter(Color.WHITE)
            binding.lineText.setTextColor(Color.WHITE)

            binding.earnedSoldLineChart.visibility = View.VISIBLE
            binding.investedLineChart.visibility = View.VISIBLE
            binding.earnedSoldBarChart.visibility = View.INVISIBLE
            binding.investedBarChart.visibility = View.INVISIBLE

            ManagerPreferencesHelper.getInstance().soldStatisticsType =
                SoldStatisticsChartTypeAppEnum.variation
            sendGetSoldListStatisticsChartsAction(
                ManagerPreferencesHelper.getInstance().soldStatisticsType,
                ManagerPreferencesHelper.getInstance().soldStatisticsTimeline
            )
        }

        // The line card restores the bars card to its default look and stores totals before
        // requesting charts.
        binding.lineCardView.setOnClickListener {
            binding.barsCardView.backgroundTintList = defaultColor
            binding.barsImageView.setColorFilter(Color.WHITE)
            binding.barsText.setTextColor(Color.WHITE)

            binding.lineCardView.backgroundTintList = ColorStateList.valueOf(
                ResourcesCompat.getColor(resources, R.color.colorAccent, null)
            )
            binding.lineImageView.setColorFilter(
                ResourcesCompat.getColor(
                    resources,
                    R.color.material_black,
                    null
                )
            )
            binding.lineText.setTextColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.material_black,
                    null
                )
            )

            binding.earnedSoldLineChart.visibility = View.INVISIBLE
            binding.investedLineChart.visibility = View.INVISIBLE
            binding.earnedSoldBarChart.visibility = View.VISIBLE
            binding.investedBarChart.visibility = View.VISIBLE

            ManagerPreferencesHelper.getInstance().soldStatisticsType =
                SoldStatisticsChartTypeAppEnum.totals
            sendGetSoldListStatisticsChartsAction(
                ManagerPreferencesHelper.getInstance().soldStatisticsType,
                ManagerPreferencesHelper.getInstance().soldStatisticsTimeline
            )
        }
    }

    /**
     * resetAndRestart is called on both line charts before anything else, even when the event is
     * null.
     */
    override fun HandleOnResultGetSoldListStatisticsChartsEvent(event: OnResultGetSoldListStatisticsChartsEvent?) {
        binding.earnedSoldLineChart.resetAndRestart()
        binding.investedLineChart.resetAndRestart()

        // A null event changes nothing further.
        if (event != null) {
            event.dashboardSoldLayout?.let {
                binding.totalEarnings.text = it.totalEarnings
                binding.earningRate.text = it.win

                // An empty plusOrMinus leaves the rate's text colour as it was; "+" makes it green
                // and any other value makes it red.
                if (it.plusOrMinus != "") {
                    if (it.plusOrMinus == "+") {
                        binding.earningRate.setTextColor(
                            ResourcesCompat.getColor(
                                resources,
                                R.color.market_green,
                                null
                            )
                        )
                    } else {
                        binding.earningRate.setTextColor(
                            ResourcesCompat.getColor(
                                resources,
                                R.color.market_red,
                                null
                            )
                        )
                    }
                }

                // The summary text fields are set only when dashboardSoldLayout is non-null;
                // otherwise they keep their previous text.
                binding.totalAmmountSold.text = it.totalSold
                binding.totalCards.text = it.quantitySoldCards
            }

            // totals shows the line pair and variation the bar pair; any other chartType changes
            // no chart.
            if (event.chartType == SoldStatisticsChartTypeAppEnum.totals) {
                binding.earnedSoldLineChart.visibility = View.VISIBLE
                binding.investedLineChart.visibility = View.VISIBLE
                binding.earnedSoldBarChart.visibility = View.INVISIBLE
                binding.investedBarChart.visibility = View.INVISIBLE

                setupLineCharts(
                    event.investedArray,
                    event.soldArray,
                    event.earnedArray
                )
            } else if (event.chartType == SoldStatisticsChartTypeAppEnum.variation) {
                binding.earnedSoldLineChart.visibility = View.INVISIBLE
                binding.investedLineChart.visibility = View.INVISIBLE
                binding.earnedSoldBarChart.visibility = View.VISIBLE
                binding.investedBarChart.visibility = View.VISIBLE

                setupBarCharts(
                    event.investedArray,
                    event.soldArray,
                    event.earnedArray
                )
            }
        }
    }

    /**
     * Requests fresh charts every time the fragment resumes, using the stored type and timeline.
     */
    override fun onResume() {
        super.onResume()
        sendGetSoldListStatisticsChartsAction(
            ManagerPreferencesHelper.getInstance().soldStatisticsType,
            ManagerPreferencesHelper.getInstance().soldStatisticsTimeline
        )
    }

    /**
     * Any exception from clearing is swallowed, including the one thrown when binding was never
     * assigned because no view was created.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            binding.earnedSoldLineChart.clear()
            binding.earnedSoldBarChart.clear()
            binding.investedLineChart.clear()
            binding.investedBarChart.clear()
        } catch (e: Exception) {
        }
    }
    /**
     * newInstance takes no arguments; the fragment reads its state from ManagerPreferencesHelper.
     */
    companion object {
        const val TAG = "SoldListStatisticsFragment"

        @JvmStatic
        fun newInstance(): SoldListStatisticsFragment {
            return SoldListStatisticsFragment()
        }
    }
}
