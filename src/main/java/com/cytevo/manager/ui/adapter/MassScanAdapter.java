/*
 * Shows each bulk-scanned card as a row with its name. A tap on the row's remove button passes the
 * button and the row's current position to the wrapper's remove listener, which does the actual
 * removal.
 */
package com.cytevo.manager.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.cytevo.manager.R;
import com.cytevo.manager.ui.adapter.wrapper.MassScanItemWrapper;
import com.cytevo.recycler.adapter.RecyclerAdapterBase;
import com.cytevo.recycler.viewholder.ViewHolderBase;
import com.cytevo.recycler.viewholder.ViewHolderFactory;

/**
 * Rows of the cards scanned in bulk: the card name and a button that removes the row.
 */
public class MassScanAdapter extends RecyclerAdapterBase<MassScanItemWrapper> {

    @Override
    protected void setup() {
        ViewHolderFactory factory = new ViewHolderFactory();
        factory.registerViewHolderBuilder(MassScanItemWrapper.TYPE, MassScanItemViewHolder::new);
        setViewHolderFactory(factory);
    }

    static class MassScanItemViewHolder extends ViewHolderBase {
        private TextView name;
        private ImageButton remove;

        MassScanItemViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mass_scan, parent, false));
        }

        @Override
        public void findViews() {
            name = itemView.findViewById(R.id.tv_card_name);
            remove = itemView.findViewById(R.id.ib_remove);
        }

        @Override
        public void bindViewHolder(Object item) {
            // The cast assumes only MassScanItemWrapper items reach this holder, which holds while
            // setup registers no other type.
            MassScanItemWrapper wrapper = (MassScanItemWrapper) item;
            name.setText(wrapper.obj.getCardName());
            // The listener is set again on every bind, so a recycled row reports to the wrapper it
            // now shows.
            remove.setOnClickListener(v -> {
                // The position is read at click time, so rows shifted by an earlier removal report
                // their present index. A value of -1 means the holder has no position and the
                // click is ignored.
                int position = getAdapterPosition();
                if (position != -1) {
                    wrapper.getRemoveListener().onRemove(v, position);
                }
            });
        }
    }
}
