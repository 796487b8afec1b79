package com.cytevo.manager.ui.adapter.wrapper.generated;

import com.cytevo.appbase.helper.LogHelper;
import com.cytevo.manager.business.model.DeckCardLayoutModel;
import com.cytevo.recycler.data.ItemWrapper;

/**
 * Represents one item of type {@link DeckCardLayoutModel} in the list.
 */
public abstract class CardImagesWrapperGenerated extends ItemWrapper<DeckCardLayoutModel> {
    /**
     * The constant Type.
     */
    public static final int TYPE = 25;
    private static final String TAG = "CardImagesWrapperGenerated";
    /**
     * The Log helper.
     */
    protected LogHelper logHelper;

    /**
     * Instantiates a new DeckCard item wrapper.
     *
     * @param cardLayoutModel the DeckCardLayoutModel.
     */
    protected CardImagesWrapperGenerated(DeckCardLayoutModel cardLayoutModel) {
        // Type 25 goes to ItemWrapper with the model, so every card-images row reports the same
        // type whatever DeckCardLayoutModel it wraps.
        super(TYPE, cardLayoutModel);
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
