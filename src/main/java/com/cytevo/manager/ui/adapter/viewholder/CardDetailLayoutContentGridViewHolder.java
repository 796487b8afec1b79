/*
 * Shows one title and value cell of a card detail grid and colours the value's background by
 * matching the value against a fixed set of legality words.
 */
package com.cytevo.manager.ui.adapter.viewholder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.cytevo.manager.R;
import com.cytevo.manager.ui.adapter.viewholder.generated.CardDetailLayoutContentGridViewHolderGenerated;
import com.cytevo.manager.ui.adapter.wrapper.CardDetailLayoutContentGridWrapper;

import java.util.Locale;

public class CardDetailLayoutContentGridViewHolder extends CardDetailLayoutContentGridViewHolderGenerated {
    private static final String TAG = CardDetailLayoutContentGridViewHolder.class.getSimpleName();

    private TextView tvTitle;
    private TextView tvValue;

    public CardDetailLayoutContentGridViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public void findViews() {
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvValue = itemView.findViewById(R.id.tv_value);
    }

    @Override
    public void bindViewHolder(Object obj) {
        CardDetailLayoutContentGridWrapper cardDetailLayoutContentGridWrapper = (CardDetailLayoutContentGridWrapper) obj;

        tvTitle.setText(cardDetailLayoutContentGridWrapper.obj.getTitle());
        tvValue.setText(cardDetailLayoutContentGridWrapper.obj.getValue());
        // The value is lowercased with Locale.ROOT, so any letter case matches and the device
        // language cannot change the letters; for example "Banned" becomes "banned" and gets the
        // banned background. A null value would throw here.
        switch (cardDetailLayoutContentGridWrapper.obj.getValue().toLowerCase(Locale.ROOT)) {
            // Several words share one background: legal and unlimited share one, banned and
            // forbidden another, and restricted and limited a third.
            case "legal":
            case "unlimited":
                tvValue.setBackgroundResource(R.drawable.legal_background);
                break;
            case "banned":
            case "forbidden":
                tvValue.setBackgroundResource(R.drawable.banned_background);
                break;
            case "suspended":
                tvValue.setBackgroundResource(R.drawable.suspended_background);
                break;
            case "restricted":
            case "limited":
                tvValue.setBackgroundResource(R.drawable.restricted_background);
                break;
            // semi-limited uses the not-legal background but keeps its own text.
            case "semi-limited":
                tvValue.setBackgroundResource(R.drawable.not_legal_background);
                break;
            // The raw not_legal token, already set as the text above, is replaced by text from a
            // string resource.
            case "not_legal":
                tvValue.setBackgroundResource(R.drawable.not_legal_background);
                tvValue.setText(R.string.not_legal);
                // A value matching no case clears the background, so a recycled cell does not
                // keep its previous one.
                break;
            default:
                tvValue.setBackgroundResource(0);
                break;
        }
    }
}
