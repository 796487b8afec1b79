/*
 * Binds one card search result row and routes its taps. The row shows the card's labels, cost
 * symbols as icon spans on some flavours, and a small image. Tapping the row hands the model to
 * the wrapper's search listener, while tapping the image opens the card image screen for the
 * card's layout id.
 */
package com.cytevo.manager.ui.adapter.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cytevo.appbase.helper.NavigationHelperBase;
import com.cytevo.manager.R;
import com.cytevo.manager.helper.IconHelper;
import com.cytevo.manager.helper.NavigationHelper;
import com.cytevo.manager.ui.adapter.viewholder.generated.CardSearchViewHolderGenerated;
import com.cytevo.manager.ui.adapter.wrapper.CardSearchWrapper;
import com.cytevo.manager.utils.FlavorUtilsKt;
import com.cytevo.manager.utils.ImageUtils;
import com.cytevo.manager.utils.UrlUtilsKt;
import com.bumptech.glide.request.RequestOptions;

public class CardSearchViewHolder extends CardSearchViewHolderGenerated {
    private static final String TAG = CardSearchViewHolder.class.getSimpleName();

    private CardSearchWrapper cardSearchWrapper;
    private TextView tv_properties_name;
    private TextView tvManaCost;
    private ImageView ivCardImage;
    private TextView tvCardSearch;

    public CardSearchViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public void findViews() {
        tvCardSearch = itemView.findViewById(R.id.tv_card_search);
        tvManaCost = itemView.findViewById(R.id.tv_mana_cost);
        tv_properties_name = itemView.findViewById(R.id.tv_properties_name);
        ivCardImage = itemView.findViewById(R.id.iv_card_image);
    }

    @Override
    public void bindViewHolder(Object obj) {
        // Stored in a field because clickListener, one instance for every bind, reads it at tap
        // time to report the item this row shows now.
        this.cardSearchWrapper = (CardSearchWrapper) obj;
        tvCardSearch.setText(cardSearchWrapper.obj.getTopLeft());
        itemView.setOnClickListener(clickListener);
        // Only MTG, FaB and Pokemon builds fill tvManaCost, turning the top-right text into icon
        // spans through IconHelper; other flavours leave the view's existing text untouched.
        if (FlavorUtilsKt.isMTG() || FlavorUtilsKt.isFaB() || FlavorUtilsKt.isPokemon()) {
            tvManaCost.setText(IconHelper.getInstance().getTextWithIcons(context, cardSearchWrapper.obj.getTopRight()), TextView.BufferType.SPANNABLE);
        }
        // Pokemon rows join the expansion name and the number string with " #", so a name and
        // number 4 give "name #4"; other flavours show the middle-left text.
        if(FlavorUtilsKt.isPokemon()) tv_properties_name.setText(cardSearchWrapper.obj.getExpansionName() + " #" + cardSearchWrapper.obj.getNumberStr());
        else tv_properties_name.setText(cardSearchWrapper.obj.getMiddleLeft());
        RequestOptions options = new RequestOptions()
                .centerInside();

        ImageUtils.loadImageAsync(context, ivCardImage, UrlUtilsKt.getSmallImageUrl(cardSearchWrapper.obj.getLayoutId()), cardSearchWrapper.obj.getBlurHashFullCard(), options);
        ivCardImage.setOnClickListener((view) ->
                NavigationHelper.getInstance().navigateToCardImageFragment((AppCompatActivity) context,
                        NavigationHelperBase.NavigationMode.Add,
                        cardSearchWrapper.obj.getLayoutId()));
    }

    private final View.OnClickListener clickListener = (view) -> cardSearchWrapper.getSearchListener().onItemClick(cardSearchWrapper.obj);
}
