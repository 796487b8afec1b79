/*
 * Pairs a history model with the fixed item type 61 through the base item wrapper; the type is its
 * only addition.
 */
package com.cytevo.manager.ui.adapter.wrapper;

import com.cytevo.manager.business.model.DragonRidersHistoryModel;
import com.cytevo.recycler.data.ItemWrapper;

/**
 * One row of the points history.
 */
public class DragonRidersHistoryListWrapper extends ItemWrapper<DragonRidersHistoryModel> {

    public static final int TYPE = 61;

    public DragonRidersHistoryListWrapper(DragonRidersHistoryModel model) {
        super(TYPE, model);
    }
}
