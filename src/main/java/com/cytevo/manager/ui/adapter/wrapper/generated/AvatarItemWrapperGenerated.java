package com.cytevo.manager.ui.adapter.wrapper.generated;

import com.cytevo.appbase.helper.LogHelper;
import com.cytevo.manager.business.model.AvatarItemModel;
import com.cytevo.recycler.data.ItemWrapper;

/**
 * Represents one item of type {@link AvatarItemModel} in the list.
 */
public abstract class AvatarItemWrapperGenerated extends ItemWrapper<AvatarItemModel> {
    /**
     * The constant Type.
     */
    public static final int TYPE = 43;
    private static final String TAG = "AvatarItemWrapperGenerated";
    /**
     * The Log helper.
     */
    protected LogHelper logHelper;

    /**
     * Instantiates a new Avatar item wrapper.
     *
     * @param avatarItemModel the AvatarItemModel.
     */
    protected AvatarItemWrapperGenerated(AvatarItemModel avatarItemModel) {
        // Passes the fixed type 43 with the model, so every avatar row reports the same type to
        // ItemWrapper whatever model it holds.
        super(TYPE, avatarItemModel);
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
