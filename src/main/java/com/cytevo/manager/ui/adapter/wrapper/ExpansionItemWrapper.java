package com.cytevo.manager.ui.adapter.wrapper;

import com.cytevo.manager.api.model.ExpansionModel;
import com.cytevo.manager.ui.adapter.wrapper.generated.ExpansionItemWrapperGenerated;

/**
 * An expansion row of a picker, with the action its tap runs.
 */
public class ExpansionItemWrapper extends ExpansionItemWrapperGenerated {

    /** Told which expansion was tapped, and at which position. */
    public interface OnExpansionClickListener {
        void onClick(ExpansionModel expansionModel, int position);
    }

    private final OnExpansionClickListener clickListener;

    public ExpansionItemWrapper(ExpansionModel expansionModel, OnExpansionClickListener clickListener) {
        super(expansionModel);
        this.clickListener = clickListener;
    }

    public OnExpansionClickListener getClickListener() {
        return clickListener;
    }
}
