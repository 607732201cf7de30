/*
 * Renders search results. Each row shows the formatted modify time, a type icon, the name and, for
 * items whose type is not 1, a content snippet. Highlighting arrives as em tags, which are
 * rewritten into styled spans and rendered through Html.fromHtml. Row clicks are handed to the
 * item listener held by the base adapter.
 */
package com.iflytek.docs.business.search;

import android.text.Html;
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
import com.iflytek.docs.model.DtoSearchItem;

import unnamed.DurationFormatter;
import unnamed.FsUtils;

public class SearchAdapter extends BaseAdapter<DtoSearchItem, RecyclerView.ViewHolder> {

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_search, parent, false);
        SearchViewHolder holder = new SearchViewHolder(v);
        return holder;
    }

    /**
     * Returns null for null or empty text so callers can hide the view. Otherwise "a<em>b</em>"
     * becomes "a<span style=...>b</span>", with the same style on every span.
     */
    private String highlightKeyword(String text) {
        if(TextUtils.isEmpty(text)){
            return null;
        }
        text = text.replace("<em>", "<span style=\"background:#d4fda6\">");
        text = text.replace("</em>", "</span>");
        return text;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DtoSearchItem item = getItems().get(position);
        SearchAdapter.SearchViewHolder viewHolder = (SearchAdapter.SearchViewHolder) holder;

        viewHolder.tvTime.setText(DurationFormatter.formatTime(item.modifyTime));

        String nameHighLight = highlightKeyword(item.name);
        // The title is hidden when the name is empty.
        if(!TextUtils.isEmpty(nameHighLight)){
            viewHolder.tvTitle.setVisibility(View.VISIBLE);
            viewHolder.tvTitle.setText(Html.fromHtml(nameHighLight));
        }else{
            viewHolder.tvTitle.setVisibility(View.GONE);
        }

        // Picks the icon from docType, type and fileType together.
        FsUtils.setFsIcon(null, item.docType, item.type,item.fileType, viewHolder.ivFsType);

        // Items of type 1 never show a description. Others show it only when the content is
        // non-empty.
        if (item.type != 1) {
            viewHolder.tvDesc.setVisibility(View.VISIBLE);
            String descHighlight = highlightKeyword(item.content);
            if(!TextUtils.isEmpty(descHighlight)){
                viewHolder.tvDesc.setVisibility(View.VISIBLE);
                viewHolder.tvDesc.setText(Html.fromHtml(descHighlight));
            }else{
                viewHolder.tvDesc.setVisibility(View.GONE);
            }
        }else{
            viewHolder.tvDesc.setVisibility(View.GONE);
        }

        // A new listener is set on each bind, capturing this item and position. An item listener
        // must have been set before a row is tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getItemListener().onItemClick(item, position);
            }
        });
    }

    /**
     * Static, so it holds no reference to the adapter. ButterKnife.bind fills the annotated fields
     * when the holder is created.
     */
    static public class SearchViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_note_icon)
        ImageView ivFsType;
        @BindView(R.id.tv_note_title)
        TextView tvTitle;
        @BindView(R.id.tv_note_desc)
        TextView tvDesc;
        @BindView(R.id.tv_note_time)
        TextView tvTime;

        public SearchViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
