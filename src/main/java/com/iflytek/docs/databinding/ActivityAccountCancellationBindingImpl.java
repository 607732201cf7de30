/*
 * Binds the account cancellation screen to an AccountSettingModel in both directions. Five String
 * ObservableFields of the model (documentCount, notifyPhone, accountPhone, cancelReason and
 * cancelDate) are pushed into eight text views, and a text watcher on each of those views writes
 * edits back into its field. Every change is first recorded as a bit in mDirtyFlags by the field
 * handlers, setViewModel or invalidateAll, which then ask for a rebind. executeBindings later
 * takes and clears the bits and refreshes only the views they select. The cancellation button
 * sends clicks to the model's checkCancellation.
 */
package com.iflytek.docs.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.iflytek.docs.BR;
import com.iflytek.docs.R;
import com.iflytek.docs.business.user.accountsetting.AccountSettingModel;


/**
 * Implements the Listener of the callback OnClickListener so that listener, built with this
 * instance in the constructor, can hand clicks to _internalCallbackOnClick.
 */
public class ActivityAccountCancellationBindingImpl extends ActivityAccountCancellationBinding implements com.iflytek.docs.generated.callback.OnClickListener.Listener
{

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray viewIdMap;

    static
    {
        // No included layouts are bound, so mapBindings receives null for them.
        includedLayouts = null;
        // Views with no binding of their own are looked up by resource id; each id maps to a fixed
        // slot, 10 to 23, in the array mapBindings fills, and the second constructor reads the
        // same slot numbers when it casts them. Example: R.id.tool_bar lands in slot 10, which is
        // cast to AppToolBar.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.tool_bar, 10);
        viewIdMap.put(R.id.scroll_cancel, 11);
        viewIdMap.put(R.id.btn_nikename, 12);
        viewIdMap.put(R.id.btn_account_type, 13);
        viewIdMap.put(R.id.btn_document_count, 14);
        viewIdMap.put(R.id.btn_message_notice, 15);
        viewIdMap.put(R.id.textView3, 16);
        viewIdMap.put(R.id.scroll_canceled, 17);
        viewIdMap.put(R.id.btn_nikename2, 18);
        viewIdMap.put(R.id.view_diviver2, 19);
        viewIdMap.put(R.id.btn_account_type2, 20);
        viewIdMap.put(R.id.btn_document_count2, 21);
        viewIdMap.put(R.id.btn_message_notice2, 22);
        viewIdMap.put(R.id.tv_tip_success, 23);
    }

