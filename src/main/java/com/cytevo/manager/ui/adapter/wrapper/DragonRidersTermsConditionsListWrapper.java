package com.cytevo.manager.ui.adapter.wrapper;

import com.cytevo.manager.business.model.DragonRidersTermsConditionsModel;
import com.cytevo.recycler.data.ItemWrapper;

/**
 * One term to tick before joining; onCheckedChanged runs after the user ticks or unticks it.
 */
public class DragonRidersTermsConditionsListWrapper extends ItemWrapper<DragonRidersTermsConditionsModel> {

    public static final int TYPE = 62;

    public final Runnable onCheckedChanged;

    public DragonRidersTermsConditionsListWrapper(DragonRidersTermsConditionsModel model, Runnable onCheckedChanged) {
        super(TYPE, model);
        this.onCheckedChanged = onCheckedChanged;
    }
}
