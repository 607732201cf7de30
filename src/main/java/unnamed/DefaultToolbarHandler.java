package unnamed;

import android.content.Context;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.just.agentweb.JsAccessEntrace;

/**
 * Tabs of the note toolbar outside code blocks: text style, paragraph style, more, voice input.
 */
public class DefaultToolbarHandler extends ToolbarHandler {

    private static final int[] PAGES = {0, 1, 2, 3};

    public DefaultToolbarHandler(Context context, JsAccessEntrace entrace, TabLayout layout,
                                 ViewPager2 pager, ToolbarCallback callback) {
        super(context, entrace, layout, pager, callback);
    }

    @Override
    public int[] getPages() {
        return PAGES;
    }
}
