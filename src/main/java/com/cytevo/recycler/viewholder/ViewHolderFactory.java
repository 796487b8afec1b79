package com.cytevo.recycler.viewholder;

import android.util.SparseArray;
import android.view.ViewGroup;

/**
 * The row builders of an adapter, by view type.
 */
public class ViewHolderFactory {

    private final SparseArray<ViewHolderBuilder> builders = new SparseArray<>();

    public void registerViewHolderBuilder(int viewType, ViewHolderBuilder builder) {
        builders.put(viewType, builder);
    }

    /**
     * Builds the row for the view type and finds its views.
     */
    public ViewHolderBase createViewHolder(ViewGroup parent, int viewType) {
        ViewHolderBuilder builder = builders.get(viewType);
        if (builder == null) {
            throw new IllegalStateException("No view holder registered for view type " + viewType);
        }
        ViewHolderBase holder = builder.build(parent);
        holder.findViews();
        return holder;
    }
}
