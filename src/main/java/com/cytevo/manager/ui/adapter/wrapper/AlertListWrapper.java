package com.cytevo.manager.ui.adapter.wrapper;

import com.cytevo.manager.business.model.AlertCardLayoutModel;
import com.cytevo.manager.listener.DeleteFromAdapterListener;
import com.cytevo.recycler.data.ItemWrapper;

/**
 * One price alert row of the alert list, with the listener that drops it once deleted.
 */
public class AlertListWrapper extends ItemWrapper<AlertCardLayoutModel> {

    public static final int TYPE = 12;

    private final DeleteFromAdapterListener deleteFromAdapterListener;

    public AlertListWrapper(AlertCardLayoutModel alertCard, DeleteFromAdapterListener deleteFromAdapterListener) {
        super(TYPE, alertCard);
        this.deleteFromAdapterListener = deleteFromAdapterListener;
    }

    public DeleteFromAdapterListener getDeleteFromAdapterListener() {
        return deleteFromAdapterListener;
    }
}
