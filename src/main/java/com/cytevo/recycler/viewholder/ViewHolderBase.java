package com.cytevo.recycler.viewholder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the list rows. The factory calls findViews once after construction; the adapter calls
 * bindViewHolder with the row's item and recycle before the row is reused.
 */
public abstract class ViewHolderBase extends RecyclerView.ViewHolder {

    protected Context context;

    public ViewHolderBase(View itemView) {
        super(itemView);
        this.context = itemView.getContext();
    }

    public abstract void findViews();

    public abstract void bindViewHolder(Object item);

    /**
     * Releases what the row holds from its last item; nothing by default.
     */
    public void recycle() {
    }
}
