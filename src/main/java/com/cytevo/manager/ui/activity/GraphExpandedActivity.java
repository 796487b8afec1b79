/*
 * Reads the card name, printing and serialized price history from the launching intent and draws
 * them. The column names of the first day decide how many lines are drawn and what their labels
 * are. Each later day adds a point to a line only where it has a price for that column.
 */
package com.cytevo.manager.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cytevo.manager.R;
import com.cytevo.manager.business.model.PriceHistoryModel;
import com.cytevo.manager.ui.controller.ChartValueFormatter;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen price-history chart of a card printing: one line per price column (in the
 * currency's main unit), titled with the card name and printing.
 */
public class GraphExpandedActivity extends AppCompatActivity {

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_graph_expanded);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("cardName") + " - " + getIntent().getStringExtra("cardType"));
        // The extra is serialized, so a missing one gives null and the chart is left empty.
        List<PriceHistoryModel> history = (List<PriceHistoryModel>) getIntent().getSerializableExtra("graphArray");
        LineData lineData = new LineData();
        if (history != null && !history.isEmpty() && history.get(0).getColumnPrices() != null) {
            List<String> columns = history.get(0).getColumnPrices();
            for (int column = 0; column < columns.size(); column++) {
                List<Entry> entries = new ArrayList<>();
                // The x value is the day's index in the list, not its date, so every day is one
                // step apart.
                for (int day = 0; day < history.size(); day++) {
                    List<Integer> prices = history.get(day).getPrices();
                    // A day with fewer prices or a null price has no point, leaving a gap in that
                    // line.
                    if (prices != null && column < prices.size() && prices.get(column) != null) {
                        // Prices are whole cents: for example, 1250 becomes 12.5.
                        entries.add(new Entry(day, prices.get(column) / 100f));
                    }
                }
                // A column with no prices on any day gets no line and no legend entry.
                if (!entries.isEmpty()) {
                    lineData.addDataSet(new LineDataSet(entries, columns.get(column)));
                }
            }
        }
        lineData.setValueFormatter(new ChartValueFormatter());
        ((LineChart) findViewById(R.id.line_chart)).setData(lineData);
        findViewById(R.id.iv_close).setOnClickListener(v -> finish());
    }
}
