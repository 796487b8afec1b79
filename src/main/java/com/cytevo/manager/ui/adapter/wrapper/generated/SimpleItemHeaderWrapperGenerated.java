package com.cytevo.manager.ui.adapter.wrapper.generated;

import com.cytevo.appbase.helper.LogHelper;
import com.cytevo.recycler.data.ItemWrapper;

/**
 * Represents one item of type {@link String} in the list.
 */
public abstract class SimpleItemHeaderWrapperGenerated extends ItemWrapper<String> {
    /**
     * The constant Type.
     */
    public static final int TYPE = 40;
    private static final String TAG = "SimpleItemHeaderWrapperGenerated";
    /**
     * The Log helper.
     */
    protected LogHelper logHelper;

    /**
     * Instantiates a new Simple item header wrapper.
     *
     * @param simpleItemHeaderModel the {@link String}.
     */
    protected SimpleItemHeaderWrapperGenerated(String simpleItemHeaderModel) {
        // Type 40 goes to ItemWrapper with the header text, so every header row reports the same
        // type whatever String it shows.
        super(TYPE, simpleItemHeaderModel);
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
