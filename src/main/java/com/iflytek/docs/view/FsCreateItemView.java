/*
 * Shows a single create-item tile: an icon frame and a name label inflated from a layout, both set
 * from XML attributes when the view is constructed.
 */
package com.iflytek.docs.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.docs.R;


public class FsCreateItemView extends FrameLayout {

    public FsCreateItemView(@NonNull Context context) {
        this(context,null);
    }
    public FsCreateItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public FsCreateItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //加载布局
        View contentView = LayoutInflater.from(context).inflate(R.layout.fs_crate_item,null,false);
        FrameLayout iconView = contentView.findViewById(R.id.icon);
        TextView nameView = contentView.findViewById(R.id.tv_name);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
        TypedArray accept = context.obtainStyledAttributes(attrs, R.styleable.FsCreateItemView);
        // Index 1 is the name and index 0 the icon; a missing name leaves the label empty.
        String name = accept.getString(1);
        int iconId = accept.getResourceId(0, R.drawable.bg_selector_fs_create_doc);
        // The icon is applied as the frame's background, defaulting to bg_selector_fs_create_doc,
        // so a selector drawable can react to press state.
        iconView.setBackgroundResource(iconId);
        nameView.setText(name);
        accept.recycle();
        addView(contentView,layoutParams);
    }

}
