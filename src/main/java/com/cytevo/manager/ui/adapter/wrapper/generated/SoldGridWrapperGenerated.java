package com.cytevo.manager.ui.adapter.wrapper.generated;

import com.cytevo.appbase.helper.LogHelper;
import com.cytevo.manager.business.model.SoldCardLayoutModel;
import com.cytevo.recycler.data.ItemWrapper;

/**
 * Represents one item of type {@link SoldCardLayoutModel} in the list.
 */
public abstract class SoldGridWrapperGenerated extends ItemWrapper<SoldCardLayoutModel> {
    /**
     * The constant Type.
     */
    public static final int TYPE = 38;
    private static final String TAG = "SoldGridWrapperGenerated";
    /**
     * The Log helper.
     */
    protected LogHelper logHelper;

    /**
     * Instantiates a new Sold grid item wrapper.
     *
     * @param soldCardViewModel the SoldCardLayoutModel.
     */
    protected SoldGridWrapperGenerated(SoldCardLayoutModel soldCardViewModel) {
        // SoldListWrapperGenerated wraps the same SoldCardLayoutModel under type 37. Only this
        // type, 38, tells a grid row apart from a list row.
        super(TYPE, soldCardViewModel);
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
