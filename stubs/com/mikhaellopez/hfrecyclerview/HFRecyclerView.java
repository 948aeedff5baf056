// Replacement for the HFRecyclerView library (not served by Maven Central): a RecyclerView adapter
// over a list, with an optional header at position 0 and an optional footer at the last position.
package com.mikhaellopez.hfrecyclerview;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class HFRecyclerView<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;
    private final List<T> data;
    private final boolean withHeader;
    private final boolean withFooter;

    public HFRecyclerView(List<T> data, boolean withHeader, boolean withFooter) {
        this.data = data;
        this.withHeader = withHeader;
        this.withFooter = withFooter;
    }

    protected abstract RecyclerView.ViewHolder getItemView(LayoutInflater inflater, ViewGroup parent);

    protected abstract RecyclerView.ViewHolder getHeaderView(LayoutInflater inflater, ViewGroup parent);

    protected abstract RecyclerView.ViewHolder getFooterView(LayoutInflater inflater, ViewGroup parent);

    /** The list item shown at this adapter position. */
    public T getItem(int position) {
        return data.get(withHeader ? position - 1 : position);
    }

    @Override
    public int getItemViewType(int position) {
        if (withHeader && position == 0) {
            return TYPE_HEADER;
        }
        if (withFooter && position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HEADER) {
            return getHeaderView(inflater, parent);
        }
        if (viewType == TYPE_FOOTER) {
            return getFooterView(inflater, parent);
        }
        return getItemView(inflater, parent);
    }

    @Override
    public int getItemCount() {
        return data.size() + (withHeader ? 1 : 0) + (withFooter ? 1 : 0);
    }
}
