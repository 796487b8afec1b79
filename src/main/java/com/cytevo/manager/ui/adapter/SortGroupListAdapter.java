/*
 * Binds each sort option to a radio row labelled with its name and checked from its
 * getDefaultSelected flag. A tap passes the option's id to the wrapper's click listener.
 */
package com.cytevo.manager.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.cytevo.manager.R;
import com.cytevo.manager.ui.adapter.wrapper.SortGroupListWrapper;
import com.cytevo.recycler.adapter.RecyclerAdapterBase;
import com.cytevo.recycler.viewholder.ViewHolderBase;
import com.cytevo.recycler.viewholder.ViewHolderFactory;

/**
 * The options of one list of the sort sheet, each a radio row checked when it is the selected
 * one.
 */
public class SortGroupListAdapter extends RecyclerAdapterBase<SortGroupListWrapper> {

    @Override
    protected void setup() {
        ViewHolderFactory factory = new ViewHolderFactory();
        factory.registerViewHolderBuilder(SortGroupListWrapper.TYPE, OptionViewHolder::new);
        setViewHolderFactory(factory);
    }

    static class OptionViewHolder extends ViewHolderBase {

        private RadioButton rbOption;

        OptionViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sort_group, parent, false));
        }

        @Override
        public void findViews() {
            rbOption = itemView.findViewById(R.id.rb_option);
        }

        @Override
        public void bindViewHolder(Object item) {
            SortGroupListWrapper wrapper = (SortGroupListWrapper) item;
            rbOption.setText(wrapper.obj.getName());
            // The holder never unchecks other rows. A tapped radio checks itself, and the other
            // rows change only when rebound with new data.
            rbOption.setChecked(wrapper.obj.getDefaultSelected());
            // Replaced on each bind, so a recycled row reports the id of the option it now shows.
            rbOption.setOnClickListener(v -> wrapper.getOnClickListener().onClick(wrapper.obj.getId()));
        }
    }
}
