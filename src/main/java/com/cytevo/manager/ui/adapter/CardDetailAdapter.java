/*
 * Maps the card-detail wrapper types to their row holders in setup. The head row joins the card's
 * text cells into a name and one line of properties. The header, quote and detail rows share one
 * holder class and differ only in the layout each inflates; the grid rows have a holder of their
 * own.
 */
package com.cytevo.manager.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytevo.manager.R;
import com.cytevo.manager.api.model.LayoutContentModel;
import com.cytevo.manager.api.model.LayoutInfoModel;
import com.cytevo.manager.ui.adapter.viewholder.CardDetailLayoutContentGridViewHolder;
import com.cytevo.manager.ui.adapter.wrapper.CardDetailLayoutContentDetailWrapper;
import com.cytevo.manager.ui.adapter.wrapper.CardDetailLayoutContentGridWrapper;
import com.cytevo.manager.ui.adapter.wrapper.CardDetailLayoutContentHeaderWrapper;
import com.cytevo.manager.ui.adapter.wrapper.CardDetailLayoutContentQuoteWrapper;
import com.cytevo.manager.ui.adapter.wrapper.CardDetailLayoutInfoWrapper;
import com.cytevo.recycler.adapter.RecyclerAdapterBase;
import com.cytevo.recycler.data.ItemWrapper;
import com.cytevo.recycler.viewholder.ViewHolderBase;
import com.cytevo.recycler.viewholder.ViewHolderFactory;

/**
 * Rows of the card detail: the card head, then its content (section titles, quotes, cells and
 * title/value rows).
 */
public class CardDetailAdapter extends RecyclerAdapterBase<Object> {

    @Override
    protected void setup() {
        ViewHolderFactory factory = new ViewHolderFactory();
        factory.registerViewHolderBuilder(CardDetailLayoutInfoWrapper.TYPE, InfoViewHolder::new);
        // The layout passed in is the only difference between the header, quote and detail rows.
        factory.registerViewHolderBuilder(CardDetailLayoutContentHeaderWrapper.TYPE, parent -> new ContentViewHolder(parent, R.layout.item_card_detail_header));
        factory.registerViewHolderBuilder(CardDetailLayoutContentQuoteWrapper.TYPE, parent -> new ContentViewHolder(parent, R.layout.item_card_detail_quote));
        factory.registerViewHolderBuilder(CardDetailLayoutContentDetailWrapper.TYPE, parent -> new ContentViewHolder(parent, R.layout.item_card_detail_row));
        factory.registerViewHolderBuilder(CardDetailLayoutContentGridWrapper.TYPE, CardDetailLayoutContentGridViewHolder::new);
        setViewHolderFactory(factory);
    }

    /** The card's text cells in the shown language: its name, then the others in one line. */
    static class InfoViewHolder extends ViewHolderBase {
        private TextView tvName;
        private TextView tvProperties;

        InfoViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_detail_info, parent, false));
        }

        @Override
        public void findViews() {
            tvName = itemView.findViewById(R.id.tv_card_name);
            tvProperties = itemView.findViewById(R.id.tv_properties_name);
        }

        @Override
        public void bindViewHolder(Object item) {
            // Only the info wrapper is registered for this holder, so this cast matches.
            LayoutInfoModel info = ((CardDetailLayoutInfoWrapper) item).obj;
            tvName.setText(info.getTopLeft());
            StringBuilder cells = new StringBuilder();
            // The cells are read in a fixed order, and empty or null ones are skipped.
            for (String cell : new String[]{info.getTopRight(), info.getMiddleLeft(), info.getMiddleRight(), info.getMiddle(), info.getBottomLeft(), info.getBottomRight()}) {
                if (cell != null && !cell.isEmpty()) {
                    // The separator goes before each cell except the first. For example, topRight
                    // "Rare", middleLeft null and middle "Fire" give "Rare · Fire".
                    cells.append(cells.length() > 0 ? " · " : "").append(cell);
                }
            }
            tvProperties.setText(cells);
        }
    }

    /** A content row: title (when the layout has one) and value. */
    static class ContentViewHolder extends ViewHolderBase {
        private TextView tvTitle;
        private TextView tvValue;

        /**
         * The layout decides which of tv_title and tv_value exist; a missing id leaves its field
         * null.
         */
        ContentViewHolder(ViewGroup parent, int layout) {
            super(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
        }

        @Override
        public void findViews() {
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvValue = itemView.findViewById(R.id.tv_value);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void bindViewHolder(Object item) {
            // The cast is unchecked. Every wrapper registered for this holder must carry a
            // LayoutContentModel, or it fails only when obj is read.
            LayoutContentModel content = ((ItemWrapper<LayoutContentModel>) item).obj;
            // Layouts without a title view skip the title.
            if (tvTitle != null) {
                tvTitle.setText(content.getTitle());
            }
            if (tvValue != null) {
                tvValue.setText(content.getValue());
                // An empty or null value hides its view, so the row takes no space for it.
                tvValue.setVisibility(content.getValue() == null || content.getValue().isEmpty() ? View.GONE : View.VISIBLE);
            }
        }
    }
}
