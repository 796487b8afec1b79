/*
 * Pairs a dashboard deck layout model with the fixed item type 16 through the base item wrapper,
 * and holds nothing else.
 */
package com.cytevo.manager.ui.adapter.wrapper;

import com.cytevo.manager.business.model.DashboardDeckLayoutModel;
import com.cytevo.recycler.data.ItemWrapper;

/**
 * A deck of the dashboard's deck carousel.
 */
public class DashboardDeckWrapper extends ItemWrapper<DashboardDeckLayoutModel> {

    public static final int TYPE = 16;

    public DashboardDeckWrapper(DashboardDeckLayoutModel model) {
        super(TYPE, model);
    }
}
