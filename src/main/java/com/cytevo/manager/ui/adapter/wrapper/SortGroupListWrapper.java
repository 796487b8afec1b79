package com.cytevo.manager.ui.adapter.wrapper;

import com.cytevo.manager.business.model.SortGroupModel;
import com.cytevo.manager.ui.adapter.wrapper.generated.SortGroupListWrapperGenerated;

/**
 * A sort, group or price-field option of the sort sheet, with the listener told when it is
 * tapped.
 */
public class SortGroupListWrapper extends SortGroupListWrapperGenerated {

    /**
     * Told of the id of the option tapped.
     */
    public interface OnSortGroupClickListener {
        void onClick(int id);
    }

    private final OnSortGroupClickListener onClickListener;

    public SortGroupListWrapper(int id, String name, String dbName, boolean selected, OnSortGroupClickListener onClickListener) {
        super(new SortGroupModel(id, name, dbName, selected));
        this.onClickListener = onClickListener;
    }

    public SortGroupListWrapper(int id, String name, boolean selected, OnSortGroupClickListener onClickListener) {
        this(id, name, null, selected, onClickListener);
    }

    public OnSortGroupClickListener getOnClickListener() {
        return onClickListener;
    }
}
