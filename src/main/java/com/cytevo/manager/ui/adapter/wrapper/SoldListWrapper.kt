package com.cytevo.manager.ui.adapter.wrapper

import com.cytevo.manager.business.model.SoldCardLayoutModel
import com.cytevo.manager.ui.adapter.wrapper.generated.SoldListWrapperGenerated

/**
 * One sold card shown as a list row. Rows with a listener (the sold list) can be swiped, edited,
 * deleted and selected; rows without one (top sold cards) are read-only.
 */
class SoldListWrapper(
    soldCard: SoldCardLayoutModel,
    val expandPriceHistory: Runnable? = null,
    val doExpand: Boolean = false,
    val onSoldListListener: OnSoldListListener? = null
) : SoldListWrapperGenerated(soldCard) {

    /** Told when the row is long-pressed or deleted. */
    interface OnSoldListListener {
        fun onLongClick(position: Int, soldCard: SoldCardLayoutModel)
        fun onDelete(position: Int, soldCard: SoldCardLayoutModel)
    }

    fun isSwipeAvailable(): Boolean = onSoldListListener != null
}
