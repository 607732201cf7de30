/*
 * Shows one row per DtoFolderItem with its name and passes row taps to the listener the activity
 * sets. Each holder inflates layout_item_fs_move and looks up its views once through ButterKnife.
 * Binding a row then only sets its text and click handler.
 */
package com.iflytek.docs.business.fs.move;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.iflytek.docs.R;
import com.iflytek.docs.base.view.BaseAdapter;

public class FsMoveAdapter extends BaseAdapter<DtoFolderItem, RecyclerView.ViewHolder> {

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        LayoutInflater inflate = LayoutInflater.from(viewGroup.getContext());
        View itemView = inflate.inflate(R.layout.layout_item_fs_move, viewGroup, false);
        MoveViewHolder viewHolder = new MoveViewHolder(itemView);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // onCreateViewHolder creates only MoveViewHolder, so this cast holds.
        MoveViewHolder viewHolder = (MoveViewHolder) holder;
        final DtoFolderItem item = getItems().get(position);
        viewHolder.tv.setText(item.name);

        // The handler is set again on each bind so it refers to the item now at this position; a
        // listener must already be set before the first tap.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getItemListener().onItemClick(item, position);
            }
        });

    }

    public static class MoveViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name) public TextView tv;

        public MoveViewHolder(@NonNull View view) {
            super(view);
            // Fills tv through the generated binding class for this holder.
            ButterKnife.bind(this, view);
        }
    }


}
