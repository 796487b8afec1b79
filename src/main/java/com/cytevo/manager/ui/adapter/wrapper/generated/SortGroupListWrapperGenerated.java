package com.cytevo.manager.ui.adapter.wrapper.generated;

import com.cytevo.appbase.helper.LogHelper;
import com.cytevo.manager.business.model.SortGroupModel;
import com.cytevo.recycler.data.ItemWrapper;

/**
 * Represents one item of type {@link SortGroupModel} in the list.
 */
public abstract class SortGroupListWrapperGenerated extends ItemWrapper<SortGroupModel> {
    /**
     * The constant Type.
     */
    public static final int TYPE = 36;
    private static final String TAG = "SortGroupListWrapperGenerated";
    /**
     * The Log helper.
     */
    protected LogHelper logHelper;

    /**
     * Instantiates a new Sort group list item wrapper.
     *
     * @param sortGroupModelModel the {@link SortGroupModel}.
     */
    protected SortGroupListWrapperGenerated(SortGroupModel sortGroupModelModel) {
        // Type 36 goes to ItemWrapper with the model, so every sort-group row reports the same
        // type whatever SortGroupModel it wraps.
        super(TYPE, sortGroupModelModel);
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
