/*
 * Menu row that inflates its own layout and fills the title, icon and bottom divider from XML
 * attributes. Only the constructors that receive an AttributeSet build the row; the single-Context
 * constructor leaves it empty.
 */
package com.iflytek.docs.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.iflytek.docs.R;


/**
 *
 *  description : 菜单项View
 *
 */
public class MineMenuItemView extends RelativeLayout {

    public String title = "";

    public boolean showDivider = false;

    public MineMenuItemView(Context context) {
        super(context);
    }

    public MineMenuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public MineMenuItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    public MineMenuItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs, defStyleAttr);
    }

    public void initView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // Attributes are read by index: 1 is the title, 0 the icon with the launcher icon as
        // default, and 2 whether to show the divider, default true, which replaces the field's
        // initial false.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MineMenuItemView, defStyleAttr, 0);
        title = typedArray.getString(1);
        int icon = typedArray.getResourceId(0, R.mipmap.ic_launcher);
        showDivider = typedArray.getBoolean(2, true);
        typedArray.recycle();

        LayoutInflater inflater = LayoutInflater.from(context);

        // Attaching the layout to this view is what lets the findViewById calls below find its
        // children.
        inflater.inflate(R.layout.layout_mine_menu, this, true);


        TextView itemTitle = findViewById(R.id.tv_title);
        // An unset title attribute gives a null string, which leaves the text empty.
        itemTitle.setText(title);

        ImageView iconView = findViewById(R.id.iv_icon);
        iconView.setImageResource(icon);

        View bottomDivider = findViewById(R.id.line_bottom_diviver);
        if(showDivider){
            bottomDivider.setVisibility(VISIBLE);
        }else {
            bottomDivider.setVisibility(GONE);
        }
    }
}
