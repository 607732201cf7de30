/*
 * Builds a bottom navigation bar from app configuration rather than from a menu resource. The
 * constructor reads the bar settings from AppConfigs and colors selected and unselected items. It
 * adds one menu item for each enabled tab whose page url maps to a known destination, then walks
 * the created item views to set icon sizes and separate tinting for tabs without a title. It can
 * post the selection of a configured tab, and it finishes by changing private fields of the
 * material item views through reflection so selected and unselected labels keep one size.
 * findTabId ties each tab's page url to the destination id used as its menu item id.
 */
package com.iflytek.docs.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MenuItem;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;
import com.iflytek.docs.R;
import com.iflytek.docs.model.BottomBar;
import com.iflytek.docs.model.Destination;

import java.lang.reflect.Field;

import unnamed.AppConfigs;
import unnamed.DensityUtils;

/**
 *   底部导航
 */
public class AppBottomBar extends BottomNavigationView {

    /**
     * Icon selectors are looked up by a tab's index field, so an enabled, mapped tab needs an
     * index from 0 to 3 or the array lookup throws.
     */
    public static int[] tabIcons = new int[] {R.drawable.selector_main_desktop, R.drawable.selector_main_space, R.drawable.selector_main_team_space,
            R.drawable.selector_main_my};

    /**
     * Field initializers run after super(...) returns and before the rest of the constructor body,
     * so bottomBar is already set when the constructor reads it below.
     */
    public BottomBar bottomBar = AppConfigs.getBottomBar();

    public AppBottomBar(Context context) {
        this(context, null);
    }

    public AppBottomBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("RestrictedApi")
    public AppBottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The selected state comes first because ColorStateList uses the first state set that
        // matches; the empty set matches any state and acts as the fallback, so a selected item
        // gets activeColor and every other item gets inActiveColor.
        int[][] states = new int[][]{new int[]{android.R.attr.state_selected}, new int[]{}};

        int[] colors = new int[]{
                Color.parseColor(bottomBar.activeColor),
                Color.parseColor(bottomBar.inActiveColor)
        };
        ColorStateList colorStateList = new ColorStateList(states, colors);
        setItemTextColor(colorStateList);
        setItemIconTintList(colorStateList);
        setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);

        for (BottomBar.Tab tab : bottomBar.tabs) {

            if (!tab.enable) {
                continue;
            }

            int id = findTabId(tab.pageUrl);
            if (id < 0) {
                continue;
            }

            // The tab's index is the menu order, so items are sorted by index rather than by list
            // position; the destination id becomes the item id that setSelectedItemId targets
            // later.
            MenuItem item = getMenu().add(0, id, tab.index, tab.title);
            item.setIcon(tabIcons[tab.index]);
        }

        // This loop must skip exactly the same tabs as the first loop so the running index lines
        // up with the created item views; since the views follow menu order, the tabs list is
        // expected to already be in index order.
        int index = 0;
        for (BottomBar.Tab tab : bottomBar.tabs) {

            if (!tab.enable) {
                continue;
            }

            int id = findTabId(tab.pageUrl);
            if (id < 0) {
                continue;
            }

            // 设置图标大小
            int iconSize = DensityUtils.dpToPx(tab.size);
            // Child 0 of a BottomNavigationView is the menu view, which holds one item view for
            // each menu item.
            BottomNavigationMenuView menuView = (BottomNavigationMenuView) getChildAt(0);
            BottomNavigationItemView itemView = (BottomNavigationItemView) menuView.getChildAt(index++);
            itemView.setIconSize(iconSize);

            // 没有标题的按钮使用单独的着色，并关闭shifting
            if (TextUtils.isEmpty(tab.title)) {
                // An empty tintColor falls back to the fixed "#ff678f"; turning shifting off keeps
                // the untitled item out of the shifting layout.
                itemView.setIconTintList(ColorStateList.valueOf(Color.parseColor(TextUtils.isEmpty(tab.tintColor) ? "#ff678f" : tab.tintColor)));
                itemView.setShifting(false);
            }
        }

        // selectTab is a position in the tabs list, not a menu id. Position 0 is skipped because
        // BottomNavigationView already selects its first item, and a disabled tab at the chosen
        // position leaves that default in place.
        if (bottomBar.selectTab != 0) {
            BottomBar.Tab tab = bottomBar.tabs.get(bottomBar.selectTab);
            if (tab.enable) {
                int id = findTabId(tab.pageUrl);
                int finalId = id;
                // Posting defers the selection until the view has been attached and laid out; the
                // lambda captures the copied id.
                post(() -> setSelectedItemId(finalId));
            }
        }
        adjustLabels(this);
    }

    //返回对应的 tab id
    public final int findTabId(String pageUrl) {
        Destination destination = AppConfigs.getDestinations().get(pageUrl);
        if (destination == null) {
            return -1;
        }
        return destination.id;
    }

    // 通过反射让选中与未选中的标签大小一致
    @SuppressLint("RestrictedApi")
    public final void adjustLabels(BottomNavigationView navigationView) {
        // For each item view this copies the small label's pixel size onto the large label, sets
        // the shift amount to 0 and both scale factors to 1, so selecting an item neither enlarges
        // nor moves its text. updateMenuView then reapplies item state. The string names must
        // match private fields of the material BottomNavigationItemView class.
        BottomNavigationMenuView menu_view = (BottomNavigationMenuView) navigationView.getChildAt(0);
        for (int i = 0; i < menu_view.getChildCount(); i++) {
            BottomNavigationItemView itemView = (BottomNavigationItemView) menu_view.getChildAt(i);
            TextView largeLabel = getPrivateField(itemView.getClass(), itemView, "largeLabel");
            TextView smallLabel = getPrivateField(itemView.getClass(), itemView, "smallLabel");
            float textSize = smallLabel.getTextSize();
            setPrivateField(itemView.getClass(), itemView, "shiftAmount", 0.0f);
            setPrivateField(itemView.getClass(), itemView, "scaleUpFactor", 1.0f);
            setPrivateField(itemView.getClass(), itemView, "scaleDownFactor", 1.0f);
            largeLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        menu_view.updateMenuView();
    }

    @SuppressWarnings("unchecked")
    public final <T> T getPrivateField(Class clazz, Object target, String field) {
        try {
            Field declaredField = clazz.getDeclaredField(field);
            declaredField.setAccessible(true);
            return (T) declaredField.get(target);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Works like getPrivateField but writes the value; Field.set unboxes the Float values passed
     * by adjustLabels into primitive float fields. Failures are printed and otherwise ignored.
     */
    public final void setPrivateField(Class clazz, Object target, String field, Object value) {
        try {
            Field declaredField = clazz.getDeclaredField(field);
            declaredField.setAccessible(true);
            declaredField.set(target, value);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
