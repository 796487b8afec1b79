/*
 * Adapter for a card's inventory entries, each shown with its image, condition, language, printing
 * marker, quantity and trade count. The generated base builds holders through
 * detailInventoryListBuilder, which setup points at the inner DetailInventoryListViewHolder. Each
 * holder looks up its views in findViews and fills them in bindViewHolder from a
 * DetailInventoryListWrapper. Tapping an item opens an options bottom sheet, and a trade result
 * reported from that sheet is passed back through the OnItemChanged callback given to the
 * constructor.
 */
package com.cytevo.manager.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.cytevo.manager.R;
import com.cytevo.manager.helper.IconHelper;
import com.cytevo.manager.helper.LanguageHelper;
import com.cytevo.manager.ui.adapter.generated.CardDetailInventoryAdapterGenerated;
import com.cytevo.manager.ui.adapter.viewholder.generated.DetailInventoryListViewHolderGenerated;
import com.cytevo.manager.ui.adapter.wrapper.DetailInventoryListWrapper;
import com.cytevo.manager.ui.fragment.sheetdialog.gridOptions.InventoryGridOptionsBottomSheetDialogFragment;
import com.cytevo.manager.utils.ImageUtils;
import com.cytevo.manager.utils.UrlUtilsKt;
import com.bumptech.glide.request.RequestOptions;

public class CardDetailInventoryAdapter extends CardDetailInventoryAdapterGenerated {

    private static final String TAG = "CardDetailInventoryAdapter";

    /**
     * May be null; the trade callback checks it before calling.
     */
    private final OnItemChanged onItemChanged;

    public CardDetailInventoryAdapter(OnItemChanged onItemChanged) {
        this.onItemChanged = onItemChanged;
    }

    public Object getItem(int position) {
        return super.getItem(position);
    }

    public class DetailInventoryListViewHolder extends DetailInventoryListViewHolderGenerated
    {
        private static final String TAG = "DetailInventoryListViewHolder";

        private CardView root;
        private ImageView ivCard;

        private TextView tv_quantity;

        private CardView card_trade;
        private TextView tv_trade;

        private ImageView ivLanguage;
        private ImageView ivCondition;
        private ImageView ivPrinting;

        public DetailInventoryListViewHolder(ViewGroup group) {
            super(group);
        }

        public void findViews()
        {
            root = (CardView) itemView.findViewById(R.id.root);

            ivCard = (ImageView) itemView.findViewById(R.id.iv_card_image);

            tv_quantity = itemView.findViewById(R.id.tv_quantity);

            card_trade = itemView.findViewById(R.id.card_trade);
            tv_trade = itemView.findViewById(R.id.tv_trade);

            ivLanguage = itemView.findViewById(R.id.iv_language);

            ivCondition = itemView.findViewById(R.id.iv_condition);

            ivPrinting = itemView.findViewById(R.id.iv_printing);
        }

        /**
         * item must be a DetailInventoryListWrapper or the cast throws; every displayed value
         * comes from its obj field.
         */
        public void bindViewHolder(Object item)
        {
            DetailInventoryListWrapper obj = ((DetailInventoryListWrapper)item);

            ImageUtils.loadImageAsync(
                    context,
                    ivCard,
                    UrlUtilsKt.getNormalImageUrl(obj.obj.getLayoutId()),
                    obj.obj.getBlurHashFullCard(),
                    new RequestOptions().centerInside()
            );

            // Condition values start at 1, so value 1 reads icon index 0 and value 3 reads index
            // 2; a value of 0, or one above the icon array length, throws
            // ArrayIndexOutOfBoundsException.
            ivCondition.setImageResource(
                    IconHelper.getInstance().getConditionIcons()[
                            obj.obj.getCondition().getIntValue() - 1
                    ]
            );

            // getLanguageId() is unboxed with intValue(), so a null language id throws
            // NullPointerException here.
            ivLanguage.setImageResource(
               LanguageHelper.getInstance().getLanguageIconById(context, obj.obj.getLanguageId().intValue())
            );

            // The printing icon is shown only for printing id 2 and is removed from the layout for
            // any other id.
            ivPrinting.setVisibility(obj.obj.getPrintingId() == 2 ? View.VISIBLE : View.GONE);

            tv_quantity.setText(String.valueOf(obj.obj.getQuantity()));

            // Null and zero trade quantities are handled alike: the trade badge is hidden rather
            // than showing 0.
            if(obj.obj.getTradeQuantity() != null && obj.obj.getTradeQuantity() > 0) {
                card_trade.setVisibility(View.VISIBLE);
                tv_trade.setText(String.valueOf(obj.obj.getTradeQuantity()));
            } else {
                card_trade.setVisibility(View.GONE);
            }

            // The listener captures this bind's obj, so rebinding the holder replaces it with one
            // for the new item; items without a folder card layout model ignore taps.
            root.setOnClickListener(v ->
            {
                if (obj.obj.getFolderCardLayoutModel() != null) {
                    // The sheet is shown through context's support fragment manager, so context
                    // must be an AppCompatActivity or the cast throws.
                    InventoryGridOptionsBottomSheetDialogFragment
                            .newInstance(
                                    obj.obj.getFolderCardLayoutModel(),
                                    new InventoryGridOptionsBottomSheetDialogFragment.OnGridOptionsInterface() {
                                        @Override
                                        public void OnDeleteCard() {

                                        }

                                        @Override
                                        public void OnTradeResult(int quantity) {
                                            // The reported quantity is not used; the owner is only
                                            // told that an item changed.
                                            if(onItemChanged != null)
                                            {
                                                onItemChanged.onItemChanged();
                                            }
                                        }
                                    },
                                    false
                            )
                            .show(
                                    ((AppCompatActivity)context)
                                            .getSupportFragmentManager(),
                                    "InventoryGridOptionsBottomSheetDialogFragment"
                            );
                }
            });

        }

    }

    protected void setup() {
        // The builder is assigned before super.setup() so that it is already set when the base
        // setup runs.
        detailInventoryListBuilder = v -> new DetailInventoryListViewHolder(v);
        super.setup();
    }

    public interface OnItemChanged
    {
        void onItemChanged();
    }
}
