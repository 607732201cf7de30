/*
 * Shows an empty-state placeholder: an icon above a prompt text, both read from XML attributes,
 * with setters to change them at runtime.
 */
package com.iflytek.docs.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.iflytek.docs.R;


public class EmptyView extends FrameLayout {

    public AppCompatImageView iconView;
    public TextView promptView;

    public EmptyView(@NonNull Context context) {
        this(context, null);
    }

    public EmptyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated without a parent and added below with MATCH_PARENT params, so it
        // fills this FrameLayout.
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_empty_view, null, false);
        iconView = contentView.findViewById(R.id.empty_icon);
        promptView = contentView.findViewById(R.id.empty_text);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
        );

        // 把资源文件的数据引进来进行解析，需要的属性:图标和提示语
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EmptyView);
        // Index 1 holds the prompt and index 0 the icon; without an icon attribute the default
        // ic_empty_view is used.
        String prompt = a.getString(1);
        int iconId = a.getResourceId(0, R.drawable.ic_empty_view);
        iconView.setImageResource(iconId);
        // A missing prompt attribute yields null, which leaves the text empty.
        promptView.setText(prompt);
        // Recycled only after both values have been read.
        a.recycle();
        addView(contentView, params);
    }

    public void setIconSrc(@DrawableRes int resId) {
        iconView.setImageResource(resId);
    }

    public void setPrompt(String prompt) {
        promptView.setText(prompt);
    }

}
