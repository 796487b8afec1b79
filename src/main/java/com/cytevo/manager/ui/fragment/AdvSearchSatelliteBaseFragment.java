/*
 * Shows a checkable list of one search field's values and turns the checked ones into a query
 * term. Each result handler reduces its event to label/value pairs, which showValues wraps as
 * TYPE_VALUE rows. updateAdapter keeps those rows in allItems, and showFiltered passes the rows
 * matching the typed text to the adapter. A row tap flips the checked flag on its shared Value, so
 * checks outlive filtering. Apply builds the term from allItems, hands it to the callback and
 * dismisses. The query symbol, title and single-value comparator come from the overridable
 * getters.
 */
package com.cytevo.manager.ui.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cytevo.manager.R;
import com.cytevo.manager.api.model.ExpansionModel;
import com.cytevo.manager.business.event.OnResultGetAbilityListEvent;
import com.cytevo.manager.business.event.OnResultGetArtistListEvent;
import com.cytevo.manager.business.event.OnResultGetAttackListEvent;
import com.cytevo.manager.business.event.OnResultGetCardTypesEvent;
import com.cytevo.manager.business.event.OnResultGetExpansionListEvent;
import com.cytevo.manager.business.event.OnResultGetFormatsListEvent;
import com.cytevo.manager.business.event.OnResultGetRarityListEvent;
import com.cytevo.manager.databinding.FragmentAdvSearchSatelliteBaseBinding;
import com.cytevo.manager.ui.adapter.wrapper.ExpansionItemWrapper;
import com.cytevo.manager.ui.fragment.generated.AdvSearchSatelliteBaseFragmentGenerated;
import com.cytevo.recycler.adapter.RecyclerAdapterBase;
import com.cytevo.recycler.data.ItemWrapper;
import com.cytevo.recycler.viewholder.ViewHolderBase;
import com.cytevo.recycler.viewholder.ViewHolderFactory;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Picker sheet of the advanced search: lists the values of one field (sets, types, artists ...),
 * filtered by the text typed, and turns the checked ones into a query term, for example
 * {@code a:!"Ken Sugimori"} for one value or {@code (a:"x" or a:"y")} for several.
 */
public class AdvSearchSatelliteBaseFragment extends AdvSearchSatelliteBaseFragmentGenerated {

    /** Receives the query term built from the checked values ("" when none is checked). */
    public interface OnAdvSearchResult {
        void onResult(String query);
    }

    /**
     * View type that separates value rows from ExpansionItemWrapper rows in the adapter's factory.
     */
    private static final int TYPE_VALUE = 90;

    /**
     * A null callback hides the apply button in setup, so its click listener only runs when a
     * callback exists.
     */
    private final OnAdvSearchResult onAdvSearchResult;
    protected FragmentAdvSearchSatelliteBaseBinding binding;
    private final SatelliteAdapter adapter = new SatelliteAdapter();
    /**
     * Every row, unfiltered; both the filter and the query read from here, so a checked value
     * hidden by the filter still counts.
     */
    private List<Object> allItems = new ArrayList<>();

    /**
     * Fragments need a public no-argument constructor to be recreated; this one leaves the
     * callback null, which hides apply.
     */
    public AdvSearchSatelliteBaseFragment() {
        this(null);
    }

    public AdvSearchSatelliteBaseFragment(OnAdvSearchResult onAdvSearchResult) {
        this.onAdvSearchResult = onAdvSearchResult;
    }

    public static AdvSearchSatelliteBaseFragment newInstance() {
        return new AdvSearchSatelliteBaseFragment(null);
    }

    /** The query key of the field, e.g. "a" for artist. */
    public String getQuerySymbol() {
        // With this empty default, a single value yields a term of just the comparator and value,
        // such as ":x".
        return "";
    }

    public String getQueryHintDisplayName() {
        return "";
    }

