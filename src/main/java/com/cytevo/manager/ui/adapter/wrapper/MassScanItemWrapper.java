package com.cytevo.manager.ui.adapter.wrapper;

import android.view.View;

import com.cytevo.manager.business.model.MassScanItemModel;
import com.cytevo.manager.ui.adapter.wrapper.generated.MassScanItemWrapperGenerated;

/**
 * A card scanned in bulk, with the action that removes its row.
 */
public class MassScanItemWrapper extends MassScanItemWrapperGenerated {

    /** Told when the row at position is removed. */
    public interface OnRemoveListener {
        void onRemove(View view, int position);
    }

    private final OnRemoveListener removeListener;

    public MassScanItemWrapper(MassScanItemModel massScanItemModel, OnRemoveListener removeListener) {
        super(massScanItemModel);
        this.removeListener = removeListener;
    }

    public OnRemoveListener getRemoveListener() {
        return removeListener;
    }
}
