package com.cytevo.manager.ui.adapter.wrapper;

import com.cytevo.manager.business.model.DragonRidersCarouselModel;
import com.cytevo.recycler.data.ItemWrapper;

/**
 * One page of a rewards carousel, or one reward of the catalogue.
 */
public class DragonRidersCarouselListWrapper extends ItemWrapper<DragonRidersCarouselModel> {

    public static final int TYPE = 60;

    public DragonRidersCarouselListWrapper(DragonRidersCarouselModel model) {
        super(TYPE, model);
    }
}
