/*
 * Base RecyclerView adapter for file-system items that holds an FsItemListener. The listener
 * starts as one whose item and more callbacks do nothing, so subclasses can call it before
 * setListener; setListener(null) replaces it with null.
 */
package com.iflytek.docs.business.fs;

import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.docs.base.view.BaseAdapter;

import unnamed.FsItemListener;

public abstract class FsItemAdapter<T, VH extends RecyclerView.ViewHolder>
    extends BaseAdapter<T, VH> {
  public FsItemListener<T> listener;

  public FsItemAdapter() {
    this.listener =
        new FsItemListener<T>() {
          @Override
          public void onItemClick(T item, int position) {}

          @Override
          public void onMoreClick(T item, int position) {}
        };
  }

  public void setListener(FsItemListener<T> listener) {
    this.listener = listener;
  }

  public FsItemListener<T> getListener() {
    return this.listener;
  }
}
