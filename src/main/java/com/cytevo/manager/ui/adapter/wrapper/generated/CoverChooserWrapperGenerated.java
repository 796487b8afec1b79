package com.cytevo.manager.ui.adapter.wrapper.generated;

import com.cytevo.appbase.helper.LogHelper;
import com.cytevo.manager.api.model.LayoutModel;
import com.cytevo.recycler.data.ItemWrapper;

/**
 * Represents one item of type {@link LayoutModel} in the list.
 */
public abstract class CoverChooserWrapperGenerated extends ItemWrapper<LayoutModel> {
    /**
     * The constant Type.
     */
    public static final int TYPE = 29;
    private static final String TAG = "CoverChooserWrapperGenerated";
    /**
     * The Log helper.
     */
    protected LogHelper logHelper;

    /**
     * Instantiates a new Cover chooser item wrapper.
     *
     * @param layoutModel the LayoutModel.
     */
    protected CoverChooserWrapperGenerated(LayoutModel layoutModel) {
        // Type 29 goes to ItemWrapper with the model, so every cover-chooser row reports the same
        // type for any LayoutModel.
        super(TYPE, layoutModel);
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
