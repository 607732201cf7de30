/*
 * RecyclerView adapter base for data-binding layouts. onCreateViewHolder asks the subclass's
 * createBinding for a binding and wraps its root view and the binding in a BaseBindingViewHolder.
 * onBindViewHolder passes that holder and the item at the position to bindItem.
 */
package com.iflytek.docs.base.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Binding 专用基础抽象 Adapter
 * @param <T> Model 泛型
 * @param <VDB> Binding 泛型
 */
public abstract class BaseBindingAdapter<T, VDB extends ViewDataBinding> extends
        RecyclerView.Adapter<BaseBindingAdapter.BaseBindingViewHolder<VDB>> {
    public List<T> items;

    /**
     * The list is kept by reference and later filled in place by setItems, so it must be
     * modifiable.
     */
    public BaseBindingAdapter(@NonNull List<T> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseBindingAdapter.BaseBindingViewHolder holder, int position) {
        bindItem(holder, items.get(position));
    }

    public abstract void bindItem(BaseBindingViewHolder<VDB> holder, T item);
    public abstract VDB createBinding(@NonNull ViewGroup parent, int viewType);

    public List<T> getItems() {
        return items;
    }

    /**
     * Copies into the existing list rather than replacing it; null just clears it. No notify call
     * is made here, so callers refresh the RecyclerView themselves after changing the items.
     */
    public void setItems(List<T> items) {
        if (items == null) {
            this.items.clear();
        } else {
            this.items.clear();
            this.items.addAll(items);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public BaseBindingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        VDB binding = createBinding(parent, viewType);
        return new BaseBindingViewHolder<>(binding.getRoot(), binding);
    }

    /**
     * Keeps the binding so bindItem can reach the generated views and variables through
     * holder.binding.
     */
    public static class BaseBindingViewHolder<VDB extends ViewDataBinding> extends RecyclerView.ViewHolder {
        public VDB binding;

        public BaseBindingViewHolder(@NonNull View itemView, VDB binding) {
            super(itemView);
            this.binding = binding;
        }
    }
}
