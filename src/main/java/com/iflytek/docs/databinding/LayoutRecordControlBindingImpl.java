/*
 * Binds a recording control bar to six variables and pushes derived values onto its views: user
 * info, recognition type, record state, elapsed and total milliseconds, and a click listener. Each
 * setter stores its value, sets one bit in mDirtyFlags under the object lock and requests a
 * rebind. executeBindings later takes and clears those bits in one locked step and recomputes only
 * the view properties whose bits are set. Bit 0x40 stands for a full refresh: the constructor sets
 * it through invalidateAll, so the first pass also attaches the click wrappers. Taps on the three
 * clickable views all reach the single clickListener through _internalCallbackOnClick.
 */
package com.iflytek.docs.databinding;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.iflytek.docs.R;
import com.iflytek.docs.business.edit.shorthand.RecognizeType;
import com.iflytek.docs.common.db.tables.UserInfo;
import com.iflytek.vflynote.opuslib.recorder.VoiceRecorder;

import unnamed.TextFormatter;

/**
 * Implements the callback OnClickListener.Listener interface so each click wrapper built in the
 * constructor can call back here with its own source id.
 */
public class LayoutRecordControlBindingImpl extends LayoutRecordControlBinding implements com.iflytek.docs.generated.callback.OnClickListener.Listener {

