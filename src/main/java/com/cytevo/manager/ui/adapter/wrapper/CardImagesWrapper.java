/*
 * Builds a grid item around a new deck card layout model that holds only the layout id and the two
 * blur hashes passed in. The group symbol and the search listener are kept beside the model and
 * read back through the getters.
 */
package com.cytevo.manager.ui.adapter.wrapper;

import com.cytevo.manager.business.model.DeckCardLayoutModel;
import com.cytevo.manager.listener.AdvancedSearchListener;
import com.cytevo.manager.ui.adapter.wrapper.generated.CardImagesWrapperGenerated;

/**
 * A card shown as an image in a search grid; a null group symbol marks an empty cell.
 */
public class CardImagesWrapper extends CardImagesWrapperGenerated {

    private final String groupSymbol;
    private final AdvancedSearchListener advancedSearchListener;

    public CardImagesWrapper(long layoutId, String blurHash, String blurHashFullCard, String groupSymbol, AdvancedSearchListener advancedSearchListener) {
        // The model starts empty and is filled through obj, the wrapped model inherited from the
        // generated base, so this constructor sets just those three fields.
        super(new DeckCardLayoutModel());
        obj.setLayoutId(layoutId);
        obj.setBlurHash(blurHash);
        obj.setBlurHashFullCard(blurHashFullCard);
        this.groupSymbol = groupSymbol;
        this.advancedSearchListener = advancedSearchListener;
    }

    public String getGroupSymbol() {
        return groupSymbol;
    }

    public AdvancedSearchListener getAdvancedSearchListener() {
        return advancedSearchListener;
    }
}
