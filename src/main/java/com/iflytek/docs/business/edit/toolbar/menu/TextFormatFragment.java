/*
 * Text-format page of the toolbar that builds a row of color radio buttons from resource arrays
 * and keeps the checked button in step with the editor's format. onCreateView creates one button
 * per drawable and uses its index as both its view id and its key into the color name array.
 * Clicking a button sends that color name to the editor. onContentChanged checks the matching
 * button before binding the format, and because it reads colorNames it depends on onCreateView
 * having run.
 */
package com.iflytek.docs.business.edit.toolbar.menu;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.docs.R;
import com.iflytek.docs.business.edit.base.BaseEditOptFragment;
import com.iflytek.docs.databinding.FragmentTextFormatBinding;
import com.iflytek.docs.model.Format;

import unnamed.DensityUtils;
import unnamed.EditorBridge;

/**
 * 文字选中态：字体颜色、字号等等
 */
public class TextFormatFragment extends BaseEditOptFragment<Format> {

    public FragmentTextFormatBinding binding;
    public TypedArray colorDrawables;
    public String[] colorNames;

    public static TextFormatFragment newInstance() {
        Bundle args = new Bundle();

        TextFormatFragment fragment = new TextFormatFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onContentChanged(Format content) {
        // Defaults are written into the passed Format itself: an empty color becomes "gray7", and
        // any nonzero header sets size to "undefined".
        if (TextUtils.isEmpty(content.color)) {
            content.color = "gray7";
        }
        if (content.header != 0) {
            content.size = "undefined";
        }
        // Finds the index whose name equals the current color. Example: if colorNames[3] matches,
        // child 3 of the group (the button with id 3) is checked. This relies on the group holding
        // only these buttons in creation order. A color not in the list leaves the checked button
        // as it was.
        for (int i = 0; i < colorNames.length; i++) {
            if (!TextUtils.equals(content.color, colorNames[i])) {
                continue;
            }
            RadioButton colorButton = (RadioButton) binding.fontColorGroup.getChildAt(i);
            // The button is checked only when it is not already checked, which avoids a redundant
            // check change on the group.
            if (binding.fontColorGroup.getCheckedRadioButtonId() != colorButton.getId()) {
                colorButton.setChecked(true);
            }
            break;
        }
        binding.setFormat(content);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        colorDrawables = getResources().obtainTypedArray(R.array.font_color_drawables);
        colorNames = getResources().getStringArray(R.array.font_color);
        binding = FragmentTextFormatBinding.inflate(inflater, container, false);
        // Creates one button per color drawable, and its id equals its index, which both the click
        // listener and onContentChanged use to reach colorNames. The left margin is 10 dp for the
        // first button and 20 dp for the rest, and the last one also gets a 10 dp right margin.
        for (int i = 0; i < colorDrawables.length(); ++i) {
            RadioButton colorButton = new RadioButton(getActivity());
            colorButton.setButtonDrawable(colorDrawables.getDrawable(i));
            colorButton.setBackgroundColor(Color.TRANSPARENT);
            colorButton.setId(i);

            RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = DensityUtils.dpToPx(i == 0 ? 10 : 20);
            if (i == colorDrawables.length() - 1) {
                lp.rightMargin = DensityUtils.dpToPx(10);
            }
            colorButton.setOnClickListener(colorClickListener);
            binding.fontColorGroup.addView(colorButton, lp);
        }
        // The drawables have already been handed to the buttons, so the TypedArray is recycled
        // right away and not used afterwards.
        colorDrawables.recycle();

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.setJsAccessEntrace(jsAccess);
    }


    public View.OnClickListener colorClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            // The bounds check ignores ids outside colorNames, for example when there are more
            // drawables than names.
            if (id > -1 && id < colorNames.length) {
                EditorBridge.addFormat(jsAccess, "color", colorNames[id]);
            }
        }
    };

}
