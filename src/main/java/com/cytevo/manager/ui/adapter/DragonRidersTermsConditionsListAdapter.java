/*
 * Binds each term's model to a check box and a description whose text is built from string
 * resources. Ticking the box writes the state back into the model and then runs the wrapper's
 * onCheckedChanged callback, so the wrapper's owner hears of each change.
 */
package com.cytevo.manager.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cytevo.manager.R;
import com.cytevo.manager.business.model.DragonRidersTermsConditionsModel;
import com.cytevo.manager.ui.adapter.wrapper.DragonRidersTermsConditionsListWrapper;
import com.cytevo.manager.utils.ApplicationUtilsKt;
import com.cytevo.recycler.adapter.RecyclerAdapterBase;
import com.cytevo.recycler.viewholder.ViewHolderBase;
import com.cytevo.recycler.viewholder.ViewHolderFactory;

import java.util.List;

/**
 * Rows of the terms to accept: a check box and the term's text, whose link opens in the browser.
 */
public class DragonRidersTermsConditionsListAdapter extends RecyclerAdapterBase<DragonRidersTermsConditionsListWrapper> {

    /**
     * The items are loaded at construction; there is no empty constructor, so each instance starts
     * with its terms.
     */
    public DragonRidersTermsConditionsListAdapter(List<DragonRidersTermsConditionsListWrapper> items) {
        updateDataSet(items);
    }

    @Override
    protected void setup() {
        ViewHolderFactory factory = new ViewHolderFactory();
        factory.registerViewHolderBuilder(DragonRidersTermsConditionsListWrapper.TYPE, TermViewHolder::new);
        setViewHolderFactory(factory);
    }

    static class TermViewHolder extends ViewHolderBase {
        private CheckBox checkBox;
        private TextView description;

        TermViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dragon_riders_terms_conditions, parent, false));
        }

        @Override
        public void findViews() {
            checkBox = itemView.findViewById(R.id.dr_terms_checkbox);
            description = itemView.findViewById(R.id.dr_terms_description);
        }

        @Override
        public void bindViewHolder(Object item) {
            DragonRidersTermsConditionsListWrapper wrapper = (DragonRidersTermsConditionsListWrapper) item;
            DragonRidersTermsConditionsModel model = wrapper.obj;
            // The link text fills the placeholder of the description.
            String linkText = model.getLinkPlaceholderResId() > 0 ? context.getString(model.getLinkPlaceholderResId()) : "";
            // With a description id, the link text is formatted into it as the single argument;
            // without one, the row shows just the link text, which may be empty.
            description.setText(model.getDescriptionResId() > 0 ? context.getString(model.getDescriptionResId(), linkText) : linkText);
            String link = model.getLink();
            description.setOnClickListener(link != null ? v -> ApplicationUtilsKt.launchChromeUrl(link, context) : null);
            // The old listener is removed before setChecked, or restoring a recycled row's state
            // would fire it and write into the previous row's model.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(model.isChecked());
            // The model keeps the checked state, so it survives recycling and is restored above on
            // the next bind.
            checkBox.setOnCheckedChangeListener((button, checked) -> {
                model.setChecked(checked);
                wrapper.onCheckedChanged.run();
            });
        }
    }
}
