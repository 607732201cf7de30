package unnamed;

import com.iflytek.docs.base.view.BaseAdapter;

/**
 * Item click listener of a list adapter that also hears long presses; a row's "more" button opens
 * what a long press opens.
 */
public interface ItemActionListener<T> extends BaseAdapter.ItemClickListener<T>, FsItemListener<T> {

    void onItemLongClick(T item, int position);

    @Override
    default void onMoreClick(T item, int position) {
        onItemLongClick(item, position);
    }
}
