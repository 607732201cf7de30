package com.iflytek.docs.business.message;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.iflytek.docs.R;
import com.iflytek.docs.databinding.LayoutItemMessageBinding;
import com.iflytek.docs.model.BusinessMessage;

import java.util.List;

/**
 * The rows of a message list, each bound through layout_item_message; loads more pages at the end.
 */
public class MessageAdapter extends BaseQuickAdapter<BusinessMessage, BaseViewHolder> implements LoadMoreModule {

    public MessageAdapter(List<BusinessMessage> data) {
        super(R.layout.layout_item_message, data);
    }

    @Override
    public void onItemViewHolderCreated(@NonNull BaseViewHolder viewHolder, int viewType) {
        DataBindingUtil.bind(viewHolder.itemView);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, BusinessMessage item) {
        LayoutItemMessageBinding binding = DataBindingUtil.getBinding(holder.itemView);
        if (binding != null) {
            binding.setMessage(item);
            binding.executePendingBindings();
        }
    }
}
