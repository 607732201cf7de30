/*
 * Adds an onItemSelected(T) callback to PopupWindow's dismiss listener.
 */
package unnamed;

import android.widget.PopupWindow;

public interface SelectableDismissListener<T> extends PopupWindow.OnDismissListener {

  void onItemSelected(T item);
}
