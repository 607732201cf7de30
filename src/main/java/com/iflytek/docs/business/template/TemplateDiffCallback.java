/*
 * Tells DiffUtil how two template lists line up: items match by id, and a matched item counts as
 * unchanged when its name is equal.
 */
package com.iflytek.docs.business.template;

import android.text.TextUtils;

import androidx.recyclerview.widget.DiffUtil;

import com.iflytek.docs.model.Template;

import java.util.List;

public class TemplateDiffCallback extends DiffUtil.Callback {

    public TemplateDiffCallback(List<Template> oldList, List<Template> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    public List<Template> oldList;
    public List<Template> newList;

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return TextUtils.equals(oldList.get(oldItemPosition).getId(), newList.get(newItemPosition).getId());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        Template oldItem = oldList.get(oldItemPosition);
        Template newItem = newList.get(newItemPosition);
        // Only the name is compared, so a template whose cover or type changes under the same id
        // and name is not rebound.
        return TextUtils.equals(oldItem.getName(), newItem.getName());
    }
}
