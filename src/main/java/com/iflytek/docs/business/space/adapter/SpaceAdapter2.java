/*
 * Binds a list of FsItem rows into a RecyclerView, as either grid cells or linear rows. The
 * adapter-wide layoutType sets the view type of every position, onCreateViewHolder inflates the
 * matching holder, and onBindViewHolder fills it from the item. Pinned and favorite icons, the
 * creator or owner line and the time text depend on spaceType, ownerMode and orderCondition, which
 * callers set before binding. orderCondition is read on each linear bind. Taps are forwarded to
 * the listener inherited from FsItemAdapter.
 */
package com.iflytek.docs.business.space.adapter;

import unnamed.DensityUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.docs.App;
import com.iflytek.docs.R;
import com.iflytek.docs.business.desktop.beans.LayoutType;
import com.iflytek.docs.business.fs.FsItemAdapter;
import com.iflytek.docs.business.space.OrderCondition;
import com.iflytek.docs.common.db.tables.FsItem;

import unnamed.DurationFormatter;
import unnamed.FsUtils;

public class SpaceAdapter2 extends FsItemAdapter<FsItem, RecyclerView.ViewHolder> {

  /**
   * Shared by all rows; defaults to the linear layout.
   */
  public LayoutType layoutType = LayoutType.LINEAR;

  /**
   * Compared with 3 and 4 in onBindViewHolder to hide the pinned icon.
   */
  public int spaceType;

  public OrderCondition orderCondition;
  /**
   * When true, the linear row shows the owner name; otherwise it shows the creator name.
   */
  public boolean ownerMode;

  public void setSpaceType(int spaceType) {
    this.spaceType = spaceType;
  }

  public void setLayoutType(LayoutType layoutType) {
    this.layoutType = layoutType;
  }

  public void setOrderCondition(OrderCondition orderCondition) {
    this.orderCondition = orderCondition;
  }

  public void setOwnerMode(boolean ownerMode) {
    this.ownerMode = ownerMode;
  }


  public OrderCondition getOrderCondition() {
    return this.orderCondition;
  }

  public int getSpaceType() {
    return spaceType;
  }

  @Override
  public int getItemViewType(int position) {
    // Every position returns the same type, so a change to layoutType only takes effect for
    // holders created after it, such as after a full rebind of the list.
    return layoutType.getValue();
  }

  @Override
  @NonNull
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int itemType) {
    RecyclerView.ViewHolder holder;
    // Only the grid value picks the grid holder; any other type falls back to the linear one.
    if (itemType == LayoutType.GRID.getValue()) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_note_grid, parent, false);
      holder = new SpaceGridHolder(view);
    } else {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_note_linear, parent, false);
      holder = new SpaceLinearHolder(view);
    }

    return holder;
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
    FsItem item = getItems().get(position);
    // items are not shown as pinned in space types 3 and 4
    boolean isTop = item.isTop() && getSpaceType() != 3 && getSpaceType() != 4;
    boolean isCollect = item.isCollection();
    if (viewHolder instanceof SpaceGridHolder) {
      SpaceGridHolder holder = (SpaceGridHolder) viewHolder;
      holder.tvTitle.setText(FsUtils.getDocTypeName(item.getDocType(), item.getName()));
      FsUtils.applyFsIcon(item, holder.ivFsType);

      // Both branches set visibility because holders are recycled and would otherwise keep the
      // icon of a previous item.
      if (isTop) {
        holder.ivTop.setVisibility(View.VISIBLE);
      } else {
        holder.ivTop.setVisibility(View.GONE);
      }
      ImageView ivCollect = holder.ivCollect;
      if (isCollect) {
        ivCollect.setVisibility(View.VISIBLE);
      } else {
        ivCollect.setVisibility(View.GONE);
      }

      // The listener captures the item and position at bind time and hands them to the
      // FsItemAdapter listener.
      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          getListener().onItemClick(item, position);
        }
      });

      holder.btnMoreOpt.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          getListener().onMoreClick(item, position);
        }
      });

    } else {
      SpaceLinearHolder holder = (SpaceLinearHolder) viewHolder;

      holder.tvTitle.setText(FsUtils.getDocTypeName(item.getDocType(), item.getName())); //文档标题

      String desc;
      if (!ownerMode) {
        desc = "创建者：" + item.getCreatorName();
      } else {
        desc = "所有者：" + item.getOwnerName();
      }

      holder.tvDesc.setText(desc);

      // Defaults to the create time with no suffix. The order condition then replaces it with the
      // create time plus a created label, or with the modify time plus an updated label.
      String updateTime = DurationFormatter.format(item.getCreateTime());
      OrderCondition condition = getOrderCondition();
      if (condition.isOrderByCreateTime()) {
        updateTime = DurationFormatter.format(item.getCreateTime()) + " 创建";
      } else if (condition.isOrderByUpdateTime()) {
        updateTime = DurationFormatter.format(item.getModifyTime()) + " 更新";
      }

      // Set when either the pin or the favorite icon is shown, and then used to limit the
      // description width.
      boolean isTagEnable = false;

      if (isTop) {
        isTagEnable = true;
        holder.ivTop.setVisibility(View.VISIBLE);
      } else {
        holder.ivTop.setVisibility(View.GONE);
      }
      if (isCollect) {
        isTagEnable = true;
        holder.ivCollect.setVisibility(View.VISIBLE);
      } else {
        holder.ivCollect.setVisibility(View.GONE);
      }

      // With a tag shown, the description is capped at 110 dp. Without one, MAX_VALUE lifts the
      // cap again, which a recycled holder needs after it has shown a tagged item.
      int maxWidth = Integer.MAX_VALUE;
      if (isTagEnable) {
        maxWidth = DensityUtils.dpToPx(110);
      }

      holder.tvDesc.setMaxWidth(maxWidth);

      holder.tvTime.setText(updateTime);

      FsUtils.applyFsIcon(item, holder.ivFsType);

      holder.btnMoreOpt.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          getListener().onMoreClick(item, position);
        }
      });

      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          getListener().onItemClick(item, position);
        }
      });
    }
  }
}
