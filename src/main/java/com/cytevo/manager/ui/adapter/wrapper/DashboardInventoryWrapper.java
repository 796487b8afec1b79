/*
 * Pairs a dashboard folder layout model with the fixed item type 15 through the base item wrapper,
 * adding no fields or behaviour.
 */
package com.cytevo.manager.ui.adapter.wrapper;

import com.cytevo.manager.business.model.DashboardFolderLayoutModel;
import com.cytevo.recycler.data.ItemWrapper;

/**
 * A folder of the collection dashboard's carousel.
 */
public class DashboardInventoryWrapper extends ItemWrapper<DashboardFolderLayoutModel> {

    public static final int TYPE = 15;

    public DashboardInventoryWrapper(DashboardFolderLayoutModel model) {
        super(TYPE, model);
    }
}
