/*
 * Builds a row from three children of a FrameLayout: an icon at the left, a title at a fixed left
 * offset, and a check mark at the right. The constructor reads the icon and title from XML
 * attributes. setChecked and toggle keep the checked field and the mark's visibility in step.
 */
package com.iflytek.docs.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.docs.R;

import unnamed.DensityUtils;

/**
 * 附带选择框的Item View
 *
 */
public class CheckItemView extends FrameLayout implements Checkable {

    public ImageView icon;
    public TextView title;
    public ImageView checkMark;
    /**
     * The mark matches this flag only when it is changed through setChecked or toggle. Assigning
     * the field directly leaves the mark as it was.
     */
    public boolean checked;

    public CheckItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // 属性下标 0 为图标，1 为标题
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CheckItemView, defStyleAttr,0);
        // Without an icon attribute, ic_more_normal is used. A missing title gives null, which
        // leaves the TextView empty.
        int iconRes = ta.getResourceId(0, R.drawable.ic_more_normal);
        String titleStr = ta.getString(1);
        // The array cannot be read after recycling, so every attribute read must come before this
        // line.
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
        // The title's offset does not depend on the icon's width. Each child is placed on its own
        // within the frame.
        params.leftMargin = DensityUtils.dp2px(48);
        addView(title, params);

        // check mark
        checkMark = new ImageView(context);
        checkMark.setImageResource(R.drawable.ic_item_checked);
        // INVISIBLE rather than GONE keeps the mark measured, so the row's size does not change
        // when it is checked or unchecked.
        checkMark.setVisibility(INVISIBLE);
        params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        params.rightMargin = DensityUtils.dp2px(12);
        addView(checkMark, params);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        checkMark.setVisibility(checked ? VISIBLE : INVISIBLE);
    }

    @Override
    public void toggle() {
        // Going through setChecked keeps the mark in step. For example, an unchecked row becomes
        // checked and its mark turns VISIBLE.
        setChecked(!checked);
    }
}