    /**
     * Each of the eight watchers is attached to one view in executeBindings and copies that view's
     * current text into one model field whenever the text changes. This one reads etAccountPhone
     * and feeds accountPhone, the reverse direction of the setText done under mask 0x64.
     */
    public InverseBindingListener nicknameWatcher = new InverseBindingListener()
    {
        @Override
        public void onChange()
        {
            // Inverse of viewModel.accountPhone.get()
            //         is viewModel.accountPhone.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etAccountPhone);
            // viewModel
            AccountSettingModel viewModel = ActivityAccountCancellationBindingImpl.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.accountPhone
            ObservableField<String> viewModelAccountPhone = null;
            // viewModel.accountPhone != null
            boolean viewModelAccountPhoneJavaLangObjectNull = false;



            // The model and the field are looked up at call time, so after setViewModel edits go
            // to the new model; when either is null the typed text stays only in the view and
            // nothing is stored.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull)
            {




                viewModelAccountPhone = viewModel.accountPhone;
                viewModelAccountPhoneJavaLangObjectNull = (viewModelAccountPhone) != (null);
                if (viewModelAccountPhoneJavaLangObjectNull)
                {




                    // A changed value makes the field notify; that reaches onFieldChange as id 2,
                    // sets 0x4 and schedules a rebind, which writes the same text back.
                    // TextViewBindingAdapter.setText leaves a view alone when its text already
                    // matches, so the round trip stops there.
                    viewModelAccountPhone.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * tvCancelReason and tvCancelReason2 both feed cancelReason, through this watcher and
     * documentCountWatcher. Typing in one sets the field, and the rebind it causes (bit 0x8, mask
     * 0x68) copies the text into the other, so the pair stays equal.
     */
    public InverseBindingListener accountTypeWatcher = new InverseBindingListener()
    {
        @Override
        public void onChange()
        {
            // Inverse of viewModel.cancelReason.get()
            //         is viewModel.cancelReason.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(tvCancelReason);
            // viewModel
            AccountSettingModel viewModel = ActivityAccountCancellationBindingImpl.this.viewModel;
            // viewModel.cancelReason
            ObservableField<String> viewModelCancelReason = null;
            // viewModel.cancelReason != null
            boolean viewModelCancelReasonJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull)
            {




                viewModelCancelReason = viewModel.cancelReason;
                viewModelCancelReasonJavaLangObjectNull = (viewModelCancelReason) != (null);
                if (viewModelCancelReasonJavaLangObjectNull)
                {




                    viewModelCancelReason.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same path as accountTypeWatcher but reading tvCancelReason2, so whichever of the two views
     * changed last decides cancelReason.
     */
    public InverseBindingListener documentCountWatcher = new InverseBindingListener()
    {
        @Override
        public void onChange()
        {
            // Inverse of viewModel.cancelReason.get()
            //         is viewModel.cancelReason.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(tvCancelReason2);
            // viewModel
            AccountSettingModel viewModel = ActivityAccountCancellationBindingImpl.this.viewModel;
            // viewModel.cancelReason
            ObservableField<String> viewModelCancelReason = null;
            // viewModel.cancelReason != null
            boolean viewModelCancelReasonJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull)
            {




                viewModelCancelReason = viewModel.cancelReason;
                viewModelCancelReasonJavaLangObjectNull = (viewModelCancelReason) != (null);
                if (viewModelCancelReasonJavaLangObjectNull)
                {




                    viewModelCancelReason.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * tvDocumentCount and tvDocumentCount2 share documentCount through this watcher and
     * nicknameWatcher2; an edit sets bit 0x1, and the 0x61 step then mirrors it into the other
     * view.
     */
    public InverseBindingListener messageNoticeWatcher = new InverseBindingListener()
    {
        @Override
        public void onChange()
        {
            // Inverse of viewModel.documentCount.get()
            //         is viewModel.documentCount.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(tvDocumentCount);
            // viewModel
            AccountSettingModel viewModel = ActivityAccountCancellationBindingImpl.this.viewModel;
            // viewModel.documentCount
            ObservableField<String> viewModelDocumentCount = null;
            // viewModel.documentCount != null
            boolean viewModelDocumentCountJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull)
            {




                viewModelDocumentCount = viewModel.documentCount;
                viewModelDocumentCountJavaLangObjectNull = (viewModelDocumentCount) != (null);
                if (viewModelDocumentCountJavaLangObjectNull)
                {




                    viewModelDocumentCount.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Reads tvDocumentCount2; the pair is kept in step as described at messageNoticeWatcher.
     */
    public InverseBindingListener nicknameWatcher2 = new InverseBindingListener()
    {
        @Override
        public void onChange()
        {
            // Inverse of viewModel.documentCount.get()
            //         is viewModel.documentCount.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(tvDocumentCount2);
            // viewModel
            AccountSettingModel viewModel = ActivityAccountCancellationBindingImpl.this.viewModel;
            // viewModel.documentCount
            ObservableField<String> viewModelDocumentCount = null;
            // viewModel.documentCount != null
            boolean viewModelDocumentCountJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull)
            {




                viewModelDocumentCount = viewModel.documentCount;
                viewModelDocumentCountJavaLangObjectNull = (viewModelDocumentCount) != (null);
                if (viewModelDocumentCountJavaLangObjectNull)
                {




                    viewModelDocumentCount.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * tvCancelDate and tvCancelDate2 share cancelDate through this watcher and
     * documentCountWatcher2; an edit sets bit 0x10 and the 0x70 step mirrors it into the other
     * view.
     */
    public InverseBindingListener accountTypeWatcher2 = new InverseBindingListener()
    {
        @Override
        public void onChange()
        {
            // Inverse of viewModel.cancelDate.get()
            //         is viewModel.cancelDate.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(tvCancelDate);
            // viewModel
            AccountSettingModel viewModel = ActivityAccountCancellationBindingImpl.this.viewModel;
            // viewModel.cancelDate
            ObservableField<String> viewModelCancelDate = null;
            // viewModel.cancelDate != null
            boolean viewModelCancelDateJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull)
            {




                viewModelCancelDate = viewModel.cancelDate;
                viewModelCancelDateJavaLangObjectNull = (viewModelCancelDate) != (null);
                if (viewModelCancelDateJavaLangObjectNull)
                {




                    viewModelCancelDate.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    public InverseBindingListener documentCountWatcher2 = new InverseBindingListener()
    {
        @Override
        public void onChange()
        {
            // Inverse of viewModel.cancelDate.get()
            //         is viewModel.cancelDate.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(tvCancelDate2);
            // viewModel
            AccountSettingModel viewModel = ActivityAccountCancellationBindingImpl.this.viewModel;
            // viewModel.cancelDate
            ObservableField<String> viewModelCancelDate = null;
            // viewModel.cancelDate != null
            boolean viewModelCancelDateJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull)
            {




                viewModelCancelDate = viewModel.cancelDate;
                viewModelCancelDateJavaLangObjectNull = (viewModelCancelDate) != (null);
                if (viewModelCancelDateJavaLangObjectNull)
                {




                    viewModelCancelDate.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * tvNotifyPhone is the only view bound to notifyPhone, so this watcher is that field's single
     * path back from the screen; an edit sets bit 0x2.
     */
    public InverseBindingListener messageNoticeWatcher2 = new InverseBindingListener()
    {
        @Override
        public void onChange()
        {
            // Inverse of viewModel.notifyPhone.get()
            //         is viewModel.notifyPhone.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(tvNotifyPhone);
            // viewModel
            AccountSettingModel viewModel = ActivityAccountCancellationBindingImpl.this.viewModel;
            // viewModel.notifyPhone
            ObservableField<String> viewModelNotifyPhone = null;
            // viewModel.notifyPhone != null
            boolean viewModelNotifyPhoneJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull)
            {




                viewModelNotifyPhone = viewModel.notifyPhone;
                viewModelNotifyPhoneJavaLangObjectNull = (viewModelNotifyPhone) != (null);
                if (viewModelNotifyPhoneJavaLangObjectNull)
                {




                    viewModelNotifyPhone.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Pending-change bits, touched by every method here inside synchronized(this): 0x1
     * documentCount, 0x2 notifyPhone, 0x4 accountPhone, 0x8 cancelReason and 0x10 cancelDate, each
     * set when that field notifies; 0x20 a new viewModel; 0x40 a full refresh. The -1 start value
     * has every bit set, and the constructor's invalidateAll replaces it with 0x40.
     */
    public long mDirtyFlags = -1L;
    /**
     * Root view from slot 0 of the mapped array; it has no binding expression but is kept as a
     * field and its tag is reset like the bound views.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // callback
    @Nullable
    public final android.view.View.OnClickListener clickListener;

    /**
     * mapBindings walks root once and fills a 24-slot array: slot 0 is the root, slots 1 to 9 are
     * the views this class binds or listens to, and slots 10 to 23 come from viewIdMap. The second
     * constructor only unpacks that array.
     */
    public ActivityAccountCancellationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
    {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, includedLayouts, viewIdMap));
    }

    public ActivityAccountCancellationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // 5 is the count of local observable fields, matching registration ids 0 to 4 in
        // executeBindings and the cases of onFieldChange. Each slot is cast to the view type the
        // base constructor expects at that position, so a view that ends up in another slot makes
        // these casts fail.
        super(bindingComponent, root, 5
                , (android.widget.RelativeLayout) bindings[13]
                , (android.widget.RelativeLayout) bindings[20]
                , (android.widget.RelativeLayout) bindings[14]
                , (android.widget.RelativeLayout) bindings[21]
                , (android.widget.RelativeLayout) bindings[15]
                , (android.widget.RelativeLayout) bindings[22]
                , (android.widget.RelativeLayout) bindings[12]
                , (android.widget.RelativeLayout) bindings[18]
                , (android.widget.EditText) bindings[4]
                , (android.widget.Button) bindings[5]
                , (android.widget.ScrollView) bindings[11]
                , (android.widget.ScrollView) bindings[17]
                , (android.widget.TextView) bindings[16]
                , (com.iflytek.docs.view.AppToolBar) bindings[10]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[23]
                , (android.view.View) bindings[19]
                );
        // The views located for bindings get their tag reset to null now that they are held in
        // fields; setRootTag then records this binding on root so it can be found from that view.
        this.etAccountPhone.setTag(null);
        this.btnCancellation.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvCancelReason.setTag(null);
        this.tvCancelReason2.setTag(null);
        this.tvDocumentCount.setTag(null);
        this.tvDocumentCount2.setTag(null);
        this.tvCancelDate.setTag(null);
        this.tvCancelDate2.setTag(null);
        this.tvNotifyPhone.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new com.iflytek.docs.generated.callback.OnClickListener(this, 1);
        // Comes last, once every field including clickListener is assigned, because the pass it
        // schedules attaches that listener and the eight watchers and fills every text.
        invalidateAll();
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            // Assigns 0x40 rather than OR-ing it: that one bit is part of every mask in
            // executeBindings, so by itself it rereads all five fields, refreshes every view and
            // re-attaches the listeners, and any other pending bits add nothing.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            // True from any pending bit until executeBindings takes and zeroes them all.
            if (mDirtyFlags != 0)
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)
    {
        boolean variableSet = true;
        // 31 is the id setViewModel also reports through notifyPropertyChanged; it is the only
        // variable this binding accepts, and any other id returns false without touching state.
        if (31 == variableId)
        {
            // The cast throws ClassCastException for a value of another type; null is allowed and
            // leaves the binding with no model.
            setViewModel((com.iflytek.docs.business.user.accountsetting.AccountSettingModel) variable);
        } else
        {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.iflytek.docs.business.user.accountsetting.AccountSettingModel ViewModel)
    {
        // Stored before the bit is set, so the pass triggered by that bit reads this model.
        this.viewModel = ViewModel;
        synchronized (this)
        {
            // 0x20 is in all five field masks but not in 0x40, so the next pass rereads and
            // re-registers every field of the new model without re-attaching the watchers.
            // Example: from 0 this leaves 0x20, and 0x20 & 0x61, 0x62, 0x64, 0x68 and 0x70 are
            // each nonzero while 0x20 & 0x40 is 0.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    /**
     * localFieldId is the id the field was registered under in executeBindings: 0 documentCount, 1
     * notifyPhone, 2 accountPhone, 3 cancelReason, 4 cancelDate. The handler for id n sets bit 1
     * << n, e.g. id 3 sets 0x8; returning true asks for a rebind, and an unknown id returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        switch (localFieldId) {
            case 0 :
                return onNicknameChanged((ObservableField<String>) object, fieldId);
            case 1 :
                return onAccountTypeChanged((ObservableField<String>) object, fieldId);
            case 2 :
                return onDocumentCountChanged((ObservableField<String>) object, fieldId);
            case 3 :
                return onCodeChanged((ObservableField<String>) object, fieldId);
            case 4 :
                return onEmailChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    public final boolean onNicknameChanged(ObservableField<String> viewModelAccountPhone, int fieldId)
    {
        // ObservableField.set notifies with BR._all; a change reported under any other field id is
        // ignored here and in the four handlers below, returns false and sets no bit.
        if (fieldId == BR._all)
        {
            synchronized (this)
            {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onAccountTypeChanged(ObservableField<String> viewModelCancelReason, int fieldId)
    {
        if (fieldId == BR._all)
        {
            synchronized (this)
            {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onDocumentCountChanged(ObservableField<String> viewModelDocumentCount, int fieldId)
    {
        if (fieldId == BR._all)
        {
            synchronized (this)
            {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onCodeChanged(ObservableField<String> viewModelNotifyPhone, int fieldId)
    {
        if (fieldId == BR._all)
        {
            synchronized (this)
            {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onEmailChanged(ObservableField<String> viewModelCancelDate, int fieldId)
    {
        if (fieldId == BR._all)
        {
            synchronized (this)
            {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings()
    {
        long dirtyFlags = 0;
        // Take and clear the bits in one locked step: a change that arrives while this pass runs
        // sets a fresh bit and asks for another pass instead of being wiped out by the clear.
        synchronized (this)
        {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field names
        java.lang.String viewModelDocumentCountGet = null;
        java.lang.String viewModelNotifyPhoneGet = null;
        java.lang.String viewModelAccountPhoneGet = null;
        java.lang.String viewModelCancelReasonGet = null;
        java.lang.String viewModelCancelDateGet = null;
        // Read once so every step of the pass uses the same model even if setViewModel runs
        // meanwhile; that call sets 0x20 and causes a later pass.
        com.iflytek.docs.business.user.accountsetting.AccountSettingModel viewModel = this.viewModel;
        // 0x7f is all seven bits, so any pending change enters the read phase. Each block below
        // runs for its own field bit, a new model (0x20) or a full refresh (0x40). Example: a
        // cancelReason change leaves 0x8, and only 0x68 matches, because 0x8 & 0x61, 0x62, 0x64
        // and 0x70 are all zero.
        if ((dirtyFlags & 0x7fL) != 0)
        {

            // read viewModel.documentCount.get()
            if ((dirtyFlags & 0x61L) != 0)
            {

                    // read viewModel.documentCount
                    ObservableField<String> viewModelDocumentCount = null;
                    // With no model the field stays null, its Get value stays null, and the
                    // matching setText below passes null to the views.
                    if (viewModel != null)
                    {
                        // read viewModel.documentCount
                        viewModelDocumentCount = viewModel.documentCount;
                    }
                    // Points registration id 0 at the documentCount object the current model
                    // holds, dropping the one from any earlier model, so later set calls on it
                    // reach onFieldChange as id 0; with no model null is registered and nothing is
                    // watched.
                    updateRegistration(0, viewModelDocumentCount);

                    if (viewModelDocumentCount != null)
                    {
                        // read viewModel.documentCount.get()
                        viewModelDocumentCountGet = viewModelDocumentCount.get();
                    }
            }

            // read viewModel.notifyPhone.get()
            if ((dirtyFlags & 0x62L) != 0)
            {

                    // read viewModel.notifyPhone
                    ObservableField<String> viewModelNotifyPhone = null;
                    if (viewModel != null)
                    {
                        // read viewModel.notifyPhone
                        viewModelNotifyPhone = viewModel.notifyPhone;
                    }
                    // Id 1, so notifyPhone changes come back as bit 0x2.
                    updateRegistration(1, viewModelNotifyPhone);

                    if (viewModelNotifyPhone != null)
                    {
                        // read viewModel.notifyPhone.get()
                        viewModelNotifyPhoneGet = viewModelNotifyPhone.get();
                    }
            }

            // read viewModel.accountPhone.get()
            if ((dirtyFlags & 0x64L) != 0)
            {

                    // read viewModel.accountPhone
                    ObservableField<String> viewModelAccountPhone = null;
                    if (viewModel != null)
                    {
                        // read viewModel.accountPhone
                        viewModelAccountPhone = viewModel.accountPhone;
                    }
                    // Id 2, so accountPhone changes come back as bit 0x4.
                    updateRegistration(2, viewModelAccountPhone);

                    if (viewModelAccountPhone != null)
                    {
                        // read viewModel.accountPhone.get()
                        viewModelAccountPhoneGet = viewModelAccountPhone.get();
                    }
            }

            // read viewModel.cancelReason.get()
            if ((dirtyFlags & 0x68L) != 0)
            {

                    // read viewModel.cancelReason
                    ObservableField<String> viewModelCancelReason = null;
                    if (viewModel != null)
                    {
                        // read viewModel.cancelReason
                        viewModelCancelReason = viewModel.cancelReason;
                    }
                    // Id 3, so cancelReason changes come back as bit 0x8.
                    updateRegistration(3, viewModelCancelReason);

                    if (viewModelCancelReason != null)
                    {
                        // read viewModel.cancelReason.get()
                        viewModelCancelReasonGet = viewModelCancelReason.get();
                    }
            }

            // read viewModel.cancelDate.get()
            if ((dirtyFlags & 0x70L) != 0)
            {

                    // read viewModel.cancelDate
                    ObservableField<String> viewModelCancelDate = null;
                    if (viewModel != null)
                    {
                        // read viewModel.cancelDate
                        viewModelCancelDate = viewModel.cancelDate;
                    }
                    // Id 4, so cancelDate changes come back as bit 0x10.
                    updateRegistration(4, viewModelCancelDate);

                    if (viewModelCancelDate != null)
                    {
                        // read viewModel.cancelDate.get()
                        viewModelCancelDateGet = viewModelCancelDate.get();
                    }
            }
        }

        // The write phase reuses the read masks, so a view is only set from a value read in this
        // same pass; a value whose block was skipped stays null and is never written.
        if ((dirtyFlags & 0x64L) != 0)
        {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etAccountPhone, viewModelAccountPhoneGet);
        }
        // Apart from the -1 start value, only invalidateAll sets 0x40, so the watchers and the
        // click listener are attached on the first pass and on later full refreshes, never on
        // field or model changes alone. TextViewBindingAdapter.setTextWatcher calls each watcher's
        // onChange as the text changes; the before, on and after callbacks are left null.
        if ((dirtyFlags & 0x40L) != 0)
        {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etAccountPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, nicknameWatcher);
            this.btnCancellation.setOnClickListener(clickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvCancelReason, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, accountTypeWatcher);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvCancelReason2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, documentCountWatcher);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvDocumentCount, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, messageNoticeWatcher);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvDocumentCount2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, nicknameWatcher2);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvCancelDate, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, accountTypeWatcher2);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvCancelDate2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, documentCountWatcher2);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvNotifyPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, messageNoticeWatcher2);
        }
        if ((dirtyFlags & 0x68L) != 0)
        {

            // Both cancel-reason views take the same value, which is what mirrors an edit in one
            // view into the other.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCancelReason, viewModelCancelReasonGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCancelReason2, viewModelCancelReasonGet);
        }
        if ((dirtyFlags & 0x61L) != 0)
        {

            // Same mirroring for the two document-count views.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDocumentCount, viewModelDocumentCountGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDocumentCount2, viewModelDocumentCountGet);
        }
        if ((dirtyFlags & 0x70L) != 0)
        {

            // Same mirroring for the two cancel-date views.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCancelDate, viewModelCancelDateGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCancelDate2, viewModelCancelDateGet);
        }
        if ((dirtyFlags & 0x62L) != 0)
        {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNotifyPhone, viewModelNotifyPhoneGet);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0)
    {
        // viewModel
        com.iflytek.docs.business.user.accountsetting.AccountSettingModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // The model is read at click time, so a model set after the listener was attached is used;
        // with none set the click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull)
        {


            viewModel.checkCancellation();
        }
    }
}
