/*
 * Shows the sheet toolbar panel for borders, cell fill, data format, decimal places and word wrap,
 * and keeps it in step with each SheetFormat passed to onContentChanged. Button clicks go through
 * BorderFormatClickHandler. Three of its methods open a sub-menu fragment in the
 * R.id.fl_toolbar_sub_menu container, and two pass a decimal step to JsCallHelper.callJs. The
 * word-wrap switch and onContentChanged share the format stored in the binding, which the switch
 * listener compares against. onCreateView must run before onContentChanged or onActivityCreated,
 * since both use binding.
 */
package com.iflytek.docs.business.edit.sheet_.toolbar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.docs.App;
import com.iflytek.docs.R;
import com.iflytek.docs.business.edit.sheet_.ToolbarMenuFragment;
import com.iflytek.docs.databinding.FragmentSheetBorderFormatBinding;
import com.iflytek.docs.model.SheetFormat;

import java.util.HashMap;

import unnamed.DebugLog;
import unnamed.JsCallHelper;
import unnamed.StyleHelper;

/**
 * 边框 表格格式 数据格式
 **/
public class BorderFormatFragment extends ToolbarMenuFragment<SheetFormat> {

    /**
     * Filled once when the class loads, so App.getAppContext() must already return a context by
     * then. An unknown formatter key gives null from get.
     */
    public static HashMap<String, String> formatterNames = new HashMap<>();

    // Maps data formatter keys to their display names
    static {

        String[] keys = App.getAppContext().getResources().getStringArray(R.array.st_data_format_k);
        String[] values = App.getAppContext().getResources().getStringArray(R.array.st_data_format_v);
        // Pairs the two string arrays by index, so values must hold at least as many entries as
        // keys, in the same order. A repeated key keeps its last value.
        for (int i = 0; i < keys.length; i++) {
            DebugLog.info("BorderFormatFragment", "key:" + keys[i] + "  value:" + values[i]);
            formatterNames.put(keys[i], values[i]);
        }
    }

    public FragmentSheetBorderFormatBinding binding;

    public static BorderFormatFragment newInstance() {
        Bundle args = new Bundle();
        BorderFormatFragment fragment = new BorderFormatFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public class BorderFormatClickHandler {

        /**
         * Each call builds a fresh sub-menu, registers it through setSubMenuFragment and then
         * shows it. The other two show methods follow the same steps with their own fragment.
         */
        public void showBorderMenu(View view) {
            SubBorderStyleMenuFragment subMenu = new SubBorderStyleMenuFragment();
            setSubMenuFragment(subMenu);
            SubToolbarMenuFragment.showSubMenu(getParentFragmentManager(),
                    R.id.fl_toolbar_sub_menu, subMenu);
        }

        public void showCellBgMenu(View view) {
            SubCellBgFillMenuFragment subMenu = new SubCellBgFillMenuFragment();
            setSubMenuFragment(subMenu);
            SubToolbarMenuFragment.showSubMenu(getParentFragmentManager(),
                    R.id.fl_toolbar_sub_menu, subMenu);
        }


        public void showDataFormatMenu(View view) {
            SubDataFormatMenuFragment subMenu = new SubDataFormatMenuFragment();
            setSubMenuFragment(subMenu);
            SubToolbarMenuFragment.showSubMenu(getParentFragmentManager(),
                    R.id.fl_toolbar_sub_menu, subMenu);
        }

        /**
         * The step is passed as a string under the same handler name: "1" here and "-1" in
         * decreaseDecimal.
         */
        public void increaseDecimal(View view) {
            JsCallHelper.callJs(jsAccess,
                    "handler.decimalCount", new String[]{"1"});
        }

        public void decreaseDecimal(View view) {
            JsCallHelper.callJs(jsAccess,
                    "handler.decimalCount", new String[]{"-1"});
        }

    }

    @Override
    public void onContentChanged(SheetFormat format) {
        super.onContentChanged(format);
        binding.setFormat(format);
        // The format's fill colour drives the inner view's selected image. Its formatter key,
        // looked up in formatterNames, drives the outer view's selected title.
        binding.innerBorderView.setSelectedSrc(StyleHelper.getColorSrc(format.backColor));
        binding.outerBorderView.setSelectedTitle(formatterNames.get(format.formatter));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        binding.setJsAccessEntrace(jsAccess);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentSheetBorderFormatBinding.inflate(inflater, container, false);
        binding.setBorderListener(new BorderFormatClickHandler());
        binding.wordWrapSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Sends when no format has arrived yet or the switch differs from the current format,
            // so a switch state set from the format does not send wordWarp back to the page.
            if (binding.getFormat() == null || isChecked != binding.getFormat().wordWrap) {
                JsCallHelper.callJs(jsAccess, "handler.wordWarp", isChecked);
            }
        });
        return binding.getRoot();
    }
}
