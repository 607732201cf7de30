/*
 * Shows DtoFolderItem rows and uses each item's titleType as its view type. Items with 4096
 * inflate a folder row that has an icon and a name and pass clicks to the item listener. Any other
 * value inflates a title row that shows only the name. getItemViewType, onCreateViewHolder and
 * onBindViewHolder all test the same value, which keeps the holder casts in onBindViewHolder
 * valid.
 */
package com.iflytek.docs.business.fs.copy;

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
import com.iflytek.docs.business.fs.move.DtoFolderItem;

public class FolderListAdapter extends BaseAdapter<DtoFolderItem, RecyclerView.ViewHolder> {
  @Override
  public int getItemViewType(int position) {
    DtoFolderItem folderItem = getItems().get(position);
    return folderItem.titleType;
  }

  @Override
  public void onBindViewHolder(
      @NonNull RecyclerView.ViewHolder holder, int position) {
    DtoFolderItem item = getItems().get(position);
    // This is the same 4096 test as in onCreateViewHolder, so the cast to FolderHolder matches the
    // holder created for this row.
    if (item.titleType == 4096) {
      FolderHolder folderHolder = (FolderHolder) holder;
      folderHolder.tvName.setText(item.name);
      if (item.type == 1) {
        // A type 1 item with fid "0", such as the "mine" root built in FolderTreeActivity2, gets
        // the space icon; other type 1 items get the plain folder icon, and types other than 1 and
        // 4 set no icon here.
        if ("0".equals(item.fid)) {
          folderHolder.ivIcon.setImageResource(R.drawable.ic_folder_space);
        } else {
          folderHolder.ivIcon.setImageResource(R.drawable.ic_fs_folder);
        }
      } else if (item.type == 4) {
        folderHolder.ivIcon.setImageResource(R.drawable.ic_fs_folder_team_space);
      }
      folderHolder.itemView.setOnClickListener(
          v -> {
            // Passes the item and the position captured at bind time.
            getItemListener().onItemClick(item, position);
          });
    } else {
      TitleHolder titleHolder = (TitleHolder) holder;
      titleHolder.tvTitle.setText(item.name);
    }
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    if (viewType == 4096) {
      View folderRoot = inflater.inflate(R.layout.layout_item_fs_move, parent, false);
      return new FolderHolder(folderRoot);
    } else {
      View titleRoot = inflater.inflate(R.layout.copy_folder_tree_title, parent, false);
      return new TitleHolder(titleRoot);
    }
  }

  public static class FolderHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_icon)
    public ImageView ivIcon;

    @BindView(R.id.tv_name)
    public TextView tvName;

    public FolderHolder(@NonNull View itemView) {
      super(itemView);
      // Fills the @BindView fields through the generated FolderHolder_ViewBinding.
      ButterKnife.bind(this, itemView);
    }
  }

  public static class TitleHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_title)
    public TextView tvTitle;

    public TitleHolder(@NonNull View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
