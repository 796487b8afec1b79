/*
 * Binds each price mover to a row showing the card name, the set and number, the current price and
 * the signed change, and loads the card's small image. A tap on the row opens the card detail for
 * the mover's layout id.
 */
package com.cytevo.manager.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cytevo.manager.R;
import com.cytevo.manager.business.model.MoverModel;
import com.cytevo.manager.helper.NavigationHelper;
import com.cytevo.manager.ui.adapter.wrapper.MoverWrapper;
import com.cytevo.manager.utils.ImageUtils;
import com.cytevo.manager.utils.UrlUtilsKt;
import com.cytevo.recycler.adapter.RecyclerAdapterBase;
import com.cytevo.recycler.viewholder.ViewHolderBase;
import com.cytevo.recycler.viewholder.ViewHolderFactory;

import java.util.Locale;

/**
 * Rows of the price movers: card, set, current price and its change; a tap opens the card.
 */
public class MoversAdapter extends RecyclerAdapterBase<MoverWrapper> {

    @Override
    protected void setup() {
        ViewHolderFactory factory = new ViewHolderFactory();
        factory.registerViewHolderBuilder(MoverWrapper.TYPE, MoverViewHolder::new);
        setViewHolderFactory(factory);
    }

    static class MoverViewHolder extends ViewHolderBase {
        private ImageView ivCard;
        private TextView tvName;
        private TextView tvExpansion;
        private TextView tvPrice;
        private TextView tvChange;

        MoverViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mover, parent, false));
        }

        @Override
        public void findViews() {
            ivCard = itemView.findViewById(R.id.iv_card_image);
            tvName = itemView.findViewById(R.id.tv_card_name);
            tvExpansion = itemView.findViewById(R.id.tv_expansion_name);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvChange = itemView.findViewById(R.id.tv_change);
        }

        @Override
        public void bindViewHolder(Object item) {
            MoverModel mover = ((MoverWrapper) item).obj;
            tvName.setText(mover.getCardName());
            tvExpansion.setText(mover.getExpansionName() + " #" + mover.getNumberStr());
            // Locale.US keeps a point as the decimal separator whatever the device locale, with
            // two decimals: 3.5 shows as 3.50.
            tvPrice.setText(String.format(Locale.US, "%.2f", mover.getCurrentPrice()));
            // The + flag signs positive values too, and %% prints a literal percent sign: a change
            // of 2.0 at 5.0 percent reads "+2.00 (+5.0%)".
            tvChange.setText(String.format(Locale.US, "%+.2f (%+.1f%%)", mover.getChangePrice(), mover.getPercentage()));
            // Only a negative change takes the first color; a change of zero or more takes the
            // second.
            tvChange.setTextColor(mover.getChangePrice() < 0 ? 0xFFD32F2F : 0xFF388E3C);
            // Requests the small image for the mover's layout id and passes along the card's blur
            // hash.
            ImageUtils.loadImageAsync(context, ivCard, UrlUtilsKt.getSmallImageUrl(mover.getLayoutId()), mover.getBlurHashFullCard(), null);
            // The holder's context must be an AppCompatActivity for this cast. The listener is
            // replaced on each bind, so a recycled row opens the card it now shows.
            itemView.setOnClickListener(v -> NavigationHelper.getInstance().navigateToCardDetailHolderFragment((AppCompatActivity) context, mover.getLayoutId(), null));
        }
    }
}
