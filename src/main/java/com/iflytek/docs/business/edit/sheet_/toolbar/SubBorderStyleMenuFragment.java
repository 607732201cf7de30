/*
 * Shows the border sub-menu, where the user picks a border position, line style and colour for the
 * current selection. BorderOptionListener merges each pick into the BorderSettings held by the
 * binding and sends the full triple as handler.setRangeBorder. Colour swatches bound through
 * StyleHelper reach it via clickListener. A selection-changed event on LiveDataBus replaces the
 * settings with an empty object, so the next pick starts over with defaults, and SheetFormat
 * updates are ignored.
 */
package com.iflytek.docs.business.edit.sheet_.toolbar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.docs.R;
import com.iflytek.docs.databinding.FragmentSubBorderStyleMenuBinding;
import com.iflytek.docs.model.SheetFormat;
import com.iflytek.libcommon.extention.LiveDataBus;

import unnamed.JsCallHelper;
import unnamed.StyleHelper;

/**
 * 边框样式
 **/
public class SubBorderStyleMenuFragment extends SubToolbarMenuFragment<SheetFormat> {
    public FragmentSubBorderStyleMenuBinding binding;
    public StyleHelper styleHelper;

    /**
     * Each colour view carries its colour string as its tag, which is forwarded to
     * onColorSelected.
     */
    public View.OnClickListener clickListener = v -> {
        String color = (String) v.getTag();
        binding.getBorderStyle().onColorSelected(color);
    };

    public class BorderOptionListener {
        /**
         * The settings are either all null or all set, since each method either keeps a complete
         * object or builds one, so testing a single field is enough. Example: after a selection
         * change, onStyleSelected with style s sees a null colour, builds position "all" with
         * DEFAULT_COLORS[0], and sends ("all", s, DEFAULT_COLORS[0]). A later colour pick c keeps
         * that object and sends ("all", s, c).
         */
        public void onPositionSelected(String position) {
            BorderSettings borderOption = binding.getStyleMenu();
            if (borderOption.color == null) {
                borderOption = new BorderSettings();
                borderOption.style = "thin";
                borderOption.color = StyleHelper.DEFAULT_COLORS[0];
            }
            borderOption.position = position;
            // Marks the colour about to be sent as selected among the swatches, including the
            // default colour.
            styleHelper.setSelectedColor(borderOption.color);
            JsCallHelper.callJs(jsAccess, "handler.setRangeBorder", borderOption.position,
                    borderOption.style, borderOption.color);
            binding.setStyleMenu(borderOption);
        }

        public void onStyleSelected(String style) {
            BorderSettings borderOption = binding.getStyleMenu();
            if (borderOption.color == null) {
                borderOption = new BorderSettings();
                borderOption.position = "all";
                borderOption.color = StyleHelper.DEFAULT_COLORS[0];
            }
            borderOption.style = style;
            styleHelper.setSelectedColor(borderOption.color);
            JsCallHelper.callJs(jsAccess, "handler.setRangeBorder", borderOption.position,
                    borderOption.style, borderOption.color);
            binding.setStyleMenu(borderOption);
        }

        public void onColorSelected(String color) {
            BorderSettings borderOption = binding.getStyleMenu();
            if (borderOption.style == null) {
                borderOption = new BorderSettings();
                borderOption.position = "all";
                borderOption.style = "thin";
            }
            borderOption.color = color;
            styleHelper.setSelectedColor(borderOption.color);
            JsCallHelper.callJs(jsAccess, "handler.setRangeBorder", borderOption.position,
                    borderOption.style, borderOption.color);
            binding.setStyleMenu(borderOption);
        }
    }

    @Override
    public void onContentChanged(SheetFormat format) {
    }

    @Override
    public String getTitle() {
        return getString(R.string.title_border_style);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        binding.setJsBridge(jsAccess);
        binding.setBorderStyle(new BorderOptionListener());
        binding.setStyleMenu(new BorderSettings());
        // A new selection starts with empty border settings
        LiveDataBus.get("event_selection_changed").observe(getViewLifecycleOwner(),
                data -> binding.setStyleMenu(new BorderSettings()));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentSubBorderStyleMenuBinding.inflate(inflater, container, false);
        styleHelper = new StyleHelper();
        styleHelper.setOnColorClickListener(clickListener);
        styleHelper.bindColorViews(binding.container);
        return binding.getRoot();
    }

    public static class BorderSettings {
        public String position;
        public String style;
        public String color;
    }
}
