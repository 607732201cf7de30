/*
 * Builds a row of color radio buttons from two parallel resource arrays and sends a tapped color
 * name to the editor as the "color" format value. Each incoming Format is given default values,
 * the matching color button is checked, and the format is then passed to the data-bound layout.
 * onCreateView must run before onFormatChanged, because it fills binding and colorNames.
 */
package com.iflytek.docs.business.edit.toolbar;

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

import com.iflytek.docs.R;
import com.iflytek.docs.business.edit.BaseEditFragment;
import com.iflytek.docs.databinding.FragmentTextFormatBinding;
import com.iflytek.docs.model.Format;
import com.just.agentweb.JsAccessEntrace;

import unnamed.DisplayHelper;
import unnamed.JsBridge;

public class TextFormatFragment extends BaseEditFragment {

    public FragmentTextFormatBinding binding;
    /**
     * Indexed the same way as the radio buttons, whose view ids are those indices.
     */
    public String[] colorNames;
    public TypedArray colorDrawables;

    public TextFormatFragment(@NonNull JsAccessEntrace entrance) {
        super(entrance);
    }

    @Override
    public void onFormatChanged(Format format) {

        // The incoming Format object is changed in place: an empty color shows as "gray7", and any
        // nonzero header sets size to "undefined".
        if (TextUtils.isEmpty(format.color)) {
            format.color = "gray7";
        }

        if (format.header != 0) {
            format.size = "undefined";
        }

        // Checks the button at the matching index, but only when it is not already checked, and
        // leaves the group as it is when no name matches.
        for (int i = 0; i < colorNames.length; i++) {
            if (TextUtils.equals(format.color, colorNames[i])) {
                RadioButton button = (RadioButton) binding.colorGroup.getChildAt(i);
                if (binding.colorGroup.getCheckedRadioButtonId() != button.getId()) {
                    button.setChecked(true);
                }
                break;
            }
        }

        binding.setFormat(format);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        colorDrawables = getResources().obtainTypedArray(R.array.font_color_drawables);
        colorNames = getResources().getStringArray(R.array.font_color);

        binding = FragmentTextFormatBinding.inflate(inflater, container, false);
        binding.setEntrance(jsAccessEntrance);

        RadioGroup.LayoutParams params;

        for (int i = 0; i < colorDrawables.length(); i++) {
            RadioButton radioButton = new RadioButton(getActivity());
            radioButton.setButtonDrawable(colorDrawables.getDrawable(i));
            radioButton.setBackgroundColor(Color.TRANSPARENT);
            // The id equals the index, so the click handler and getChildAt can both map a button
            // back to colorNames.
            radioButton.setId(i);
            params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The first button gets a 10dp left margin and the others 20dp, and the last also gets
            // a 10dp right margin to close the row.
            params.leftMargin = DisplayHelper.dp2px(i == 0 ? 10 : 20);

            if (i == colorDrawables.length() - 1) {
                params.rightMargin = DisplayHelper.dp2px(10);
            }

            radioButton.setOnClickListener(colorClickListener);
            binding.colorGroup.addView(radioButton, params);
        }
        // Each button already holds its drawable, so the array is recycled as soon as the loop
        // ends.
        colorDrawables.recycle();

        return binding.getRoot();
    }

    public View.OnClickListener colorClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int index = v.getId();
            // Ids outside the colorNames range are ignored.
            if (index > -1 && index < colorNames.length) {
                String color = colorNames[index];
                JsBridge.setFormatValue(jsAccessEntrance, "color", color);
            }
        }
    };

}
