/*
 * Adds a fixed footer with a no-more text under a wrapped list adapter and shows it only when the
 * list is long and the caller has enabled it. The footer stays in the row count at all times and
 * is otherwise made INVISIBLE, so it keeps its space.
 */
package com.iflytek.docs.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.docs.R;
import com.iflytek.docs.base.view.BaseAdapter;

/**
 *
 *  description : 桌面NoMore的Footer Adapter，item数量超过5个才显示
 *
 */
public class NoMoreViewAdapter extends HeaderFooterAdapterWrapper {
    public boolean noMoreVisible;    //No more 是否可见标识

    public NoMoreViewAdapter(Context context, BaseAdapter adapter) {
        super(adapter);
        View footerView = LayoutInflater.from(context).inflate(R.layout.layout_item_desktop_footer, null);
        addFooterView(footerView);
    }

    @Override
    public void bindHeaderFooter(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(isFooterPosition(position) && holder.itemView != null){
            // Example: 6 wrapped items with noMoreVisible true shows the footer; 5 items or a
            // false flag hides it.
            holder.itemView.setVisibility(hasManyItems() && noMoreVisible? View.VISIBLE : View.INVISIBLE);
        }
    }

    public void setFooterText(String footerText){
        View footerView = getFooterView();
        if(footerView != null){
            TextView footerTextView = footerView.findViewById(R.id.tv_footer);
            footerTextView.setText(footerText);
        }
    }

    public void setNoMoreVisible(boolean visible){
        noMoreVisible = visible;

        // Rebinding all rows is what reapplies the footer's visibility through bindHeaderFooter.
        notifyDataSetChanged();
    }

    /**
     * Drops the rows kept for reuse, so a list that changes its row layout builds fresh rows.
     */
    public void reset() {
        if (recyclerView != null) {
            recyclerView.getRecycledViewPool().clear();
        }
        notifyDataSetChanged();
    }

    public boolean hasManyItems(){
        return getWrappedAdapter().getItemCount() > 5;    //5个以上才显示
    }
}