    /**
     * Null tells mapBindings that this layout has no included layouts to bind.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 8 of the bindings array is reserved for the view with id fl_control, which the
        // superclass receives as its FrameLayout.
        sViewsWithIds.put(R.id.fl_control, 8);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final TextView startTimeText;
    @NonNull
    public final TextView endTimeText;
    @NonNull
    public final TextView memberBadge;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener rightIconClick;
    @Nullable
    public final android.view.View.OnClickListener leftLabelClick;
    @Nullable
    public final android.view.View.OnClickListener leftIconClick;

    public LayoutRecordControlBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view tree and fills nine slots, 0 to 8, which the next
        // constructor casts to concrete view types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public LayoutRecordControlBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero is the count of observable local fields; none are tracked, which is why
        // onFieldChange returns false for every id.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        // Clearing each tag removes the layout marker mapBindings used to find the view, leaving
        // the tag free for other code.
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.startTimeText = (TextView) bindings[2];
        this.startTimeText.setTag(null);
        this.endTimeText = (TextView) bindings[4];
        this.endTimeText.setTag(null);
        this.memberBadge = (TextView) bindings[7];
        this.memberBadge.setTag(null);
        this.leftLabel.setTag(null);
        this.rightLabel.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        rightIconClick = new com.iflytek.docs.generated.callback.OnClickListener(this, 1);
        leftLabelClick = new com.iflytek.docs.generated.callback.OnClickListener(this, 3);
        leftIconClick = new com.iflytek.docs.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the 64-bit flags under the same lock that the setters and executeBindings use, so
        // the read can't interleave with their updates.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. The single bit 0x40 is enough because every block in
                // executeBindings tests a mask that includes 0x40, or a bit derived inside such a
                // block.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches a variable id to its typed setter. A wrong object type makes the cast throw
        // ClassCastException, and an unlisted id returns false without touching any state.
        boolean variableSet = true;
        if (1 == variableId) {
            setUserInfo((com.iflytek.docs.common.db.tables.UserInfo) variable);
        }
        else if (34 == variableId) {
            setRecognizeType((com.iflytek.docs.business.edit.shorthand.RecognizeType) variable);
        }
        else if (16 == variableId) {
            setRecordState((com.iflytek.vflynote.opuslib.recorder.VoiceRecorder.RecordState) variable);
        }
        else if (8 == variableId) {
            setElapsedMillis((java.lang.Long) variable);
        }
        else if (25 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (43 == variableId) {
            setTotalMillis((java.lang.Long) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserInfo(@Nullable com.iflytek.docs.common.db.tables.UserInfo UserInfo) {
        // Assigns the field before marking bit 0x1, so the rebind requested below reads the new
        // user. notifyPropertyChanged reports id 1 to observers, and requestRebind schedules
        // executeBindings instead of running it now.
        this.userInfo = UserInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setRecognizeType(@Nullable com.iflytek.docs.business.edit.shorthand.RecognizeType RecognizeType) {
        // Bit 0x2 drives the visibility of memberBadge and leftLabel in the next pass.
        this.recognizeType = RecognizeType;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    @Override
    public void setRecordState(@Nullable com.iflytek.vflynote.opuslib.recorder.VoiceRecorder.RecordState RecordState) {
        // Bit 0x4 drives the enabled state and visibility of both time views and the text of
        // rightLabel.
        this.recordState = RecordState;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setElapsedMillis(@Nullable java.lang.Long ElapsedMillis) {
        // Bit 0x20 feeds only the text of rightLabel.
        this.elapsedMillis = ElapsedMillis;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        // No block in executeBindings tests bit 0x10. A new listener takes effect anyway, because
        // _internalCallbackOnClick reads this field at click time.
        this.clickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setTotalMillis(@Nullable java.lang.Long TotalMillis) {
        // Bit 0x8 feeds only the formatted text on memberBadge.
        this.totalMillis = TotalMillis;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every id returns false and nothing here triggers
        // a rebind.
        switch (localFieldId) {
            case 0 :
                return false;
            default:
                return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copies and clears the bits in one locked step. A setter that runs during this pass marks
        // a fresh bit and gets its own later pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is read once into a local, so every view in this pass sees the same
        // values.
        UserInfo userInfo = this.userInfo;
        RecognizeType recognizeType = this.recognizeType;
        VoiceRecorder.RecordState recordState = this.recordState;
        java.lang.Long totalMillis = this.totalMillis;
        java.lang.Long elapsedMillis = this.elapsedMillis;
        Drawable memberBadgeDrawable = null;
        Drawable leftLabelDrawable = null;
        int leftLabelColor = 0;
        int memberBadgeVisibility = 0;
        int leftLabelVisibility = 0;
        java.lang.String timerText = null;
        boolean isRecording = false;
        boolean isVip = false;
        SpannableString totalTimeText = null;
        int timerTextVisibility = 0;

        // Example: accountLevel 3 gives isVip true and the diamond drawable on both memberBadge
        // and leftLabel. A null userInfo counts as level 0, so both drawables are null.
        if ((dirtyFlags & 0x41L) != 0) {
            // read userInfo.accountLevel
            int userInfoAccountLevel = userInfo == null ? 0 : userInfo.getAccountLevel();
            // read userInfo.accountLevel > 1
            boolean userInfoAccountLevelGt1 = (userInfoAccountLevel) > (1);
            // The bits set on this local copy record which branch was taken. Only 0x2000, from the
            // else branch, is tested again further down.
            if((dirtyFlags & 0x41L) != 0) {
                if(userInfoAccountLevelGt1) {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x20000L;
                }
            }

            // read userInfoAccountLevelGt1 ? @drawable/ic_member_diamond : null
            memberBadgeDrawable = userInfoAccountLevelGt1 ? getDrawableFromResource(memberBadge, R.drawable.ic_member_diamond) : null;
            // read userInfoAccountLevelGt1 ? @drawable/ic_member_diamond : null
            leftLabelDrawable = userInfoAccountLevelGt1 ? getDrawableFromResource(leftLabel, R.drawable.ic_member_diamond) : null;
            // read userInfoAccountLevelGt1
            isVip = userInfoAccountLevelGt1;
        }
        // A null recognizeType matches neither constant, so memberBadge and leftLabel are both
        // GONE. TYPE_AST shows only memberBadge, and TYPE_IAT shows only leftLabel.
        if ((dirtyFlags & 0x42L) != 0) {
            // read recognizeType == TYPE_AST
            boolean recognizeTypeIsAst = (recognizeType) == (RecognizeType.TYPE_AST);
            // read recognizeType == TYPE_IAT
            boolean recognizeTypeIsIat = (recognizeType) == (RecognizeType.TYPE_IAT);
            if((dirtyFlags & 0x42L) != 0) {
                if(recognizeTypeIsAst) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
            if((dirtyFlags & 0x42L) != 0) {
                if(recognizeTypeIsIat) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }

            // read recognizeType == TYPE_AST ? View.VISIBLE : View.GONE
            memberBadgeVisibility = recognizeTypeIsAst ? View.VISIBLE : View.GONE;
            // read recognizeType == TYPE_IAT ? View.VISIBLE : View.GONE
            leftLabelVisibility = recognizeTypeIsIat ? View.VISIBLE : View.GONE;
        }
        // Mask 0x64 covers recordState, elapsedMillis and full refresh. The inner 0x44 test skips
        // the enabled and visibility values when only elapsedMillis changed, and those values are
        // then not applied either.
        if ((dirtyFlags & 0x64L) != 0) {
            if((dirtyFlags & 0x44L) != 0) {
                // read recordState == RECORDING
                isRecording = (recordState) == (VoiceRecorder.RecordState.RECORDING);
                if((dirtyFlags & 0x44L) != 0) {
                    if(isRecording) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                // read recordState == RECORDING ? View.VISIBLE : View.INVISIBLE
                timerTextVisibility = isRecording ? View.VISIBLE : View.INVISIBLE;
            }

            // read TextFormatter.formatRecordTime(recordState, elapsedMillis)
            timerText = TextFormatter.formatRecordTime(recordState, safeUnbox(elapsedMillis));
        }
        if ((dirtyFlags & 0x48L) != 0) {
            // read TextFormatter.formatTime(totalMillis)
            totalTimeText = TextFormatter.formatTime(safeUnbox(totalMillis));
        }
        // read null != userInfo ? userInfo.isSeedUser() : false
        boolean userInfoIsSeedUser = false;
        // Runs only when the local copy gained 0x2000, meaning userInfo was recomputed and its
        // level is 1 or below. For a user above level 1, isSeedUser is never read.
        if ((dirtyFlags & 0x2000L) != 0) {
                // read null != userInfo
                boolean userInfoIsNonNull = (userInfo) != (null);

                // read null != userInfo ? userInfo.isSeedUser() : false
                userInfoIsSeedUser = userInfoIsNonNull ? userInfo.isSeedUser() : false;
        }
        // Example: level 1 with isSeedUser true gives golden text, and level 1 without it gives
        // grey. Any level above 1 gives golden without checking seed status, and a null userInfo
        // gives grey.
        if ((dirtyFlags & 0x41L) != 0) {

                    // read isVip ? true : userInfoIsSeedUser
                    boolean userInfoIsSeedUserIsVipTrueUserInfoIsSeedUserFalse = isVip ? true : userInfoIsSeedUser;
                if((dirtyFlags & 0x41L) != 0) {
                    if(userInfoIsSeedUserIsVipTrueUserInfoIsSeedUserFalse) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }

                    // read isVip ? true : userInfoIsSeedUser ? @color/font_color_golden : @color/font_color_grey
                    leftLabelColor = userInfoIsSeedUserIsVipTrueUserInfoIsSeedUserFalse ? getColorFromResource(leftLabel, R.color.font_color_golden) : getColorFromResource(leftLabel, R.color.font_color_grey);
        }
        // The wrappers are attached only on a full refresh. Because they read clickListener at
        // click time, swapping the listener needs no reattach.
        if ((dirtyFlags & 0x40L) != 0) {
            this.leftIcon.setOnClickListener(leftIconClick);
            this.rightIcon.setOnClickListener(rightIconClick);
            this.leftLabel.setOnClickListener(leftLabelClick);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            // Enabled state and visibility come from the same isRecording value, so each time view
            // is enabled exactly while it is visible.
            this.startTimeText.setEnabled(isRecording);
            this.startTimeText.setVisibility(timerTextVisibility);
            this.endTimeText.setEnabled(isRecording);
            this.endTimeText.setVisibility(timerTextVisibility);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            TextViewBindingAdapter.setDrawableLeft(this.memberBadge, memberBadgeDrawable);
            TextViewBindingAdapter.setDrawableLeft(this.leftLabel, leftLabelDrawable);
            this.leftLabel.setTextColor(leftLabelColor);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            // memberBadge takes the formatted total time as its text. Its visibility follows
            // recognizeType and its drawable follows the user level.
            TextViewBindingAdapter.setText(this.memberBadge, totalTimeText);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            this.memberBadge.setVisibility(memberBadgeVisibility);
            this.leftLabel.setVisibility(leftLabelVisibility);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // rightLabel shows the text that formatRecordTime builds from both the state and the
            // elapsed time.
            TextViewBindingAdapter.setText(this.rightLabel, timerText);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // All three source ids run the same code. The View passed in is what tells the listener
        // which view was tapped, and a null clickListener turns the tap into a no-op.
        switch (sourceId) {
            case 1: {
                // clickListener
                android.view.View.OnClickListener clickListener = this.clickListener;
                // clickListener != null
                boolean clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {
                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                // clickListener
                android.view.View.OnClickListener clickListener = this.clickListener;
                // clickListener != null
                boolean clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {
                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // clickListener
                android.view.View.OnClickListener clickListener = this.clickListener;
                // clickListener != null
                boolean clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {
                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): userInfo
        flag 1 (0x2L): recognizeType
        flag 2 (0x4L): recordState
        flag 3 (0x8L): totalMillis
        flag 4 (0x10L): clickListener
        flag 5 (0x20L): elapsedMillis
        flag 6 (0x40L): null
        flag 7 (0x80L): recordState == RECORDING
        flag 8 (0x100L): recordState == RECORDING
        flag 9 (0x200L): isVip ? true : userInfoIsSeedUser
        flag 10 (0x400L): isVip ? true : userInfoIsSeedUser
        flag 11 (0x800L): userInfo.accountLevel > 1
        flag 12 (0x1000L): userInfo.accountLevel > 1
        flag 13 (0x2000L): userInfo.accountLevel > 1
        flag 14 (0x4000L): userInfo.accountLevel > 1
        flag 15 (0x8000L): recognizeType == TYPE_IAT
        flag 16 (0x10000L): recognizeType == TYPE_IAT
        flag 17 (0x20000L): userInfo.accountLevel > 1
        flag 18 (0x40000L): userInfo.accountLevel > 1
        flag 19 (0x80000L): recognizeType == TYPE_AST
        flag 20 (0x100000L): recognizeType == TYPE_AST
    flag mapping end*/
}
