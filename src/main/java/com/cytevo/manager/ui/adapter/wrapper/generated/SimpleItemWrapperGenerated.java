package com.cytevo.manager.ui.adapter.wrapper.generated;

import com.cytevo.appbase.helper.LogHelper;
import com.cytevo.manager.business.model.SimpleAdvSearchItemModel;
import com.cytevo.recycler.data.ItemWrapper;

/**
 * Represents one item of type {@link SimpleAdvSearchItemModel} in the list.
 */
public abstract class SimpleItemWrapperGenerated extends ItemWrapper<SimpleAdvSearchItemModel> {
    /**
     * The constant Type.
     */
    public static final int TYPE = 39;
    private static final String TAG = "SimpleItemWrapperGenerated";
    /**
     * The Log helper.
     */
    protected LogHelper logHelper;

    /**
     * Instantiates a new Simple item wrapper.
     *
     * @param simpleAdvSearchItemModel the {@link SimpleAdvSearchItemModel}.
     */
    protected SimpleItemWrapperGenerated(SimpleAdvSearchItemModel simpleAdvSearchItemModel) {
        // Type 39 goes to ItemWrapper with the model. Header rows wrap a String under type 40, so
        // the two row kinds report different types.
        super(TYPE, simpleAdvSearchItemModel);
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
