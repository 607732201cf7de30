/*
 * RecyclerView adapter base that stores the item list and an optional click listener; subclasses
 * create and bind view holders, and getItemCount follows the list.
 */
package com.iflytek.docs.base.view;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public List<T> items = new ArrayList<>();
    public ItemClickListener<T> itemListener;

    public List<T> getItems() {
        return items;
    }

    /**
     * Null empties the current list in place and keeps that list object; a non-null list is
     * adopted by reference, not copied. Either way, the whole RecyclerView is redrawn.
     */
    public void setItems(List<T> items) {
        if (items == null) {
            if (this.items != null) {
                this.items.clear();
            } else {
                this.items = new ArrayList<>();
            }
        } else {
            this.items = items;
        }
        notifyDataSetChanged();
    }

    public ItemClickListener<T> getItemListener() {
        // Never returns null: with no listener set, it returns a new no-op listener, so click
        // handlers can call it without checks.
        return itemListener == null ? new ItemClickListener<T>() { @Override public void onItemClick(T item, int posi) { } } : itemListener;
    }

    public void setItemListener(ItemClickListener<T> itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface ItemClickListener<T> {
        void onItemClick(T itemData, int posi);
    }
}
