/*
 * Shows deleted files as rows with a title, who removed them, the removal time, a type icon and a
 * selection mark. Selection lives in each DtoRecyclebinItem's selected flag. The adapter only
 * reads that flag, and row clicks go to the item listener, which decides what to toggle.
 * getSelectedCount counts the flagged items across the whole list.
 */
package com.iflytek.docs.business.recyclebin;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.iflytek.docs.R;
import com.iflytek.docs.base.view.BaseAdapter;
import com.iflytek.docs.model.DtoRecyclebinItem;

import unnamed.DurationFormatter;
import unnamed.FsUtils;

public class RecycleBinAdapter extends BaseAdapter<DtoRecyclebinItem, RecyclerView.ViewHolder> {

    /**
     * Walks every item on each call, so an empty list gives 0 and a list of 5 with 2 flagged gives
     * 2.
     */
    public int getSelectedCount() {
        int num = 0;
        for (DtoRecyclebinItem item : getItems()) {
            if (item.selected) num++;
        }
        return num;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DtoRecyclebinItem item = getItems().get(position);
        RecycleBinViewHolder viewHolder = (RecycleBinViewHolder) holder;
        viewHolder.tvTitle.setText(item.name);
        // The remover's name comes first, followed by the word for deleted; for example, a remover
        // "A" shows "A 删除".
        String desc = item.removerName + " 删除";
        // A middle ellipsis keeps both the start of the name and the trailing word visible when
        // the text is too long.
        viewHolder.tvDesc.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        viewHolder.tvDesc.setText(desc);
        viewHolder.tvTime.setText(DurationFormatter.formatTime(item.removeTime));
        FsUtils.setFsIcon(item.collaborativeStatus, item.docType, item.type, item.fileType, viewHolder.ivFsType);
        // Rows are reused, so the selected state must be set on every bind or a recycled row would
        // keep the old check mark.
        viewHolder.ivCheck.setSelected(item.selected);
        // A new listener is set on each bind, capturing that bind's item and position for the item
        // listener.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getItemListener().onItemClick(item, position);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed with attachToRoot false, so the row gets the RecyclerView's layout
        // params without being added to it here.
        View noteViews = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_recyclebin, parent, false);
        return new RecycleBinViewHolder(noteViews);
    }

    public static class RecycleBinViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_check) ImageView ivCheck;
        @BindView(R.id.iv_note_icon) ImageView ivFsType;
        @BindView(R.id.tv_note_title) TextView tvTitle;
        @BindView(R.id.tv_note_desc) TextView tvDesc;
        @BindView(R.id.tv_note_time) TextView tvTime;

        public RecycleBinViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binding in the constructor fills the five view fields once per holder, so
            // onBindViewHolder can use them directly.
            ButterKnife.bind(this, itemView);
        }
    }
}
