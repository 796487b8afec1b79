/*
 * Positions are kept in two spaces: the wrapped adapter's and the combined one that includes title
 * rows. setSections sorts the sections and fixes each one's combined position. The view-type, bind
 * and count methods then answer title rows themselves and map every other position back with
 * basePosition before handing it to the wrapped adapter. A span-size lookup installed on the grid
 * makes title rows full width.
 */
package com.cytevo.manager.ui.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cytevo.manager.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Wraps a grid adapter and puts a full-width, tappable title row before the item at each
 * section's first position.
 */
public class SectionedGridRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Title rows use view type -1, so the wrapped adapter's own types must not be -1.
     */
    private static final int SECTION_TYPE = -1;

    /**
     * A section: the wrapped adapter's position it starts at, its title and what a tap on it does.
     */
    public static class Section {
        final int firstPosition;
        final CharSequence title;
        final Runnable onClick;
        int sectionedPosition;

        public Section(int firstPosition, CharSequence title, Runnable onClick) {
            this.firstPosition = firstPosition;
            this.title = title;
            this.onClick = onClick;
        }
    }

    @SuppressWarnings("rawtypes")
    private final RecyclerView.Adapter baseAdapter;
    private final LayoutInflater inflater;
    private final List<Section> sections = new ArrayList<>();

    @SuppressWarnings("rawtypes")
    public SectionedGridRecyclerViewAdapter(Context context, RecyclerView recyclerView, RecyclerView.Adapter baseAdapter) {
        this.baseAdapter = baseAdapter;
        this.inflater = LayoutInflater.from(context);
        // Only a full change notice from the wrapped adapter is passed on, as a full refresh.
        baseAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
        // The lookup is installed only when the list already has a grid layout manager at
        // construction.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) recyclerView.getLayoutManager();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return isSection(position) ? grid.getSpanCount() : 1;
                }
            });
        }
    }

    public void setSections(Section[] newSections) {
        sections.clear();
        sections.addAll(Arrays.asList(newSections));
        sections.sort((a, b) -> Integer.compare(a.firstPosition, b.firstPosition));
        for (int i = 0; i < sections.size(); i++) {
            // Each section moves down by the number of titles before it, and sorting first is what
            // makes i that count. For example, sections at 0 and 3 land at 0 and 4.
            sections.get(i).sectionedPosition = sections.get(i).firstPosition + i;
        }
        notifyDataSetChanged();
    }

    private Section sectionAt(int position) {
        for (Section s : sections) {
            if (s.sectionedPosition == position) {
                return s;
            }
        }
        return null;
    }

    private boolean isSection(int position) {
        return sectionAt(position) != null;
    }

    /**
     * This subtracts the title rows that sit before position. With titles at 0 and 4, combined
     * position 5 gives 5 - 2 = 3, and combined position 1 gives 0.
     */
    private int basePosition(int position) {
        int offset = 0;
        for (Section s : sections) {
            if (s.sectionedPosition < position) {
                offset++;
            }
        }
        return position - offset;
    }

    @Override
    public int getItemViewType(int position) {
        return isSection(position) ? SECTION_TYPE : baseAdapter.getItemViewType(basePosition(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == SECTION_TYPE) {
            // ViewHolder is abstract, hence the empty subclass.
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_section_header, parent, false)) {
            };
        }
        return baseAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Section section = sectionAt(position);
        if (section != null) {
            ((TextView) holder.itemView.findViewById(R.id.tv_section_title)).setText(section.title);
            // The listener is cleared when the section has no action, since a recycled title row
            // may still hold a previous section's listener.
            holder.itemView.setOnClickListener(section.onClick == null ? null : (View v) -> section.onClick.run());
        } else {
            baseAdapter.onBindViewHolder(holder, basePosition(position));
        }
    }

    @Override
    public int getItemCount() {
        // There is one extra row per section.
        return baseAdapter.getItemCount() + sections.size();
    }
}
