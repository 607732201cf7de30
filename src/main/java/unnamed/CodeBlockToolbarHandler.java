package unnamed;

import android.content.Context;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.just.agentweb.JsAccessEntrace;

/**
 * Tabs of the note toolbar inside a code block, where text and paragraph styles do not apply:
 * only more and voice input.
 */
public class CodeBlockToolbarHandler extends ToolbarHandler {

    private static final int[] PAGES = {2, 3};

    public CodeBlockToolbarHandler(Context context, JsAccessEntrace entrace, TabLayout layout,
                                   ViewPager2 pager, ToolbarCallback callback) {
        super(context, entrace, layout, pager, callback);
    }

    @Override
    public int[] getPages() {
        return PAGES;
    }
}
