/*
 * Lets the user pick a playback speed from a bottom sheet list and reports the choice as a string
 * through speedLiveData. newInstance stores the current speed. onCreateDialog reads that speed and
 * the speed labels from a string array resource, then builds a RecyclerView inside a LinearLayout
 * as the sheet content. SpeedAdapter draws one row per label, marks the row equal to
 * selectedSpeed, and hides the divider under the last row. Clicking a row records the speed, posts
 * it, redraws the list and dismisses the sheet.
 */
package com.iflytek.docs.business.edit.shorthand.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.iflytek.docs.R;

import unnamed.ContextDensityUtil;
import unnamed.DensityUtils;
import unnamed.ViewUtils;

/**
 * playback speed dialog
 */
public class PlaybackSpeedDialog extends BottomSheetDialogFragment {

    /**
     * Compared with each label through TextUtils.equals, so a null or unmatched speed leaves every
     * check mark hidden.
     */
    public String selectedSpeed;
    /**
     * Filled in onCreateDialog and read by the adapter for its row count and labels, so it has to
     * be set before the list lays out.
     */
    public String[] speeds;
    public MutableLiveData<String> speedLiveData = new MutableLiveData<>();

    public static PlaybackSpeedDialog newInstance(String speed) {
        Bundle bundle = new Bundle();
        bundle.putString("speed", speed);
        PlaybackSpeedDialog dialog = new PlaybackSpeedDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    public LiveData<String> showForResult(@NonNull FragmentManager fm, @Nullable String tag){
        show(fm, tag);
        return speedLiveData;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        selectedSpeed = getArguments().getString("speed");
        speeds = getResources().getStringArray(R.array.playback_speed_array);
        LinearLayout linearLayout = new LinearLayout(getContext());

        RecyclerView recyclerView = new RecyclerView(getContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        SpeedAdapter adapter = new SpeedAdapter();
        recyclerView.setAdapter(adapter);


        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Adds 24dp of space above the list and 16dp below it, converted to pixels for this
        // context.
        params.topMargin = ContextDensityUtil.dpToPx(getContext(), 24);
        params.bottomMargin = ContextDensityUtil.dpToPx(getContext(), 16);
        linearLayout.addView(recyclerView, params);

        dialog.setContentView(linearLayout);
        // The sheet's container around the content gets rounded corners and a wrap-content height,
        // so the sheet is only as tall as the list.
        ViewGroup parent = (ViewGroup) linearLayout.getParent();
        ViewUtils.setRoundCorners(parent, DensityUtils.dp(12), 2);
        ViewGroup.LayoutParams layoutParams = parent.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        parent.setLayoutParams(layoutParams);
        return dialog;
    }

    /**
     * Row holder whose fields ButterKnife fills from the row layout in the constructor.
     */
    public class InnerVh extends RecyclerView.ViewHolder {
        @BindView(R.id.divide_line) public View divideLine;
        @BindView(R.id.iv_selected) public ImageView ivSelected;
        @BindView(R.id.tv_name) public TextView tvName;

        public InnerVh(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class SpeedAdapter extends RecyclerView.Adapter<InnerVh>{

        @Override
        public void onBindViewHolder(@NonNull InnerVh holder, int position) {
            final String speed = speeds[position];
            holder.tvName.setText(speed);
            // INVISIBLE rather than GONE keeps the icon's space, so labels stay aligned whether or
            // not they are checked.
            holder.ivSelected.setVisibility(TextUtils.equals(speed, selectedSpeed) ? View.VISIBLE : View.INVISIBLE);
            // For a three-entry array, positions 0 and 1 show their divider, while position 2, the
            // last, has it GONE.
            holder.divideLine.setVisibility(position == speeds.length - 1 ? View.GONE : View.VISIBLE);

            // The lambda captures this row's speed, so a recycled holder rebinds its own listener
            // on each bind.
            holder.itemView.setOnClickListener(v->{
                selectedSpeed = speed;
                speedLiveData.setValue(speed);
                // Redrawing every row moves the check mark to the newly chosen speed before the
                // sheet closes.
                notifyDataSetChanged();
                dismiss();
            });
        }

        @Override
        public int getItemCount() {
            return speeds.length;
        }

        @NonNull
        @Override
        public InnerVh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The row is inflated against parent without attaching, because RecyclerView attaches
            // rows itself; the layout must contain the three ids that InnerVh binds.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_select, parent, false);
            return new InnerVh(view);
        }
    }
}
