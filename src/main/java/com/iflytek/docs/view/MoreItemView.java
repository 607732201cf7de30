package com.iflytek.docs.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.docs.R;

import unnamed.DensityUtils;

/**
 * 带图标和标题的Item View
 *
 */
public class MoreItemView extends FrameLayout {

    public ImageView icon;
    public TextView title;

    public MoreItemView(@NonNull Context context) {
        this(context, null);
    }

    public MoreItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Uses the same icon-and-title layout as CheckItemView without the check mark. It reads its
     * attributes through R.styleable.CheckItemView with the same indices.
     */
    public MoreItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // 属性下标 0 为图标，1 为标题
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CheckItemView, defStyleAttr,0);
        // ic_more_normal is used when the icon attribute is absent. A missing title becomes empty
        // text.
        int iconRes = ta.getResourceId(0, R.drawable.ic_more_normal);
        String titleStr = ta.getString(1);
        // Recycle only after both values are read.
        ta.recycle();

        // icon
        icon = new ImageView(context);
        icon.setImageResource(iconRes);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        params.leftMargin = DensityUtils.dp2px(12);
        addView(icon, params);

        // title
        title = new TextView(context);
        title.setText(titleStr);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        title.setTextColor(getResources().getColor(R.color.color_more_item_view_title_normal));
        params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        // The 48dp margin puts the title 36dp past the icon's own 12dp margin.
        params.leftMargin = DensityUtils.dp2px(48);
        addView(title, params);
    }

    /**
     * 设置Item的icon和标题文本内容
     *
     * @param iconDrawable The icon to be used in the item view
     * @param titleStr The title string to be used in the item view
     */
    public void setIconAndTitle(Drawable iconDrawable, String titleStr) {
        // Replaces the icon and title set from attributes. A null drawable clears the icon.
        icon.setImageDrawable(iconDrawable);
        title.setText(titleStr);
    }

    /**
     * Set the color of the view's title
     *
     * @param color Color to be set
     */
    public void setTextColor(@ColorInt int color) {
        if (title != null) {
            title.setTextColor(color);
        }
    }
}
