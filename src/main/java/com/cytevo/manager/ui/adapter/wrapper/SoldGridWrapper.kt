package com.cytevo.manager.ui.adapter.wrapper

import com.cytevo.manager.business.model.SoldCardLayoutModel
import com.cytevo.manager.ui.adapter.wrapper.generated.SoldGridWrapperGenerated

/**
 * One sold card shown as a grid cell, with the sold list's listener.
 */
class SoldGridWrapper(
    soldCard: SoldCardLayoutModel,
    val onSoldGridListener: OnSoldGridListener?
) : SoldGridWrapperGenerated(soldCard) {

    /** Told when the cell is long-pressed or deleted from its options sheet. */
    interface OnSoldGridListener {
        fun onLongClick(position: Int, soldCard: SoldCardLayoutModel)
        fun onDelete(position: Int, soldCard: SoldCardLayoutModel)
    }
}
