/*
 * Lists LanguageOptions.languages in a RecyclerView inside a bottom sheet. selectedIndex is read
 * from the stored language before the list is built and again after each tap. The adapter reads
 * that field while binding to decide which row shows its check icon. A tap stores the row's second
 * value as the language, rebinds every row, passes the whole triple to the optional listener and
 * dismisses the sheet 200 ms later.
 */
package com.iflytek.docs.business.edit.toolbar.voiceinput;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.iflytek.docs.R;

import kotlin.Triple;

import unnamed.ContextDensityUtil;
import unnamed.DensityUtils;
import unnamed.IatSettings;
import unnamed.LanguageOptions;
import unnamed.ViewUtils;

public class VoiceInputLanSelDialog extends BottomSheetDialogFragment {

    public Handler handler = new Handler();
    /**
     * Index into LanguageOptions.languages, shared with the inner adapter. Only the row at this
     * position shows its check icon.
     */
    public int selectedIndex = 0;
    public OnLanSelectedListener listener;



    public void setOnLanSelectedListener(OnLanSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Recomputed from IatSettings rather than taken from the tapped position. After a tap it
     * therefore points at whichever row indexOfLanguage maps the saved value to.
     */
    public final void loadSelectedIndex() {
        selectedIndex = LanguageOptions.indexOfLanguage(IatSettings.getLanguage());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        loadSelectedIndex();
        LinearLayout root = new LinearLayout(getContext());
        RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(new LanAdapter());
        // The list fills the root, with a 24dp gap above it.
        LinearLayout.LayoutParams rParams = new LinearLayout.LayoutParams(-1, -1);
        rParams.topMargin = ContextDensityUtil.dpToPx(getContext(), 24);
        root.addView(recyclerView, rParams);
        dialog.setContentView(root);
        // 动态计算弹窗高度
        ViewGroup parent = (ViewGroup) root.getParent();
        ViewUtils.setRoundCorners(parent, DensityUtils.dpToPx(12), 2);
        ViewGroup.LayoutParams params = parent.getLayoutParams();
        params.height = -2;
        parent.setLayoutParams(params);
        return dialog;
    }

    public class LanAdapter extends RecyclerView.Adapter<InnerVh> {

        @NonNull
        @Override
        public InnerVh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View item = View.inflate(parent.getContext(), R.layout.layout_item_iat_lang, null);
            return new InnerVh(item);
        }

        @Override
        public void onBindViewHolder(@NonNull InnerVh holder, int pos) {
            Triple<String, String, String> lan = LanguageOptions.languages.get(pos);
            // INVISIBLE, unlike GONE, keeps the icon's space reserved in the row.
            holder.ivLanSelect.setVisibility(selectedIndex == pos ? View.VISIBLE : View.INVISIBLE);
            holder.tvLanName.setText(lan.getFirst());
            // The listener is reattached on every bind and captures the triple for this position.
            // A recycled holder therefore always acts on its current row.
            holder.itemView.setOnClickListener(v -> {
                IatSettings.setLanguage(lan.getSecond());

                // 刷新选中状态
                VoiceInputLanSelDialog.this.loadSelectedIndex();
                // Rebinding all rows hides the old check mark and shows the new one.
                LanAdapter.this.notifyDataSetChanged();
                // 通知
                if (listener != null) {
                    // The listener is optional and is called before the delayed dismissal.
                    listener.onLanSelected(lan);
                }
                // 关闭
                handler.postDelayed(() -> {
                    VoiceInputLanSelDialog.this.dismissAllowingStateLoss();
                }, 200);
            });
        }

        @Override
        public int getItemCount() {
            return LanguageOptions.languages.size();
        }
    }

    public class InnerVh extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_lan_select)
        public ImageView ivLanSelect;
        @BindView(R.id.tv_lan_name)
        public TextView tvLanName;
        public InnerVh(@NonNull View itemView) {
            super(itemView);
            // Fills ivLanSelect and tvLanName through the generated view binding.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnLanSelectedListener {
        void onLanSelected(Triple<String, String, String> lan);
    }
}
