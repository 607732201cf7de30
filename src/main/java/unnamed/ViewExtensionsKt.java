/*
 * Inflates a layout with the ViewGroup as parent so its layout params apply, but does not attach
 * it; the caller adds the view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

public final class ViewExtensionsKt {

    public static final View getItemView(ViewGroup getItemView, @LayoutRes int layoutResId) {
        View view = LayoutInflater.from(getItemView.getContext()).inflate(layoutResId, getItemView, false);
        return view;
    }
}
