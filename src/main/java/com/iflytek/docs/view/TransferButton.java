/*
 * Button that opens the transfer screen when tapped and shows a count badge of transfer tasks. Its
 * own visibility follows whether the task manager has started, checked each time a count is set.
 */
package com.iflytek.docs.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.docs.R;

import unnamed.DebugLog;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.TaskManager;

/**
 *
 *  description : 传输任务Button
 *
 */
public class TransferButton extends FrameLayout {
    public static final String TAG = TransferButton.class.getSimpleName();

    public TextView taskCountView;

    public TransferButton(@NonNull Context context) {
        this(context, null);
    }

    public TransferButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TransferButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.layout_transfer_button, this, true);

        taskCountView = layout.findViewById(R.id.tv_task_count);

        // Routes by path through ARouter; the destination must be registered under /ui/transfer.
        setOnClickListener(v -> ARouter.getInstance().build("/ui/transfer").navigation());
    }

    public void setTaskCount(int count){
        DebugLog.debug(TAG, "count: " + count);
        if(TaskManager.getInstance().isStarted()){
            if(getVisibility() == GONE){
                setVisibility(VISIBLE);
            }
            // A count of zero or less hides the badge, though the text is still updated.
            taskCountView.setVisibility(count > 0? VISIBLE : GONE);
            taskCountView.setText("" + count);
        }else {
            // When tasks are not started, the whole button is hidden and the count is ignored.
            if(getVisibility() == VISIBLE){
                setVisibility(GONE);
            }
        }
    }
}
