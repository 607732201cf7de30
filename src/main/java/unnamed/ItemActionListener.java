package unnamed;

import com.iflytek.docs.base.view.BaseAdapter;

/**
 * Item click listener of a list adapter that also hears long presses.
 */
public interface ItemActionListener<T> extends BaseAdapter.ItemClickListener<T> {

    void onItemLongClick(T item, int position);
}
