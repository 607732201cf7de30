package unnamed;

import android.view.View;

/**
 * Holds the views of an edit toolbar: the tool bar row and the bottom panel with the format menus
 * that opens under it.
 */
public class ToolbarBinder {

    public final View toolbar;
    public final View bottomMenus;
    public final EditToolbarCallback callback;

    public ToolbarBinder(View toolbar, View bottomMenus, EditToolbarCallback callback) {
        this.toolbar = toolbar;
        this.bottomMenus = bottomMenus;
        this.callback = callback;
    }

    public void showMenus(boolean show) {
        bottomMenus.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public boolean isMenusShowing() {
        return bottomMenus.getVisibility() == View.VISIBLE;
    }
}
