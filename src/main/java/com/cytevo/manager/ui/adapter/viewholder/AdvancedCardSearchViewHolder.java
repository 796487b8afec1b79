/*
 * Binds one row of the advanced card search results. It writes the card name and expansion into
 * text views that findViews looks up, so findViews must have run before bindViewHolder. Tapping
 * the row passes the card's layout id to the search listener carried by the bound wrapper.
 */
package com.cytevo.manager.ui.adapter.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytevo.manager.R;
import com.cytevo.manager.ui.adapter.viewholder.generated.AdvancedCardSearchViewHolderGenerated;
import com.cytevo.manager.ui.adapter.wrapper.AdvancedCardSearchWrapper;

public class AdvancedCardSearchViewHolder extends AdvancedCardSearchViewHolderGenerated {
    private static final String TAG = AdvancedCardSearchViewHolder.class.getSimpleName();

    /**
     * Set on every bind and read by the shared click listener at tap time, so a recycled row
     * reports the card it shows now.
     */
    private AdvancedCardSearchWrapper advancedCardSearchWrapper;
    private TextView tvManaCost;
    private TextView tvCardName;
    private TextView tvCardNumber;
    private TextView tvCardExpansionName;
    private ImageView ivAttribute;
    private int lastPosition = -1;

    public AdvancedCardSearchViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public void findViews() {
        tvManaCost = itemView.findViewById(R.id.tv_mana_cost);
        tvCardName = itemView.findViewById(R.id.tv_card_name);
        tvCardNumber = itemView.findViewById(R.id.tv_card_number);
        tvCardExpansionName = itemView.findViewById(R.id.tv_expansion_name);
        ivAttribute = itemView.findViewById(R.id.iv_attribute);
    }

    @Override
    public void bindViewHolder(Object obj) {
        this.advancedCardSearchWrapper = (AdvancedCardSearchWrapper) obj;

        tvCardName.setText(advancedCardSearchWrapper.obj.getCardName());
        tvCardExpansionName.setText(advancedCardSearchWrapper.obj.getExpansion());

        itemView.setOnClickListener(clickListener);
    }

    /**
     * One listener instance serves every bind; it holds no card itself and reads
     * advancedCardSearchWrapper only when tapped.
     */
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            advancedCardSearchWrapper.getSearchListener().onAdvancedSearchItemClick(advancedCardSearchWrapper.obj.getLayoutId());
        }
    };
}
