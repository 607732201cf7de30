/*
 * Builds a compound toolbar button from the layout_edit_format_setting_btn layout, with an info
 * icon and text, a selected icon and text, and a right arrow. Every constructor routes to
 * parseAttributes, which reads the XML attributes, inflates the layout into this view and applies
 * the values. The setters then change the icons and texts at run time.
 */
package com.iflytek.docs.business.edit.sheet_.toolbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.iflytek.docs.R;


/**
 * 业务按钮
 **/
public class SheetFormatSettingView extends FrameLayout {

    /**
     * These view fields are filled by parseAttributes, so they are set by the time any constructor
     * returns and the setters can use them.
     */
    public ImageView infoIcon;
    public TextView infoText;
    public TextView selectedText;
    public ImageView selectedIcon;
    public String title;

    /**
     * With no attributes given, parseAttributes inflates the layout and every value takes its
     * default.
     */
    public SheetFormatSettingView(Context context) {
        super(context);
        parseAttributes(context, null, 0);
    }

    public SheetFormatSettingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        parseAttributes(context, attrs, 0);
    }

    public SheetFormatSettingView(Context context, @Nullable AttributeSet attrs,
                                  int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        parseAttributes(context, attrs, defStyleAttr);
    }

    public final void parseAttributes(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // The numeric indexes below are positions in R.styleable.SheetFormatSettingView and must
        // follow that array's order.
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.SheetFormatSettingView, defStyleAttr, 0);
        // Index 0 holds the info icon and 1 the title. Index 2 holds the selected icon and 3 the
        // selected title. Indexes 4 to 7 are the visibility flags for the arrow, info icon,
        // selected icon and selected text, and each defaults to visible.
        title = ta.getString(1);
        int resId = ta.getResourceId(0,
                R.mipmap.ic_launcher);
        String selectedTitle = ta.getString(3);
        // -1 marks that no selected icon was given, in which case the selected image from the
        // layout is left untouched.
        int selectedResId = ta.getResourceId(
              2,
              -1);

        boolean showRightArrow = ta.getBoolean(4, true);
        boolean selectedTextVisible =
                ta.getBoolean(7, true);
        boolean selectedTIconVisible =
                ta.getBoolean(6, true);
        boolean formatTextIconVisible =
                ta.getBoolean(5, true);

        // All values are copied into locals first, so the TypedArray can be recycled before the
        // layout is inflated.
        ta.recycle();
        LayoutInflater.from(context).inflate(R.layout.layout_edit_format_setting_btn, this, true);

        infoText = findViewById(R.id.tv_info);
        infoIcon = findViewById(R.id.iv_info);

        ImageView arrowIcon = findViewById(R.id.iv_arrow_right);
        selectedIcon = findViewById(R.id.iv_selected);
        selectedText = findViewById(R.id.tv_selected);


        infoText.setText(title);
        infoIcon.setImageResource(resId);
        selectedText.setText(selectedTitle);


        if (selectedResId != -1) {
            selectedIcon.setImageResource(selectedResId);
        }
        arrowIcon.setVisibility(showRightArrow ? VISIBLE : GONE);
        infoIcon.setVisibility(formatTextIconVisible ? VISIBLE : GONE);
        selectedIcon.setVisibility(selectedTIconVisible ? VISIBLE : GONE);
        selectedText.setVisibility(selectedTextVisible ? VISIBLE : GONE);
    }

    public void setFormatSrc(@DrawableRes int resId) {
        this.infoIcon.setImageResource(resId);
    }

    public void setFormatSrc(Drawable drawable) {
        this.infoIcon.setImageDrawable(drawable);
    }

    /**
     * Changes only the text view; the title field keeps the value read from the attributes.
     */
    public void setFormatTitle(String title) {
        this.infoText.setText(title);

    }

    public void setSelectedSrc(@DrawableRes int resId) {
        this.selectedIcon.setImageResource(resId);
    }

    public void setSelectedSrc(Drawable drawable) {
        this.selectedIcon.setImageDrawable(drawable);
    }

    public void setSelectedTitle(String title) {
        this.selectedText.setText(title);
    }
}
