package com.velmedex.project.treerecyclerview;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a tree: it keeps the root nodes and shows them flattened, a node's
 * children (recursively) following it only while the node isExpand(). The view type of a row is
 * the node's getLevel(). Subclasses create the holders and bind one node through the three
 * argument onBindViewHolder.
 *
 * Expanding or collapsing a node and then calling notifyDataSetChanged (or any other notify
 * method) re-flattens the tree before the list reads it again.
 */
public abstract class BaseTreeRVAdapter<T extends Tree> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Root nodes as given to setDatas.
     */
    private List<T> roots = new ArrayList<T>();
    /**
     * The nodes currently shown, in display order.
     */
    private final List<T> visible = new ArrayList<T>();
    /**
     * Set whenever the data or an expand state may have changed; the visible list is rebuilt on
     * the next read.
     */
    private boolean dirty = true;

    public BaseTreeRVAdapter() {
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                dirty = true;
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                dirty = true;
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                dirty = true;
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                dirty = true;
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                dirty = true;
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                dirty = true;
            }
        });
    }

    /**
     * Keeps the given roots (the list itself, not a copy; null means no rows) and redraws.
     */
    public void setDatas(List<T> datas) {
        roots = datas == null ? new ArrayList<T>() : datas;
        dirty = true;
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the visible list from the roots if anything may have changed since the last build.
     */
    private void ensureFlattened() {
        if (!dirty) {
            return;
        }
        visible.clear();
        for (T node : roots) {
            addVisible(node);
        }
        dirty = false;
    }

    @SuppressWarnings("unchecked")
    private void addVisible(T node) {
        if (node == null) {
            return;
        }
        visible.add(node);
        if (node.isExpand()) {
            List childs = node.getChilds();
            if (childs != null) {
                for (Object child : childs) {
                    addVisible((T) child);
                }
            }
        }
    }

    /**
     * The node shown at a position of the flattened list.
     */
    protected T getItem(int position) {
        ensureFlattened();
        return visible.get(position);
    }

    @Override
    public int getItemCount() {
        ensureFlattened();
        return visible.size();
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getLevel();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        T data = getItem(position);
        onBindViewHolder(data.getLevel(), data, holder);
    }

    /**
     * Binds one node to its holder; itemType is the node's level, the same value the holder was
     * created for.
     */
    public abstract void onBindViewHolder(int itemType, T data, RecyclerView.ViewHolder holder);
}
