package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Single-method callback for item taps in a BaseQuickAdapter list; adapter and view are annotated
 * non-null and position indexes that adapter.
 */
public interface OnItemClickListener {
    /**
     * Callback method to be invoked when an item in the RecyclerView has
     * been clicked.
     *
     * @param adapter  The RecyclerView adapter within which the item was clicked.
     * @param view     The itemView within the RecyclerView that was clicked (this
     *                 will be a view provided by the adapter)
     * @param position The position of the view in the adapter.
     */
    void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position);

}
