package com.sa.wws.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Base of the store's horizontal lists: keeps the items, inflates the row layout named by
 * getViewId() for every holder and counts one row per item.
 */
public abstract class CommonAdapter<VH extends RecyclerView.ViewHolder, T> extends RecyclerView.Adapter<VH> {

    private List<T> items = new ArrayList<T>();

    protected abstract int getViewId();

    @SuppressWarnings("unchecked")
    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getViewId(), parent, false);
        return (VH) new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void addAll(Collection<? extends T> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }
}
