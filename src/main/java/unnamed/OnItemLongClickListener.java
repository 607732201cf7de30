/*
 * Callback for a long click on a BaseQuickAdapter item, given adapter, view and position.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface OnItemLongClickListener {
	boolean onItemLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position);
}
