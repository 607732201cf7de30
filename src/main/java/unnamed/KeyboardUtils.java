package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.Window;

/**
 * The app's soft-keyboard helpers, on top of blankj's KeyboardUtils: show or hide the keyboard, ask
 * whether it is shown, and follow its height (0 when hidden) until the window's listener is
 * released.
 */
public final class KeyboardUtils {

    /** Called with the keyboard's height, 0 when it closes. */
    public interface OnSoftInputChangedListener {
        void onSoftInputChanged(int height);
    }

    /** Called with the keyboard's height, 0 when it closes. */
    public interface KeyboardListener {
        void onKeyboardHeightChanged(int height);
    }

    /** Called with the keyboard's height, 0 when it closes. */
    public interface OnKeyboardHeightChangedListener {
        void onKeyboardHeightChanged(int height);
    }

    private KeyboardUtils() {
    }

    public static void showSoftInput(Activity activity) {
        com.blankj.utilcode.util.KeyboardUtils.showSoftInput(activity);
    }

    public static void showKeyboard(View view) {
        com.blankj.utilcode.util.KeyboardUtils.showSoftInput(view);
    }

    public static void hideSoftInput(Activity activity) {
        com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(activity);
    }

    public static void hideKeyboard(Activity activity) {
        hideSoftInput(activity);
    }

    public static void hide(Activity activity) {
        hideSoftInput(activity);
    }

    public static void hideSoftInputFromView(View view) {
        com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(view);
    }

    public static boolean isSoftInputVisible(Activity activity) {
        return com.blankj.utilcode.util.KeyboardUtils.isSoftInputVisible(activity);
    }

    public static boolean isShown(Activity activity) {
        return isSoftInputVisible(activity);
    }

    public static boolean isSoftInputActive(Activity activity) {
        return isSoftInputVisible(activity);
    }

    public static boolean isKeyboardShowing(Activity activity) {
        return isSoftInputVisible(activity);
    }

    public static void registerSoftInputChangedListener(Activity activity, OnSoftInputChangedListener listener) {
        com.blankj.utilcode.util.KeyboardUtils.registerSoftInputChangedListener(activity, listener::onSoftInputChanged);
    }

    public static void addKeyboardListener(Activity activity, KeyboardListener listener) {
        com.blankj.utilcode.util.KeyboardUtils.registerSoftInputChangedListener(activity, listener::onKeyboardHeightChanged);
    }

    public static void addListener(Activity activity, KeyboardListener listener) {
        addKeyboardListener(activity, listener);
    }

    public static void registerKeyboardHeightListener(Activity activity, OnKeyboardHeightChangedListener listener) {
        com.blankj.utilcode.util.KeyboardUtils.registerSoftInputChangedListener(activity, listener::onKeyboardHeightChanged);
    }

    public static void unregisterSoftInputChangedListener(Window window) {
        com.blankj.utilcode.util.KeyboardUtils.unregisterSoftInputChangedListener(window);
    }

    public static void removeKeyboardListener(Window window) {
        unregisterSoftInputChangedListener(window);
    }

    public static void release(Window window) {
        unregisterSoftInputChangedListener(window);
    }

    /** Takes the keyboard listener off the window, which puts its soft input mode back. */
    public static void restoreSoftInputMode(Window window) {
        unregisterSoftInputChangedListener(window);
    }
}
