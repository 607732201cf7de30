/*
 * Shows a bottom sheet, built entirely in code, that lists the entries of LanguageOptions.domains
 * and lets the user pick one. On creation it finds the row index of the stored domain and adds one
 * 48dp row per entry, each with a label and a check icon. Only the icon at that index starts
 * visible. Tapping a row saves the entry's second value to IatSettings and IatClient2, moves the
 * check mark to that row and dismisses the sheet 200 ms later. After the content is set, the sheet
 * container gets rounded corners and a wrap-content height.
 */
package com.iflytek.docs.business.edit.toolbar.voiceinput;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.iflytek.docs.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ContextDensityUtil;
import unnamed.DensityUtils;
import unnamed.IatClient2;
import unnamed.IatSettings;
import unnamed.LanguageOptions;
import unnamed.ViewUtils;

public class VoiceInputDomainSelDialog extends BottomSheetDialogFragment {

    /**
     * Row index of the stored domain, used only while building rows. A value outside 0..size-1
     * leaves every check icon hidden at first.
     */
    public int selectedIndex = 0;
    /**
     * The no-argument Handler posts to the looper of the thread that built the fragment. Here it
     * only delays the dismissal after a tap.
     */
    public Handler handler = new Handler();
    /**
     * Icons in row order, so position i matches domains index i and the row tag i. The click
     * handler depends on this match to choose which icon to show.
     */
    public List<ImageView> checkIcons = new ArrayList<>();



    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Read before the loop below, because each row's initial icon visibility is decided from
        // it.
        selectedIndex = LanguageOptions.indexOfDomain(IatSettings.getDomain());
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(0, 0, 0, ContextDensityUtil.dpToPx(getContext(), 8));
        // 标题
        TextView title = new TextView(getContext());
        title.setText(getResources().getString(R.string.title_iat_set_domain));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP ,16);
        title.setTextColor(getContext().getResources().getColor(R.color.font_color_semi));
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, ContextDensityUtil.dpToPx(getContext(), 12), 0, ContextDensityUtil.dpToPx(getContext(), 12));
        root.addView(title, new LinearLayout.LayoutParams(-1, -2));


        // 场景候选项列表
        int leftN = ContextDensityUtil.dpToPx(getContext(), 16);
        int rightN = ContextDensityUtil.dpToPx(getContext(), 12);
        for (int i = 0; i < LanguageOptions.domains.size(); i++) {
            Pair<String, String> domain = LanguageOptions.domains.get(i);
            // 创建布局
            RelativeLayout item = new RelativeLayout(getContext());
            // The tag holds the row index, so the click handler can find the matching icon without
            // capturing the loop variable.
            item.setTag(i);
            item.setBackground(getResources().getDrawable(R.drawable.selector_item_bg));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The pair's second value is the stored domain and its first value is the
                    // visible label. The choice is written to both the settings store and the
                    // client.
                    IatSettings.setDomain(domain.second);
                    IatClient2.setDomain(domain.second);

                    // For example, tapping the third row gives tag 2, so the loop shows
                    // icons.get(2) and sets every other icon to GONE.
                    int index = (int) v.getTag();
                    for (int i = 0; i < checkIcons.size(); i++) {
                        checkIcons.get(i).setVisibility(i == index ? View.VISIBLE : View.GONE);
                    }
                    // The 200 ms delay lets the moved check mark render before the sheet closes.
                    // dismissAllowingStateLoss does not throw if the host's state has already been
                    // saved by the time the post runs.
                    handler.postDelayed(() -> {
                        VoiceInputDomainSelDialog.this.dismissAllowingStateLoss();
                    }, 200);

                }
            });
            // 创建标题
            TextView name = new TextView(getContext());
            name.setText(domain.first);
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP ,14);
            name.setTextColor(getContext().getResources().getColor(R.color.font_color_semi));
            RelativeLayout.LayoutParams nameParams = new RelativeLayout.LayoutParams(-2, -2);
            nameParams.leftMargin = leftN;
            nameParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            nameParams.addRule(RelativeLayout.CENTER_VERTICAL);
            item.addView(name, nameParams);
            // 创建图标
            ImageView icon = new ImageView(getContext());
            icon.setImageResource(R.drawable.ic_iat_lan_select);
            // Only the row matching selectedIndex starts with a visible icon.
            icon.setVisibility(selectedIndex == i ? View.VISIBLE : View.GONE);
            checkIcons.add(icon);
            RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(-2, -2);
            iconParams.rightMargin = rightN;
            iconParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            iconParams.addRule(RelativeLayout.CENTER_VERTICAL);
            item.addView(icon, iconParams);

            // 添加到父布局
            root.addView(item, new LinearLayout.LayoutParams(-1, ContextDensityUtil.dpToPx(getContext(), 48)));
        }

        // Installs root in the bottom sheet's container. root.getParent() is non-null only after
        // this call, so the height adjustment below depends on this order.
        dialog.setContentView(root);
        // 动态计算弹窗高度
        ViewGroup parent = (ViewGroup) root.getParent();
        ViewUtils.setRoundCorners(parent, DensityUtils.dpToPx(12), 2);
        ViewGroup.LayoutParams params = parent.getLayoutParams();
        // -2 is WRAP_CONTENT, so the sheet's height follows the number of rows.
        params.height = -2;
        parent.setLayoutParams(params);
        return dialog;
    }


}
