package com.cytevo.manager.ui.adapter.wrapper.generated;

import com.cytevo.appbase.helper.LogHelper;
import com.cytevo.manager.business.model.MassScanItemModel;
import com.cytevo.recycler.data.ItemWrapper;

/**
 * Represents one item of type {@link MassScanItemModel} in the list.
 */
public abstract class MassScanItemWrapperGenerated extends ItemWrapper<MassScanItemModel> {
    /**
     * The constant Type.
     */
    public static final int TYPE = 42;
    private static final String TAG = "MassScanItemWrapperGenerated";
    /**
     * The Log helper.
     */
    protected LogHelper logHelper;

    /**
     * Instantiates a new Mass scan item wrapper.
     *
     * @param massScanItemModel the MassScanItemModel.
     */
    protected MassScanItemWrapperGenerated(MassScanItemModel massScanItemModel) {
        // Type 42 goes to ItemWrapper with the model, so every mass-scan row reports the same type
        // whatever MassScanItemModel it wraps.
        super(TYPE, massScanItemModel);
        // Defaults to the shared LogHelper; setLogHelper may replace it later.
        logHelper = LogHelper.getInstance();
    }

    /**
     * Sets log helper.
     *
     * @param logHelper the {@link LogHelper}.
     */
    public void setLogHelper(LogHelper logHelper) {
        // Affects this wrapper only; other wrappers keep the shared instance.
        this.logHelper = logHelper;
    }
}
