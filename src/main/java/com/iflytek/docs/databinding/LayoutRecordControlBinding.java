/*
 * Holds the recording-control layout's views, a root FrameLayout and a left and right icon each
 * paired with a label, plus six bindable variables about the recording. These are user info,
 * recognition type, a click listener, elapsed and total durations, and the recorder state.
 * Subclasses receive the views through the constructor and must implement one setter for each
 * variable, and this class only stores the fields.
 */
package com.iflytek.docs.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.iflytek.docs.business.edit.shorthand.RecognizeType;
import com.iflytek.docs.common.db.tables.UserInfo;
import com.iflytek.vflynote.opuslib.recorder.VoiceRecorder;

/**
 * LayoutBinder for R.layout.layout_record_control
 */
public abstract class LayoutRecordControlBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final ImageView rightIcon;
    @NonNull
    public final TextView leftLabel;
    @NonNull
    public final TextView rightLabel;

    // Variables
    @Bindable
    public UserInfo userInfo;
    @Bindable
    public RecognizeType recognizeType;
    @Bindable
    public View.OnClickListener clickListener;
    /**
     * A boxed Long, so it can hold null as well as a duration, as can totalMillis.
     */
    @Bindable
    public Long elapsedMillis;
    @Bindable
    public Long totalMillis;
    /**
     * Typed by VoiceRecorder's nested RecordState.
     */
    @Bindable
    public VoiceRecorder.RecordState recordState;

    public LayoutRecordControlBinding(final Object _bindingComponent, final View _root,
                                         final int _localFieldCount
            , final FrameLayout rootLayout
            , final ImageView leftIcon
            , final ImageView rightIcon
            , final TextView leftLabel
            , final TextView rightLabel
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.leftLabel = leftLabel;
        this.rightLabel = rightLabel;
    }

    /**
     * Each setter is abstract; in the pattern LayoutPeerCollaboratorBindingImpl follows, an
     * implementation stores the value, sets a dirty bit, notifies the property id and requests a
     * rebind.
     */
    public abstract void setUserInfo(@Nullable UserInfo userInfo);

    public abstract void setRecognizeType(@Nullable RecognizeType recognizeType);

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    public abstract void setElapsedMillis(@Nullable Long elapsedMillis);

    public abstract void setTotalMillis(@Nullable Long totalMillis);

    public abstract void setRecordState(@Nullable VoiceRecorder.RecordState recordState);
}
