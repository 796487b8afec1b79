package com.cytevo.manager.helper;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * ItemTouchHelper callback that reorders a list by dragging rows up and down. The adapter moves its
 * rows; the listeners learn where a dragged row was dropped.
 */
public class DragDropHelper extends ItemTouchHelper.Callback {

    /**
     * Told of each move, each swipe and the position a dragged row ends at.
     */
    public interface ActionCompletionContract {
        void onViewMoved(int oldPosition, int newPosition);

        void onViewSwiped(int position);

        void onDragFinished(int position);
    }

    private final ActionCompletionContract contract;
    private final List<ActionCompletionContract> listeners = new ArrayList<>();
    private boolean moved;

    public DragDropHelper(ActionCompletionContract contract) {
        this.contract = contract;
    }

    public void addListener(ActionCompletionContract listener) {
        listeners.add(listener);
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    /**
     * Drags start from the adapter's own long press (ItemTouchHelper.startDrag).
     */
    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        contract.onViewMoved(from, to);
        for (ActionCompletionContract listener : listeners) {
            listener.onViewMoved(from, to);
        }
        moved = true;
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        contract.onViewSwiped(viewHolder.getAdapterPosition());
        for (ActionCompletionContract listener : listeners) {
            listener.onViewSwiped(viewHolder.getAdapterPosition());
        }
    }

    /**
     * Called when the row is let go: reports the position it was dropped at, if it moved.
     */
    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        int position = viewHolder.getAdapterPosition();
        if (moved && position != RecyclerView.NO_POSITION) {
            contract.onDragFinished(position);
            for (ActionCompletionContract listener : listeners) {
                listener.onDragFinished(position);
            }
        }
        moved = false;
    }
}
