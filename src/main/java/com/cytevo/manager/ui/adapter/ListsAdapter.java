/*
 * Draws each ListsModel as a tile with its folder image, icon, name, quantity and alert counts.
 * Navigation depends only on the tile's adapter position, not on the model, so the order of the
 * supplied models must match the switch in open.
 */
package com.cytevo.manager.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cytevo.manager.R;
import com.cytevo.manager.business.model.ActiveAlert;
import com.cytevo.manager.business.model.ListsModel;
import com.cytevo.manager.helper.NavigationHelper;
import com.cytevo.recycler.adapter.RecyclerAdapterBase;
import com.cytevo.recycler.viewholder.ViewHolderBase;
import com.cytevo.recycler.viewholder.ViewHolderFactory;

/**
 * The six tiles of the lists home, in the order ListsFragment builds them: inventory, decks,
 * wish list, alerts, trade list, sold list. A tap opens the tile's list.
 */
public class ListsAdapter extends RecyclerAdapterBase<ListsModel> {

    /**
     * The only view type; every item reports it through the type check in setup.
     */
    private static final int TYPE = 1;

    @Override
    protected void setup() {
        ViewHolderFactory factory = new ViewHolderFactory();
        factory.registerViewHolderBuilder(TYPE, ListsViewHolder::new);
        setViewHolderFactory(factory);
        setItemTypeCheck(item -> TYPE);
    }

    class ListsViewHolder extends ViewHolderBase {

        private ImageView ivFolder;
        private ImageView ivIcon;
        private TextView tvName;
        private TextView tvQuantity;
        private TextView tvAlerts;

        ListsViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lists, parent, false));
        }

        @Override
        public void findViews() {
            ivFolder = itemView.findViewById(R.id.iv_folder_image);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvName = itemView.findViewById(R.id.tv_name);
            tvQuantity = itemView.findViewById(R.id.tv_quantity);
            tvAlerts = itemView.findViewById(R.id.tv_alerts);
        }

        @Override
        public void bindViewHolder(Object item) {
            ListsModel model = (ListsModel) item;
            // The folder image and the icon are drawable resource ids carried by the model.
            ivFolder.setImageResource(model.getFolderImage());
            ivIcon.setImageResource(model.getIcon());
            tvName.setText(model.getName());
            // String.valueOf keeps setText from reading the count as a string resource id.
            tvQuantity.setText(String.valueOf(model.getQuantity()));
            ActiveAlert alert = model.getActiveAlert();
            // The badge appears only when there is an alert and its higher and lower threshold
            // counts sum above zero; a null alert or counts of 0 and 0 hide it.
            if (alert != null && alert.getHigherThresholdCount() + alert.getLowerThresholdCount() > 0) {
                tvAlerts.setVisibility(View.VISIBLE);
                // With 3 higher and 1 lower the badge reads an up arrow with 3, two spaces, then a
                // down arrow with 1.
                tvAlerts.setText("\u2191" + alert.getHigherThresholdCount() + "  \u2193" + alert.getLowerThresholdCount());
            } else {
                tvAlerts.setVisibility(View.GONE);
            }
            // The position is read at click time, so it reflects the tile's place after any change
            // to the list.
            itemView.setOnClickListener(v -> open(getAdapterPosition()));
        }

        private void open(int position) {
            AppCompatActivity activity = (AppCompatActivity) context;
            NavigationHelper nav = NavigationHelper.getInstance();
            switch (position) {
                case 0:
                    nav.navigateToInventoryFragment(activity);
                    break;
                case 1:
                    nav.navigateToDeckListFragment(activity);
                    break;
                case 2:
                    nav.navigateToWishListFragment(activity);
                    break;
                case 3:
                    nav.navigateToAlertListFragment(activity);
                    break;
                case 4:
                    nav.navigateToTradeListFragment(activity);
                    break;
                case 5:
                    nav.navigateToSoldListFragment(activity);
                    break;
                // A position outside 0 to 5, such as NO_POSITION (-1) while the tile is being
                // removed, lands here and opens nothing.
                default:
                    break;
            }
        }
    }
}
