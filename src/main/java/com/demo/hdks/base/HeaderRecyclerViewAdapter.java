/*
 * Adapter base that maps adapter positions onto a list, with an optional single header at position
 * 0. getItemCount, getItemViewType and getItem all shift by one when a header is set. Create and
 * bind calls are routed to the header or item hooks by view type.
 */
package com.demo.hdks.base;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter with an optional header row above its items. Positions handed to the bind
 * methods are adapter positions; getItem(position) turns them into item indexes.
 */
public abstract class HeaderRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    private Object header;
    /**
     * Never null, because setItems swaps a null list for an empty one; getItemCount can therefore
     * always call size.
     */
    private List<?> items = new ArrayList<>();

    public void setHeader(Object header) {
        // Setting or clearing the header shifts every position by one. Neither setter notifies the
        // RecyclerView, so the caller has to trigger a refresh.
        this.header = header;
    }

    public Object getHeader() {
        return header;
    }

    public void setItems(List<?> items) {
        this.items = items == null ? new ArrayList<>() : items;
    }

    public Object getItem(int position) {
        // Example: with a header, adapter position 3 maps to items.get(2); without one, it maps to
        // items.get(3).
        return items.get(header == null ? position : position - 1);
    }

    @Override
    public int getItemCount() {
        // Three items plus a header give 4 rows; no header and no items give 0.
        return (header == null ? 0 : 1) + items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header only while one is set; otherwise every row is an item.
        return header != null && position == 0 ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_HEADER ? onCreateHeaderViewHolder(parent, viewType) : onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            onBindHeaderViewHolder(holder, position);
        } else {
            // The position passed on is still the adapter position; subclasses convert it with
            // getItem.
            onBindItemViewHolder(holder, position);
        }
    }

    protected abstract RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType);

    protected abstract RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType);

    protected abstract RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position);

    protected abstract void onBindFooterViewHolder(RecyclerView.ViewHolder holder, int position);

    protected abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);
}
