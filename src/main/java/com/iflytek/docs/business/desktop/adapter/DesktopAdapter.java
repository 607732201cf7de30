/*
 * Feeds a RecyclerView with two kinds of desktop rows, section titles and document entries, chosen
 * by each DesktopItem's type. getItemViewType returns that type, and onCreateViewHolder turns it
 * into a title or linear holder. onBindViewHolder casts the holder to the same kind and fills it,
 * so a type value and its holder class must stay paired in both methods. Document rows pass taps
 * on the row and on its more button to the FsItemAdapter listener, along with the item and its
 * bound position.
 */
package com.iflytek.docs.business.desktop.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.docs.App;
import com.iflytek.docs.R;
import com.iflytek.docs.business.fs.FsItemAdapter;
import com.iflytek.docs.common.db.tables.FsItem;

import java.util.List;

import unnamed.ContextDensityUtil;
import unnamed.DesktopItem;
import unnamed.DurationFormatter;
import unnamed.FsUtils;

public class DesktopAdapter extends FsItemAdapter<DesktopItem, RecyclerView.ViewHolder> {

    @Override
    public void setItems(List<DesktopItem> items) {
        super.setItems(items);
    }

    @Override
    public int getItemViewType(int position) {
        // Any type other than 101 is treated as a document row by both create and bind, so such an
        // item needs a non-null fsItem.
        return getItems().get(position).type;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        DesktopItem item = getItems().get(i);
        // 101 is the title row type
        if (item.type == 101) {
            ((DesktopTitleViewHolder) holder).tvTitle.setText(item.title);
        } else {
            FsItem fsItem = item.fsItem;
            DesktopLinearViewHolder viewHolder = (DesktopLinearViewHolder) holder;
            viewHolder.tvTitle.setText(FsUtils.getDocTypeName(fsItem.getDocType(), fsItem.getName()));
            viewHolder.tvTime.setText(DurationFormatter.format(fsItem.getOperateTime()));
            String operatorName = fsItem.getOperatorName();
            // Names longer than seven characters are cut to seven plus an ellipsis, so
            // "abcdefghij" becomes "abcdefg..."; the result is joined to the operation text with a
            // space.
            operatorName = operatorName.length() > 7 ? operatorName.substring(0, 7) + "..." : operatorName;
            String operate = operatorName + " " + fsItem.getOperate();
            viewHolder.tvDesc.setText(operate);
            boolean hasCollect = fsItem.isCollection();
            if (hasCollect) {
                viewHolder.ivCollect.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ivCollect.setVisibility(View.GONE);
            }
            // With the favourite icon showing, the description is capped at 110dp to leave room
            // for it. Otherwise the cap is lifted, which matters because a recycled holder keeps
            // the previous row's width.
            viewHolder.tvDesc.setMaxWidth(hasCollect ? ContextDensityUtil.dpToPx(App.getAppContext(), 110F) : Integer.MAX_VALUE);
            FsUtils.applyFsIcon(fsItem, viewHolder.ivFsType);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getListener().onItemClick(item, i);
                }
            });
            viewHolder.btnMoreOpt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getListener().onMoreClick(item, i);
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 101) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_desktop_title, parent, false);
            return new DesktopTitleViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_note_linear, parent, false);
            return new DesktopLinearViewHolder(view);
        }
    }

}
