/*
 * Binds each history wrapper's model to a row: the product image loads through Glide, and the
 * order id and date are shown as given. The amount's sign and the status text are derived from the
 * two integer codes defined at the top of the class.
 */
package com.cytevo.manager.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cytevo.manager.R;
import com.cytevo.manager.business.model.DragonRidersHistoryModel;
import com.cytevo.manager.ui.adapter.wrapper.DragonRidersHistoryListWrapper;
import com.cytevo.recycler.adapter.RecyclerAdapterBase;
import com.cytevo.recycler.viewholder.ViewHolderBase;
import com.cytevo.recycler.viewholder.ViewHolderFactory;

/**
 * Rows of the points history: product image, order, date, points earned or spent and status.
 */
public class DragonRidersHistoryListAdapter extends RecyclerAdapterBase<DragonRidersHistoryListWrapper> {

    /** Transaction type code of points spent; any other type adds points. */
    private static final int TYPE_SPENT = 2;
    /** Status code of a transaction whose points are not available yet. */
    private static final int STATUS_PENDING = 2;

    @Override
    protected void setup() {
        ViewHolderFactory factory = new ViewHolderFactory();
        factory.registerViewHolderBuilder(DragonRidersHistoryListWrapper.TYPE, HistoryViewHolder::new);
        setViewHolderFactory(factory);
    }

    static class HistoryViewHolder extends ViewHolderBase {
        private ImageView image;
        private TextView order;
        private TextView date;
        private TextView amount;
        private TextView status;

        HistoryViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dragon_riders_history, parent, false));
        }

        @Override
        public void findViews() {
            image = itemView.findViewById(R.id.dr_history_image);
            order = itemView.findViewById(R.id.dr_history_order);
            date = itemView.findViewById(R.id.dr_history_date);
            amount = itemView.findViewById(R.id.dr_history_amount);
            status = itemView.findViewById(R.id.dr_history_status);
        }

        @Override
        public void bindViewHolder(Object item) {
            DragonRidersHistoryModel model = ((DragonRidersHistoryListWrapper) item).obj;
            // Glide loads asynchronously and replaces any earlier request on the same view, so a
            // recycled row ends with this row's image.
            Glide.with(context).load(model.getDefaultImageUrl()).into(image);
            order.setText(model.getExternalOrderId());
            date.setText(model.getDate());
            // The sign comes from the model's amount icon code: with an amount of 50, code 2 shows
            // "-50" and any other code shows "+50".
            amount.setText((model.getAmountIcon() == TYPE_SPENT ? "-" : "+") + model.getAmount());
            // Only the pending code yields a label; other statuses set an empty string so a
            // recycled row loses an old "Pending".
            status.setText(model.getStatus() == STATUS_PENDING ? "Pending" : "");
        }
    }
}
