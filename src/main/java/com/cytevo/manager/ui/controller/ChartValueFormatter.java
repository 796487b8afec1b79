package com.cytevo.manager.ui.controller;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.Locale;

/**
 * Labels the points of a price chart with two decimals.
 */
public class ChartValueFormatter extends ValueFormatter {

    @Override
    public String getFormattedValue(float value) {
        return String.format(Locale.US, "%.2f", value);
    }
}
