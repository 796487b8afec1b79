package com.cytevo.manager.ui.adapter.wrapper.generated;

import com.cytevo.appbase.helper.LogHelper;
import com.cytevo.manager.business.model.SoldCardLayoutModel;
import com.cytevo.recycler.data.ItemWrapper;

/**
 * Represents one item of type {@link SoldCardLayoutModel} in the list.
 */
public abstract class SoldListWrapperGenerated extends ItemWrapper<SoldCardLayoutModel> {
    /**
     * The constant Type.
     */
    public static final int TYPE = 37;
    private static final String TAG = "SoldListWrapperGenerated";
    /**
     * The Log helper.
     */
    protected LogHelper logHelper;

    /**
     * Instantiates a new Sold list item wrapper.
     *
     * @param soldCardViewModel the SoldCardLayoutModel.
     */
    protected SoldListWrapperGenerated(SoldCardLayoutModel soldCardViewModel) {
        // SoldGridWrapperGenerated wraps the same SoldCardLayoutModel under type 38. Only this
        // type, 37, tells a list row apart from a grid row.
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
