/*
 * Holds the single title TextView of a desktop section header row.
 */
package com.iflytek.docs.business.desktop.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.iflytek.docs.R;

public class DesktopTitleViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    public DesktopTitleViewHolder(@NonNull View itemView) {
        super(itemView);
        // Fills tvTitle from the item view through ButterKnife, so the adapter can read it right
        // after construction.
        ButterKnife.bind(this, itemView);
    }
}
