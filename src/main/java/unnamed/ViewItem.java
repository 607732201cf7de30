/*
 * Wraps an Android view with its expanded and selected state and its owner.
 */
package unnamed;

import android.view.View;

/**
 * View对象，封装自Android View对象
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class ViewItem {

    public boolean expanded;

    public boolean selected;

    public ItemOwner owner;

    // 对应的Android view
    public View itemView;

}
