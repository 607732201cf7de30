/*
 * Renders a mixed mention list of section titles, contacts and documents in a single RecyclerView.
 * The view type of each row is the item's own type. `onCreateViewHolder` picks one of three
 * data-binding layouts by that type, and the shared ViewHolder fills the row according to which
 * binding it holds. Clicks on non-title rows are reported through an optional listener.
 */
package com.iflytek.docs.business.mention;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.docs.databinding.LayoutMentionItemContactBinding;
import com.iflytek.docs.databinding.LayoutMentionItemDocBinding;
import com.iflytek.docs.databinding.LayoutMentionItemTitleBinding;
import com.iflytek.docs.model.MentionItem;
import com.iflytek.docs.view.BindingImageView;

import java.util.List;

import unnamed.FsUtils;

public class MentionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The list is used as given. Whoever owns it must notify the adapter after changing it.
     */
    public List<MentionItem> items;
    public OnItemClickListener itemClickListener;

    public MentionAdapter(List<MentionItem> items) {
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        MentionItem item = items.get(position);
        // Using `item.type` directly as the view type keeps titles, contacts and documents in
        // separate view pools, so a recycled holder always has a layout that matches its item.
        return item.type;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MentionItem item = items.get(position);
        ((ViewHolder) holder).bind(item);
        // Titles never get a click listener. Because of the separate view types, a title holder
        // never carries a listener left over from a clickable row.
        if (MentionItem.TYPE_TITLE != item.type) {
            holder.itemView.setOnClickListener(v -> {
                // The listener is read at click time, so it can be set or replaced after rows are
                // bound.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(item);
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Any type other than title or contact falls through to the document layout.
        if (MentionItem.TYPE_TITLE == viewType) {
            // 标题
            ViewDataBinding binding = LayoutMentionItemTitleBinding.inflate(inflater, parent, false);
            return new ViewHolder(binding.getRoot(), binding);
        } else if (MentionItem.TYPE_CONTACTS == viewType) {
            // 提醒人列表
            ViewDataBinding binding = LayoutMentionItemContactBinding.inflate(inflater, parent, false);
            return new ViewHolder(binding.getRoot(), binding);
        } else {
            // 提醒文档列表
            ViewDataBinding binding = LayoutMentionItemDocBinding.inflate(inflater, parent, false);
            return new ViewHolder(binding.getRoot(), binding);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewDataBinding binding;

        public ViewHolder(@NonNull View itemView, ViewDataBinding binding) {
            super(itemView);
            this.binding = binding;
        }

        public void bind(MentionItem item) {
            binding.setVariable(41, item);
            // Contact rows also load the avatar from `userInfo`, and document rows set the file
            // icon from `fsItem`. Title rows need nothing beyond the bound item.
            if (binding instanceof LayoutMentionItemContactBinding) {
                LayoutMentionItemContactBinding contactBinding = (LayoutMentionItemContactBinding) binding;
                BindingImageView.bindImage(contactBinding.avatar, item.userInfo.headPhotoUrl, true);
            } else if (binding instanceof LayoutMentionItemDocBinding) {
                LayoutMentionItemDocBinding docBinding = (LayoutMentionItemDocBinding) binding;
                FsUtils.applyFsIcon(item.fsItem, docBinding.iconView);
            }
        }
    }

    public interface OnItemClickListener {
        public void onItemClick(MentionItem item);
    }
}
