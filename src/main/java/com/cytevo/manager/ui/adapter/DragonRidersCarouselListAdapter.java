/*
 * Binds one carousel page per wrapper, each drawn from a DragonRidersCarouselModel. Text and image
 * come either from resource ids or, when an id is not positive, from the model's plain description
 * and image URL. The arrows follow the model's flags, and the price and the browser link appear
 * only for models that carry a link.
 */
package com.cytevo.manager.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cytevo.manager.R;
import com.cytevo.manager.business.model.DragonRidersCarouselModel;
import com.cytevo.manager.ui.adapter.wrapper.DragonRidersCarouselListWrapper;
import com.cytevo.manager.utils.ApplicationUtilsKt;
import com.cytevo.recycler.adapter.RecyclerAdapterBase;
import com.cytevo.recycler.viewholder.ViewHolderBase;
import com.cytevo.recycler.viewholder.ViewHolderFactory;

import java.util.List;

/**
 * Pages of the rewards carousels (text and image resources) and rewards of the catalogue (title,
 * image URL, price and a link that opens in the browser).
 */
public class DragonRidersCarouselListAdapter extends RecyclerAdapterBase<DragonRidersCarouselListWrapper> {

    public DragonRidersCarouselListAdapter() {
    }

    /**
     * Loads the given wrappers at construction; the no-argument constructor leaves the data set to
     * be filled later.
     */
    public DragonRidersCarouselListAdapter(List<DragonRidersCarouselListWrapper> items) {
        updateDataSet(items);
    }

    @Override
    protected void setup() {
        ViewHolderFactory factory = new ViewHolderFactory();
        factory.registerViewHolderBuilder(DragonRidersCarouselListWrapper.TYPE, CarouselViewHolder::new);
        setViewHolderFactory(factory);
    }

    static class CarouselViewHolder extends ViewHolderBase {
        private ImageView image;
        private ImageView leftArrow;
        private ImageView rightArrow;
        private TextView description;
        private TextView price;

        CarouselViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dragon_riders_carousel, parent, false));
        }

        @Override
        public void findViews() {
            image = itemView.findViewById(R.id.dr_carousel_image);
            leftArrow = itemView.findViewById(R.id.dr_carousel_left_arrow);
            rightArrow = itemView.findViewById(R.id.dr_carousel_right_arrow);
            description = itemView.findViewById(R.id.dr_carousel_description);
            price = itemView.findViewById(R.id.dr_carousel_price);
        }

        @Override
        public void bindViewHolder(Object item) {
            // The wrapper's obj field carries the model; the cast relies on the factory building
            // this holder only for DragonRidersCarouselListWrapper.TYPE.
            DragonRidersCarouselModel model = ((DragonRidersCarouselListWrapper) item).obj;
            // Resource ids are positive; the catalogue marks "no resource" with a negative id.
            if (model.getDescriptionResId() > 0) {
                description.setText(model.getDescriptionResId());
            } else {
                description.setText(model.getDescription());
            }
            // Same rule as the description: a positive id is a drawable resource, otherwise Glide
            // loads the URL asynchronously into the view.
            if (model.getImageResId() > 0) {
                image.setImageResource(model.getImageResId());
            } else {
                Glide.with(context).load(model.getImageUrl()).into(image);
            }
            leftArrow.setVisibility(model.getHasLeftArrow() ? View.VISIBLE : View.GONE);
            rightArrow.setVisibility(model.getHasRightArrow() ? View.VISIBLE : View.GONE);
            String link = model.getLink();
            // The price is shown only with a link, though its text is set on every bind so a
            // recycled cell can't show another item's price.
            price.setVisibility(link != null ? View.VISIBLE : View.GONE);
            price.setText(String.valueOf(model.getPrice()));
            // Setting a null listener when there is no link removes the one a recycled cell may
            // still hold, so only linked pages open the browser.
            itemView.setOnClickListener(link != null ? v -> ApplicationUtilsKt.launchChromeUrl(link, context) : null);
        }
    }
}
