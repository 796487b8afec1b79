/*
 * Lists one PriceModel per row. Each row is itself a horizontal RecyclerView with its own
 * PricesAdapter, created once per holder. Binding only hands the row's PriceModel to that nested
 * adapter.
 */
package com.cytevo.manager.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cytevo.manager.R;
import com.cytevo.manager.business.model.PriceModel;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per printing of the card; each row scrolls sideways through the printing's price table
 * and price charts (PricesAdapter).
 */
public class PricesAndGraphAdapter extends RecyclerView.Adapter<PricesAndGraphAdapter.PrintingViewHolder> {

    private List<PriceModel> prices = new ArrayList<>();

    public void updateDataSet(List<PriceModel> prices) {
        // A null list becomes empty, so the prices field is never null. A non-null list is kept as
        // given rather than copied, and every row is rebound.
        this.prices = prices == null ? new ArrayList<>() : prices;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PrintingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The root view of item_prices_and_graph must be a RecyclerView for this cast to succeed.
        return new PrintingViewHolder((RecyclerView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_prices_and_graph, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PrintingViewHolder holder, int position) {
        holder.adapter.updateDataSet(prices.get(position));
    }

    @Override
    public int getItemCount() {
        return prices.size();
    }

    static class PrintingViewHolder extends RecyclerView.ViewHolder {
        final PricesAdapter adapter = new PricesAdapter();

        PrintingViewHolder(RecyclerView row) {
            super(row);
            // The layout manager and adapter are set once here, not on bind, so a recycled row
            // keeps both and only its data changes.
            row.setLayoutManager(new LinearLayoutManager(row.getContext(), LinearLayoutManager.HORIZONTAL, false));
            row.setAdapter(adapter);
        }
    }
}
