/*
 * Shows the open document's outline as a list in a coordinate dialog and lets the user jump to a
 * heading. onCreateDialog builds the views and adapter. loadCatalogues then asks the editor bridge
 * for the outline JSON and refills the shared catalogues list. A LiveDataBus event named
 * enent_catalogue_change triggers the same reload for as long as the dialog's lifecycle observes
 * it. Tapping a row marks it as the only checked entry and asks the editor to scroll to it.
 */
package com.iflytek.docs.business.edit;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.iflytek.docs.R;
import com.iflytek.docs.base.view.BaseAdapter;
import com.iflytek.docs.business.edit.base.BaseCoordinateDialog;
import com.iflytek.docs.databinding.LayoutCatalogueBinding;
import com.iflytek.docs.model.Catalogue;
import com.iflytek.libcommon.extention.LiveDataBus;

import java.util.ArrayList;
import java.util.List;

import unnamed.DebugLog;
import unnamed.DensityUtils;
import unnamed.EditorBridge;
import unnamed.JsonListUtils;

public class CatalogueDialog extends BaseCoordinateDialog {

    public static final String TAG = CatalogueDialog.class.getSimpleName();

    public LayoutCatalogueBinding binding;

    public List<Catalogue> catalogues = new ArrayList<>();

    public BaseAdapter<Catalogue, RecyclerView.ViewHolder> adapter;

    public static CatalogueDialog newInstance() {
        Bundle args = new Bundle();
        CatalogueDialog fragment = new CatalogueDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The callback receives the outline JSON. Empty text, or a parse that returns null, keeps the
     * current list. Otherwise the list is replaced in place, so the object handed to the adapter
     * and read in onBindViewHolder stays the same. The empty prompt shows only when the new
     * outline has no entries.
     */
    private void loadCatalogues() {
        EditorBridge.getCatalogue(jsAccess, catalogueChange -> {
            DebugLog.debug(TAG, "catalogue change: " + catalogueChange);
            if(TextUtils.isEmpty(catalogueChange)) {
                return;
            }
            List<Catalogue> newCatalogues = JsonListUtils.toCatalogueList(catalogueChange);

            if(newCatalogues == null) {
                return;
            }

            catalogues.clear();
            catalogues.addAll(newCatalogues);
            adapter.notifyDataSetChanged();

            binding.promptText.setVisibility(catalogues.isEmpty() ? View.VISIBLE : View.GONE);
        });
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        binding = LayoutCatalogueBinding.inflate(LayoutInflater.from(this.getActivity()), null, false);

        applyContentHeight(dialog, binding.getRoot(), DensityUtils.dpToPx(336f));

        binding.catalogueList.setLayoutManager(new LinearLayoutManager(this.getActivity()));

        // The adapter and binding are set up before the first loadCatalogues call because its
        // callback uses both.
        adapter = new CatalogueAdapter();
        adapter.setItems(catalogues);
        binding.catalogueList.setAdapter(adapter);

        binding.completeText.setOnClickListener(v -> {
            this.dismiss();
        });

        loadCatalogues();

        LiveDataBus.getInstance().getOrCreate("enent_catalogue_change").observe(this, b -> {
            loadCatalogues();
        });

        return dialog;
    }

    public class CatalogueAdapter extends BaseAdapter<Catalogue, RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_item_catalogue, parent, false);
            return new RecyclerView.ViewHolder(view){};
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TextView textView = holder.itemView.findViewById(R.id.tv_catalogue_content);
            Catalogue catalogue = catalogues.get(position);

            textView.setText(catalogue.getContent());

            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) textView.getLayoutParams();

            int level = catalogue.getLevel();

            // Headings below level one are indented 12dp per extra level, so level 3 gets a 24dp
            // left margin; level one is bold with no margin. For levels under 1 neither branch
            // runs, and the recycled view keeps its previous margin and typeface.
            if(level > 1) {
                layoutParams.leftMargin = (level - 1) * DensityUtils.dpToPx(12f);
                textView.setTypeface(Typeface.DEFAULT);
            } else if(level == 1) {
                textView.setTypeface(Typeface.DEFAULT_BOLD);
                layoutParams.leftMargin = 0;
            }

            textView.setLayoutParams(layoutParams);

            textView.setTextColor(ColorUtils.getColor(catalogue.isChecked ? R.color.font_color_primary_green : R.color.grey7));

            holder.itemView.setOnClickListener(v -> {
                // Only the tapped position stays checked, so after the full refresh just that row
                // is drawn green.
                for(int i = 0; i < catalogues.size(); i++) {
                    catalogues.get(i).isChecked = (i == position);
                }

                adapter.notifyDataSetChanged();

                EditorBridge.scrollToCatalogue(jsAccess, catalogues.get(position).getId());
            });
        }
    }
}
