/*
 * Wraps a BaseAdapter so the recycle bin list gets a header row that is refreshed on each bind.
 * When the wrapped list is empty, the header is hidden but keeps its space. Its text depends on
 * the user's account level.
 */
package com.iflytek.docs.business.recyclebin;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.docs.R;
import com.iflytek.docs.base.view.BaseAdapter;
import com.iflytek.docs.view.HeaderFooterAdapterWrapper;

import unnamed.ResourceUtils;
import unnamed.UserManager;

public class HeaderViewAdapter extends HeaderFooterAdapterWrapper {

    public HeaderViewAdapter(BaseAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindHeaderFooter(RecyclerView.ViewHolder holder, int position) {
        // The superclass binds first, and the header view is adjusted only afterwards.
        super.bindHeaderFooter(holder, position);
        if (isHeaderPosition(position) && holder.itemView != null) {
            // INVISIBLE rather than GONE keeps the header's height when the list has no items.
            holder.itemView.setVisibility(adapter.getItemCount() > 0 ? View.VISIBLE : View.INVISIBLE);
            // The header's root view must be a TextView, because it is cast when the label is set.
            int labelRes;
            int level = UserManager.getInstance().getUserInfo().getAccountLevel();
            // A level of 1 or less gets the normal label, and any higher level gets the member
            // label; for example, level 2 shows the member text.
            if (level <= 1) {
                labelRes = R.string.recycle_bin_list_header_normal;
            } else {
                labelRes = R.string.recycle_bin_list_header_member;
            }
            ((TextView) holder.itemView).setText(ResourceUtils.getString(labelRes));
        }
    }

}