    /** Comparator used when one value is checked; several values are joined with ":" and "or". */
    public String getQueryComparatorSymbolForSingleItem() {
        return ":";
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        super.setup(savedInstanceState);
        // Binds to the already inflated view; until this runs, binding is null.
        binding = FragmentAdvSearchSatelliteBaseBinding.bind(getView());
        binding.tvTitle.setText(getQueryHintDisplayName());
        binding.rvItems.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvItems.setAdapter(adapter);
        binding.etFilter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit filters again from allItems rather than from the rows already shown.
                showFiltered();
            }
        });
        binding.btnApply.setVisibility(onAdvSearchResult == null ? View.GONE : View.VISIBLE);
        binding.btnApply.setOnClickListener(v -> {
            onAdvSearchResult.onResult(buildQuery());
            dismiss();
        });
    }

    /** Shows the given rows (ExpansionItemWrapper or value rows), filtered by the typed text. */
    protected void updateAdapter(List items) {
        // The ArrayList constructor copies, so later changes to the caller's list do not reach
        // this fragment.
        allItems = new ArrayList<Object>(items);
        // Before setup has bound the view, the rows are only stored.
        if (binding != null) {
            binding.progress.setVisibility(View.GONE);
            showFiltered();
        }
    }

    private void showFiltered() {
        // Trimmed and lower-cased with Locale.ROOT, so matching is a case-insensitive substring
        // test: "sug" matches "Ken Sugimori"; empty text shows every row.
        String filter = binding.etFilter.getText().toString().trim().toLowerCase(Locale.ROOT);
        List<Object> shown = new ArrayList<>();
        for (Object item : allItems) {
            // Expansion rows match on the expansion name and value rows on their label; a null
            // label is only shown when the filter is empty.
            String label = item instanceof ExpansionItemWrapper ? ((ExpansionItemWrapper) item).obj.getName() : ((Value) ((ItemWrapper<?>) item).obj).label;
            if (filter.isEmpty() || (label != null && label.toLowerCase(Locale.ROOT).contains(filter))) {
                shown.add(item);
            }
        }
        adapter.updateAndNotifyDataSet(shown);
    }

    private String buildQuery() {
        List<String> checked = new ArrayList<>();
        for (Object item : allItems) {
            // Only value rows count; expansion rows never add to the query.
            if (item instanceof ItemWrapper && ((ItemWrapper<?>) item).obj instanceof Value && ((Value) ((ItemWrapper<?>) item).obj).checked) {
                String value = ((Value) ((ItemWrapper<?>) item).obj).value;
                // Values containing a space are quoted, so Ken Sugimori becomes "Ken Sugimori",
                // while single words stay bare.
                checked.add(value.contains(" ") ? "\"" + value + "\"" : value);
            }
        }
        if (checked.isEmpty()) {
            return "";
        }
        // One value uses the single-item comparator: with symbol "a" and comparator ":!" it gives
        // a:!"Ken Sugimori".
        if (checked.size() == 1) {
            return getQuerySymbol() + getQueryComparatorSymbolForSingleItem() + checked.get(0);
        }
        // Several values always use ":" and are joined with " or " inside parentheses: x and "y z"
        // under "a" give (a:x or a:"y z").
        List<String> terms = new ArrayList<>();
        for (String value : checked) {
            terms.add(getQuerySymbol() + ":" + value);
        }
        return "(" + String.join(" or ", terms) + ")";
    }

    /**
     * Labels and values are paired by index, so values must be at least as long as labels; pairs
     * whose value is null are dropped.
     */
    private void showValues(List<String> labels, List<String> values) {
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < labels.size(); i++) {
            if (values.get(i) != null) {
                items.add(new ItemWrapper<>(TYPE_VALUE, new Value(labels.get(i), values.get(i))));
            }
        }
        updateAdapter(items);
    }

    private void showValues(List<String> values) {
        // A null list leaves the current rows untouched, whereas an empty list clears them.
        if (values != null) {
            showValues(values, values);
        }
    }

    @Override
    public void HandleOnResultGetCardTypesEvent(OnResultGetCardTypesEvent event) {
        // a value in more than one of the lists is offered once
        Set<String> types = new LinkedHashSet<>();
        // LinkedHashSet keeps first-seen order, supertypes then types then subtypes, and drops
        // repeats; null lists are skipped.
        for (List<String> list : new List[]{event.getCardSuperTypes(), event.getCardTypes(), event.getCardSubTypes()}) {
            if (list != null) {
                types.addAll(list);
            }
        }
        showValues(new ArrayList<>(types));
    }

    @Override
    public void HandleOnResultGetExpansionListEvent(OnResultGetExpansionListEvent event) {
        // The expansion name is shown while its code goes into the query.
        List<String> names = new ArrayList<>(), codes = new ArrayList<>();
        if (event.getExpansionList() != null) {
            for (ExpansionModel expansion : event.getExpansionList()) {
                names.add(expansion.getName());
                codes.add(expansion.getCode());
            }
        }
        showValues(names, codes);
    }

    @Override
    public void HandleOnResultGetArtistListEvent(OnResultGetArtistListEvent event) {
        // Artists, rarities, attacks, abilities and formats are queried by the same text they
        // show.
        showValues(event.getArtistList());
    }

    @Override
    public void HandleOnResultGetRarityListEvent(OnResultGetRarityListEvent event) {
        showValues(event.getRarityList());
    }

    @Override
    public void HandleOnResultGetAttackListEvent(OnResultGetAttackListEvent event) {
        showValues(event.getAttackList());
    }

    @Override
    public void HandleOnResultGetAbilityListEvent(OnResultGetAbilityListEvent event) {
        showValues(event.getAbilityList());
    }

    @Override
    public void HandleOnResultGetFormatsListEvent(OnResultGetFormatsListEvent event) {
        showValues(event.getFormatsList());
    }

    /** A value of the list: what is shown, what goes into the query, and whether it is checked. */
    private static final class Value {
        final String label;
        final String value;
        /**
         * Flipped by row taps and read by buildQuery; it lives on the shared Value, not on the
         * view.
         */
        boolean checked;

        Value(String label, String value) {
            this.label = label;
            this.value = value;
        }
    }

    private static final class SatelliteAdapter extends RecyclerAdapterBase<Object> {
        @Override
        protected void setup() {
            ViewHolderFactory factory = new ViewHolderFactory();
            // Both row kinds use the same holder, which decides at bind time which kind it shows.
            factory.registerViewHolderBuilder(TYPE_VALUE, RowViewHolder::new);
            factory.registerViewHolderBuilder(ExpansionItemWrapper.TYPE, RowViewHolder::new);
            setViewHolderFactory(factory);
        }
    }

    /** A checkable row for a value, or a plain row for an expansion. */
    private static final class RowViewHolder extends ViewHolderBase {
        private CheckedTextView text;

        RowViewHolder(ViewGroup parent) {
            // Android's built-in multiple-choice row, whose text1 view is a CheckedTextView.
            super(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_multiple_choice, parent, false));
        }

        @Override
        public void findViews() {
            text = itemView.findViewById(android.R.id.text1);
        }

        @Override
        public void bindViewHolder(Object item) {
            if (item instanceof ExpansionItemWrapper) {
                ExpansionItemWrapper wrapper = (ExpansionItemWrapper) item;
                text.setText(wrapper.obj.getName());
                // Expansion rows drop the check mark, and a tap forwards the expansion and its
                // adapter position to the wrapper's listener.
                text.setCheckMarkDrawable(null);
                itemView.setOnClickListener(v -> wrapper.getClickListener().onClick(wrapper.obj, getAdapterPosition()));
                return;
            }
            Value value = (Value) ((ItemWrapper<?>) item).obj;
            text.setText(value.label);
            text.setChecked(value.checked);
            itemView.setOnClickListener(v -> {
                // Toggling the Value rather than only the view keeps the state when the row is
                // recycled or filtered out.
                value.checked = !value.checked;
                text.setChecked(value.checked);
            });
        }
    }
}
