package unnamed;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.iflytek.docs.R;

/**
 * Icons for a template by its document type ("note", "sheet", "shorthand").
 */
public final class TemplateIconUtils {

    private TemplateIconUtils() {
    }

    /** The small type badge shown beside a template's name. */
    public static Drawable getTypeIcon(String type) {
        int res;
        if ("note".equals(type)) {
            res = R.drawable.ic_fs_doc;
        } else if ("sheet".equals(type)) {
            res = R.drawable.ic_fs_sheet;
        } else if ("shorthand".equals(type)) {
            res = R.drawable.ic_fs_shorthand;
        } else {
            res = R.drawable.ic_fs_unkown;
        }
        return drawable(res);
    }

    /** The picture shown in place of a template cover that could not be loaded. */
    public static Drawable getIcon(String type) {
        if ("note".equals(type) || "sheet".equals(type) || "shorthand".equals(type)) {
            return getTypeIcon(type);
        }
        return drawable(R.drawable.ic_template_unkown);
    }

    /** The cover of a custom template, which has no picture of its own. */
    public static Drawable getPrimaryIcon(String type) {
        int res;
        if ("note".equals(type)) {
            res = R.drawable.ic_note_template_loading;
        } else if ("sheet".equals(type)) {
            res = R.drawable.ic_sheet_template_loading;
        } else {
            res = R.drawable.ic_template_unkown;
        }
        return drawable(res);
    }

    private static Drawable drawable(int res) {
        return ContextCompat.getDrawable(AppContext.get(), res);
    }
}
