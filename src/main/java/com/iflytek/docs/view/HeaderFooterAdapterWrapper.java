/*
 * Wraps another list adapter and adds at most one fixed header row at position 0 and at most one
 * footer row at the last position. Counts, view types and binding are answered here for those two
 * rows and passed on to the wrapped adapter for the rest, shifted down by one when a header
 * exists. Once the wrapper is attached to a RecyclerView with a grid layout, header and footer
 * rows span the whole row while other rows take one span. Subclasses fill the header or footer
 * rows by overriding bindHeaderFooter.
 */
package com.iflytek.docs.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.docs.base.view.BaseAdapter;

import java.util.List;

/**
 *
 *  description : RecycleView HeaderFooter Wrapper 固定的header和footer，header和footer默认占一个的SPAN
 *
 */
public class HeaderFooterAdapterWrapper<T> extends BaseAdapter<T, RecyclerView.ViewHolder> {
    /**
     * Supplies every row that is not the header or footer; the constructor rejects null, so later
     * calls never check it.
     */
    public BaseAdapter<T, RecyclerView.ViewHolder> adapter;

    public View headerView;
    public View footerView;
    public RecyclerView recyclerView;

    /**
     * View types returned for the two extra rows; the wrapped adapter must not use 1001 or 1002
     * itself, or onCreateViewHolder would hand those rows the header or footer view.
     */
    public int headerViewType = 1001; public int footerViewType = 1002;

    public HeaderFooterAdapterWrapper(BaseAdapter<T, RecyclerView.ViewHolder> adapter) {
        this.adapter = adapter;
        if(this.adapter == null){
            throw new RuntimeException("HeaderFooterAdapterWrapper holder adapter is null!");
        }
    }

    /**
     * Header和Footer单独占一个span,需要在layoutManger构建完成后，调用此方法
     * */
    public void updateSpanSizeLookup() {
        // Does nothing until onAttachedToRecyclerView has stored the list, so adding a header or
        // footer before attaching leaves the span setup to the attach call.
        if (recyclerView == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) layoutManager).getSpanSizeLookup();
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    boolean noHeaderFooter = !isHeaderPosition(position) && !isFooterPosition(position);
                    // Example: with a span count of 3, the header at position 0 gets 3 spans and
                    // fills its row, while a normal item gets 1.
                    return noHeaderFooter? 1 : ((GridLayoutManager) layoutManager).getSpanCount();
                }
            });
        }
    }

    public boolean hasHeader(){
        return headerView != null;
    }

    public boolean hasFooter(){
        return footerView != null;
    }

    public View getFooterView() {
        return footerView;
    }

    public BaseAdapter getWrappedAdapter(){
        return adapter;
    }

    public boolean isFooterPosition(int position) {
        // Reads the full count, header included, so the footer is the last index: 4 wrapped items
        // plus a header and a footer give 6 rows, with the footer at 5.
        return hasFooter() && position == getItemCount() - 1;
    }

    public boolean isHeaderPosition(int position) {
        return hasHeader() && position == 0;
    }

    @Override
    public void setItems(List<T> items) {
        adapter.setItems(items);
        notifyDataSetChanged();
    }

    public void addHeaderView(View head) {
        if (hasHeader()) {
            throw new IllegalStateException("hearview has already exists!");
        } else {
            head.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            headerView = head;
            updateSpanSizeLookup();
            notifyItemInserted(0);
        }
    }

    public void addFooterView(View footerView) {
        if (hasFooter()) {
            throw new IllegalStateException("footerView has already exists!");
        } else {
            footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            this.footerView = footerView;
            updateSpanSizeLookup();
            // The footer is already counted here, so getItemCount() - 1 is the new footer's index.
            notifyItemInserted(getItemCount() - 1);
        }
    }

    public void bindHeaderFooter(@NonNull RecyclerView.ViewHolder holder, int position){

    }

    @Override
    public int getItemCount() {
        int count = adapter.getItemCount();
        if (hasHeader()) {
            count = count + 1;
        }
        if (hasFooter()) {
            count = count + 1;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            return headerViewType;
        } else if (isFooterPosition(position)) {
            return footerViewType;
        } else {
            // Positions past the header map to the wrapped adapter's index, so position 1 becomes
            // its item 0 when a header is shown.
            return adapter.getItemViewType(hasHeader() ? position - 1 : position);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        try{
            // Only stores the list when none is stored yet; a later attach to another RecyclerView
            // keeps the first one, which updateSpanSizeLookup then uses.
            if (this.recyclerView == null && this.recyclerView != recyclerView) {
                this.recyclerView = recyclerView;
            }
            updateSpanSizeLookup();
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (isHeaderPosition(position) || isFooterPosition(position)) {
            bindHeaderFooter(holder, position);
        } else {
            int realPos = position;
            if(hasHeader()){
                realPos--;    //由于拼接了header和footer所以要基于patch的adapter进行偏移调整
            }
            adapter.onBindViewHolder(holder, realPos);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == footerViewType) {
            // The single header or footer View is handed to the new holder as is, with no
            // inflation against parent.
            return new HeaderFooterViewHolder(footerView);
        } else if (viewType == headerViewType) {
            return new HeaderFooterViewHolder(headerView);
        } else {
            return adapter.onCreateViewHolder(parent, viewType);
        }
    }

    public static class HeaderFooterViewHolder extends RecyclerView.ViewHolder{
        public HeaderFooterViewHolder(View view) {
            super(view);
        }
    }
}
