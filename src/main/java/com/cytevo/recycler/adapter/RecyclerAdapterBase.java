package com.cytevo.recycler.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cytevo.recycler.data.ItemWrapper;
import com.cytevo.recycler.viewholder.ViewHolderBase;
import com.cytevo.recycler.viewholder.ViewHolderFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the list adapters: a data set of wrapped items, each shown by the row its view type
 * maps to in the ViewHolderFactory. The subclass's setup registers the factory; it runs when the
 * adapter is attached to its list or makes its first row, unless a factory is set already.
 */
public abstract class RecyclerAdapterBase<T> extends RecyclerView.Adapter<ViewHolderBase> {

    /**
     * Gives the view type of an item.
     */
    public interface ItemTypeCheck {
        int getItemType(Object item);
    }

    private List<T> dataSet = new ArrayList<>();
    private ViewHolderFactory viewHolderFactory;
    private ItemTypeCheck itemTypeCheck;

    protected abstract void setup();

    public List<T> getDataSet() {
        return dataSet;
    }

    /**
     * Replaces the items without notifying the list.
     */
    public void updateDataSet(List<T> dataSet) {
        this.dataSet = dataSet;
    }

    public void updateAndNotifyDataSet(List<T> dataSet) {
        updateDataSet(dataSet);
        notifyDataSetChanged();
    }

    public Object getItem(int position) {
        return dataSet.get(position);
    }

    public void setViewHolderFactory(ViewHolderFactory viewHolderFactory) {
        this.viewHolderFactory = viewHolderFactory;
    }

    public void setItemTypeCheck(ItemTypeCheck itemTypeCheck) {
        this.itemTypeCheck = itemTypeCheck;
    }

    /**
     * By default an item's type is the type of its ItemWrapper.
     */
    public ItemTypeCheck getItemTypeCheck() {
        return item -> ((ItemWrapper<?>) item).type;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (viewHolderFactory == null) {
            setup();
        }
    }

    @Override
    public int getItemCount() {
        return dataSet == null ? 0 : dataSet.size();
    }

    @Override
    public int getItemViewType(int position) {
        return (itemTypeCheck != null ? itemTypeCheck : getItemTypeCheck()).getItemType(dataSet.get(position));
    }

    @Override
    public ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        // an adapter wrapped in another one (sections) is never attached itself
        if (viewHolderFactory == null) {
            setup();
        }
        return viewHolderFactory.createViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolderBase holder, int position) {
        holder.bindViewHolder(dataSet.get(position));
    }

    @Override
    public void onViewRecycled(ViewHolderBase holder) {
        super.onViewRecycled(holder);
        holder.recycle();
    }
}
