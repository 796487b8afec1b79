package com.cytevo.recycler.viewholder;

import android.view.ViewGroup;

/**
 * Creates the row of one view type inside the list.
 */
public interface ViewHolderBuilder {

    ViewHolderBase build(ViewGroup parent);
}
