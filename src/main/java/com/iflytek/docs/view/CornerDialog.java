/*
 * Base for dialogs that supply their own content view and a DialogConfig, then get window gravity,
 * background, size and corner treatment applied in one place. onCreate calls createContentView
 * first, then getConfig, then configures the window and passes the content and margins to
 * ViewUtils.applyCorner.
 */
package com.iflytek.docs.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import unnamed.ViewUtils;

/**
 * 统一配置位置、背景、大小的 Dialog
 */
public abstract class CornerDialog extends AlertDialog {

    protected CornerDialog(Context context) {
        super(context);
    }

    /**
     * 配置Dialog的属性
     */
    public static class DialogConfig {
        /**
         * Set as the window background drawable; the default config uses a transparent one.
         */
        public Drawable background;
        /**
         * Width and height go straight to Window.setLayout, so they accept pixel sizes or the
         * LayoutParams constants.
         */
        public int width;
        public int height;
        public int gravity;
        /**
         * Both margins are handed to ViewUtils.applyCorner together with the content view.
         */
        public int marginHorizontal;
        public int marginVertical;

        public DialogConfig(int gravity, Drawable background, int width, int height, int marginHorizontal, int marginVertical) {
            this.gravity = gravity;
            this.background = background;
            this.width = width;
            this.height = height;
            this.marginHorizontal = marginHorizontal;
            this.marginVertical = marginVertical;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The no-title feature has to be requested before any content is set, so this runs ahead
        // of super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去除对话框标题栏
        super.onCreate(savedInstanceState);
        View content = createContentView(getContext());
        // Subclasses must return a view; a null result fails fast here instead of showing an empty
        // window.
        if (content == null) throw new RuntimeException("the dialog's content view is null!");
        this.setContentView(content);
        DialogConfig config = getConfig();
        // When getConfig returns null the dialog falls back to bottom gravity, a transparent
        // background and a full-screen MATCH_PARENT layout with no margins.
        if (config == null) {
            config = new DialogConfig(Gravity.BOTTOM, new ColorDrawable(Color.TRANSPARENT), WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, 0, 0);
        }
        getWindow().setGravity(config.gravity);
        getWindow().setBackgroundDrawable(config.background);
        getWindow().setLayout(config.width, config.height);
        ViewUtils.applyCorner(content, config.marginHorizontal, config.marginVertical);
    }

    /**
     * 自定义布局
     */
    public abstract View createContentView(Context context);

    /**
     * 配置属性
     */
    public abstract DialogConfig getConfig();
}
