package com.velmedex.project.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

/**
 * RecyclerView adapter base that keeps the context and a layout inflater for its rows.
 */
public abstract class BasesAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected Context context;
    private final LayoutInflater inflater;

    public BasesAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Inflater for the row layouts, made from the adapter's context.
     */
    public LayoutInflater getInflater() {
        return inflater;
    }
}
