package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.iflytek.docs.R;
import com.iflytek.docs.model.SheetInfo;
import com.just.agentweb.JsAccessEntrace;

import java.util.List;

/**
 * The strip of sheet tabs under the sheet: one tab per visible sheet, the active one in the
 * primary colour and bold. Tapping another tab switches the page to that sheet.
 */
public class SheetTabsHelper {

    private final Fragment fragment;
    private final JsAccessEntrace jsAccess;
    private final LinearLayout tabsContainer;

    /**
     * The fragment manager is taken for the callers' sake; the plain strip opens no dialogs.
     */
    public SheetTabsHelper(Fragment fragment, JsAccessEntrace jsAccess, LinearLayout tabsContainer,
                           FragmentManager fragmentManager) {
        this.fragment = fragment;
        this.jsAccess = jsAccess;
        this.tabsContainer = tabsContainer;
    }

    /**
     * Rebuilds the tabs; null or an empty list leaves the strip empty.
     */
    public void setSheets(List<SheetInfo> sheets) {
        tabsContainer.removeAllViews();
        if (sheets == null || fragment.getContext() == null) {
            return;
        }
        Context context = fragment.getContext();
        int padding = DensityUtils.dp2px(12);
        for (SheetInfo sheet : sheets) {
            if (!sheet.visible) {
                continue;
            }
            TextView tab = new TextView(context);
            tab.setText(TextUtils.isEmpty(sheet.displayName) ? sheet.name : sheet.displayName);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setSingleLine(true);
            tab.setTextColor(ContextCompat.getColor(context, sheet.active ? R.color.colorPrimary : R.color.grey7));
            tab.setTypeface(null, sheet.active ? Typeface.BOLD : Typeface.NORMAL);
            if (!sheet.active) {
                String name = sheet.name;
                tab.setOnClickListener(v -> JsCallHelper.callJs(jsAccess, "handler.changeSheet", name));
            }
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }
}
