package com.cytevo.manager.ui.adapter.wrapper.generated;

import com.cytevo.appbase.helper.LogHelper;
import com.cytevo.manager.business.model.ProfileFormatItemModel;
import com.cytevo.recycler.data.ItemWrapper;

/**
 * Represents one item of type {@link ProfileFormatItemModel} in the list.
 */
public abstract class ProfileFormatItemWrapperGenerated extends ItemWrapper<ProfileFormatItemModel> {
    /**
     * The constant Type.
     */
    public static final int TYPE = 44;
    private static final String TAG = "ProfileFormatItemWrapperGenerated";
    /**
     * The Log helper.
     */
    protected LogHelper logHelper;

    /**
     * Instantiates a new Profile format item wrapper.
     *
     * @param profileFormatItemModel the ProfileFormatItemModel.
     */
    protected ProfileFormatItemWrapperGenerated(ProfileFormatItemModel profileFormatItemModel) {
        // Type 44 goes to ItemWrapper with the model, so every profile-format row reports the same
        // type whatever ProfileFormatItemModel it wraps.
        super(TYPE, profileFormatItemModel);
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
