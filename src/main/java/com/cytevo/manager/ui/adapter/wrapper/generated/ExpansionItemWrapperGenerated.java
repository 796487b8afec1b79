package com.cytevo.manager.ui.adapter.wrapper.generated;

import com.cytevo.appbase.helper.LogHelper;
import com.cytevo.manager.api.model.ExpansionModel;
import com.cytevo.recycler.data.ItemWrapper;

/**
 * Represents one item of type {@link ExpansionModel} in the list.
 */
public abstract class ExpansionItemWrapperGenerated extends ItemWrapper<ExpansionModel> {
    /**
     * The constant Type.
     */
    public static final int TYPE = 41;
    private static final String TAG = "ExpansionItemWrapperGenerated";
    /**
     * The Log helper.
     */
    protected LogHelper logHelper;

    /**
     * Instantiates a new Expansion item wrapper.
     *
     * @param expansionModel the {@link ExpansionModel}.
     */
    protected ExpansionItemWrapperGenerated(ExpansionModel expansionModel) {
        // Type 41 goes to ItemWrapper with the model, so every expansion row reports the same type
        // whatever ExpansionModel it wraps.
        super(TYPE, expansionModel);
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
