/*
 * Keeps a text-format panel in step with a SheetFormat model and sends the user's taps to a
 * JavaScript bridge. Setting the model or the bridge sets bits in mDirtyFlags and requests a
 * rebind. executeBindings then takes and clears those bits under the object lock and sets the
 * style, alignment and font-size buttons from the model. Each button's click listener carries a
 * small source id, and _internalCallbackOnClick maps that id to a JsInvoker call that names a
 * handler function and its argument. Click handlers read the model and bridge fields when they
 * run, so a click uses whatever values were set last.
 */
package com.iflytek.docs.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.iflytek.docs.R;
import com.iflytek.docs.model.SheetFormat;
import com.iflytek.docs.view.CenterCheckBox;
import com.just.agentweb.JsAccessEntrace;

import unnamed.JsInvoker;

/**
 * Each listener built in the constructor is given this instance and a source id, and
 * _internalCallbackOnClick switches on that id.
 */
public class FragmentSheetTextFormatBindingImpl extends FragmentSheetTextFormatBinding implements com.iflytek.docs.generated.callback.OnClickListener.Listener {

    // IDs
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Views found by id rather than by binding tag get the fixed slots 17 to 20 of the
        // bindings array, after the tagged views in slots 0 to 16.
        sViewsWithIds.put(R.id.ll_textformat_container, 17);
        sViewsWithIds.put(R.id.rg_basic_format, 18);
        sViewsWithIds.put(R.id.rg_text_size, 19);
        sViewsWithIds.put(R.id.ll_color_select, 20);
    }

    // 0x1: sheetFormat changed, 0x2: jsAccess changed, 0x4: full rebind
    public long mDirtyFlags = -1L;
    // Views
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final CenterCheckBox boldCheckBox;
    @NonNull
    public final CenterCheckBox alignBottomCheckBox;
    @NonNull
    public final RadioButton size9Button;
    @NonNull
    public final RadioButton size11Button;
    @NonNull
    public final RadioButton size12Button;
    @NonNull
    public final RadioButton size14Button;
    @NonNull
    public final RadioButton size16Button;
    @NonNull
    public final RadioButton size18Button;
    @NonNull
    public final CenterCheckBox italicCheckBox;
    @NonNull
    public final CenterCheckBox underlineCheckBox;
    @NonNull
    public final CenterCheckBox strikeCheckBox;
    @NonNull
    public final CenterCheckBox alignLeftCheckBox;
    @NonNull
    public final CenterCheckBox alignCenterCheckBox;
    @NonNull
    public final CenterCheckBox alignRightCheckBox;
    @NonNull
    public final CenterCheckBox alignTopCheckBox;
    @NonNull
    public final CenterCheckBox alignMiddleCheckBox;
    // listeners
    @Nullable
    public final View.OnClickListener mCallback15;
    @Nullable
    public final View.OnClickListener mCallback17;
    @Nullable
    public final View.OnClickListener mCallback10;
    @Nullable
    public final View.OnClickListener mCallback12;
    @Nullable
    public final View.OnClickListener mCallback4;
    @Nullable
    public final View.OnClickListener mCallback6;
    @Nullable
    public final View.OnClickListener mCallback18;
    @Nullable
    public final View.OnClickListener mCallback22;
    @Nullable
    public final View.OnClickListener mCallback20;
    @Nullable
    public final View.OnClickListener mCallback8;
    @Nullable
    public final View.OnClickListener mCallback16;
    @Nullable
    public final View.OnClickListener mCallback2;
    @Nullable
    public final View.OnClickListener mCallback19;
    @Nullable
    public final View.OnClickListener mCallback21;
    @Nullable
    public final View.OnClickListener mCallback7;
    @Nullable
    public final View.OnClickListener mCallback13;

    /**
     * Maps the inflated tree into a 21-slot array, with slots 0 to 16 for tagged views and 17 to
     * 20 from sViewsWithIds, then hands it to the array constructor. The count must grow if the
     * layout gains bound views.
     */
    public FragmentSheetTextFormatBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    public FragmentSheetTextFormatBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable local fields, which is why onFieldChange has nothing to handle. The
        // four id-only layouts go in slot order 20, 17, 18, 19, which must follow the superclass
        // constructor's parameters rather than the slot numbers.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[20]
            , (LinearLayout) bindings[17]
            , (LinearLayout) bindings[18]
            , (LinearLayout) bindings[19]
            );
        this.scrollView = (ScrollView) bindings[0];
        // Clears the tag the layout gave this view once the view is stored in its field. Every
        // bound view below is handled the same way.
        this.scrollView.setTag(null);
        this.boldCheckBox = (CenterCheckBox) bindings[1];
        this.boldCheckBox.setTag(null);
        this.alignBottomCheckBox = (CenterCheckBox) bindings[10];
        this.alignBottomCheckBox.setTag(null);
        this.size9Button = (RadioButton) bindings[11];
        this.size9Button.setTag(null);
        this.size11Button = (RadioButton) bindings[12];
        this.size11Button.setTag(null);
        this.size12Button = (RadioButton) bindings[13];
        this.size12Button.setTag(null);
        this.size14Button = (RadioButton) bindings[14];
        this.size14Button.setTag(null);
        this.size16Button = (RadioButton) bindings[15];
        this.size16Button.setTag(null);
        this.size18Button = (RadioButton) bindings[16];
        this.size18Button.setTag(null);
        this.italicCheckBox = (CenterCheckBox) bindings[2];
        this.italicCheckBox.setTag(null);
        this.underlineCheckBox = (CenterCheckBox) bindings[3];
        this.underlineCheckBox.setTag(null);
        this.strikeCheckBox = (CenterCheckBox) bindings[4];
        this.strikeCheckBox.setTag(null);
        this.alignLeftCheckBox = (CenterCheckBox) bindings[5];
        this.alignLeftCheckBox.setTag(null);
        this.alignCenterCheckBox = (CenterCheckBox) bindings[6];
        this.alignCenterCheckBox.setTag(null);
        this.alignRightCheckBox = (CenterCheckBox) bindings[7];
        this.alignRightCheckBox.setTag(null);
        this.alignTopCheckBox = (CenterCheckBox) bindings[8];
        this.alignTopCheckBox.setTag(null);
        this.alignMiddleCheckBox = (CenterCheckBox) bindings[9];
        this.alignMiddleCheckBox.setTag(null);
        // Attaches this binding to the root view, so a later lookup from that root returns this
        // instance.
        setRootTag(root);
        // listeners
        mCallback15 = new com.iflytek.docs.generated.callback.OnClickListener(this, 7);
        // Each listener gets this object and a source id. The number in the field name does not
        // match that id: for example, mCallback22 carries id 1, and executeBindings attaches it to
        // boldCheckBox.
        mCallback17 = new com.iflytek.docs.generated.callback.OnClickListener(this, 15);
        mCallback10 = new com.iflytek.docs.generated.callback.OnClickListener(this, 3);
        mCallback12 = new com.iflytek.docs.generated.callback.OnClickListener(this, 11);
        mCallback4 = new com.iflytek.docs.generated.callback.OnClickListener(this, 8);
        mCallback6 = new com.iflytek.docs.generated.callback.OnClickListener(this, 4);
        mCallback18 = new com.iflytek.docs.generated.callback.OnClickListener(this, 16);
        mCallback22 = new com.iflytek.docs.generated.callback.OnClickListener(this, 1);
        mCallback20 = new com.iflytek.docs.generated.callback.OnClickListener(this, 9);
        mCallback8 = new com.iflytek.docs.generated.callback.OnClickListener(this, 5);
        mCallback16 = new com.iflytek.docs.generated.callback.OnClickListener(this, 13);
        mCallback2 = new com.iflytek.docs.generated.callback.OnClickListener(this, 12);
        mCallback19 = new com.iflytek.docs.generated.callback.OnClickListener(this, 6);
        mCallback21 = new com.iflytek.docs.generated.callback.OnClickListener(this, 2);
        mCallback7 = new com.iflytek.docs.generated.callback.OnClickListener(this, 14);
        mCallback13 = new com.iflytek.docs.generated.callback.OnClickListener(this, 10);
        // Replaces the initial -1 flags with the full-rebind bit 0x4. The first executeBindings
        // therefore sets every checked state and attaches all sixteen click listeners.
        invalidateAll();
    }

    /**
     * Overwrites the flags rather than ORing them, so a pending 0x1 or 0x2 is dropped. 0x4 falls
     * inside the 0x5 mask that executeBindings tests, so the views still refresh from the current
     * model.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is set, which is from a setter or invalidateAll call until
     * the next executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes the two variable ids this layout knows: 23 goes to setSheetFormat and 17 to
     * setJsAccess. Any other id returns false. A non-null value of the wrong type fails the cast
     * with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (23 == variableId) {
                setSheetFormat((SheetFormat) variable);
        }
        else if (17 == variableId) {
                setJsAccess((JsAccessEntrace) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A null model is allowed, and executeBindings then falls back to defaults. Sets bit 0x1 and
     * notifies id 23, the same id setVariable accepts, before requesting a rebind.
     */
    @Override
    public void setSheetFormat(@Nullable SheetFormat SheetFormat) {
        this.mSheetFormat = SheetFormat;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    /**
     * executeBindings never tests bit 0x2, because no checked state depends on the bridge. Click
     * handlers read mJsAccess when they run, so the new value applies from the next click.
     */
    @Override
    public void setJsAccess(@Nullable JsAccessEntrace JsAccess) {
        this.mJsAccess = JsAccess;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so there is never a field change to react to.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies the dirty bits and clears them inside the lock, so a setter that runs during this
     * pass sets fresh bits and gets its own rebind. Checked states are written when 0x1 or 0x4 is
     * set, and listeners are attached only on 0x4.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // sheetFormat
        SheetFormat sheetFormat = mSheetFormat;
        // sheetFormat.vAlign
        int sheetFormatVAlign = 0;
        // sheetFormat.bold
        boolean sheetFormatBold = false;
        // sheetFormat.hAlign
        int sheetFormatHAlign = 0;
        // sheetFormat.fontSize
        String sheetFormatFontSize = null;
        boolean alignBottomCheckBoolean = false;
        boolean size9ButtonBoolean = false;
        boolean size11ButtonBoolean = false;
        boolean size12ButtonBoolean = false;
        boolean size14ButtonBoolean = false;
        boolean size16ButtonBoolean = false;
        boolean size18ButtonBoolean = false;
        // sheetFormat.strike
        boolean sheetFormatStrike = false;
        // sheetFormat.italic
        boolean sheetFormatItalic = false;
        // sheetFormat.underline
        boolean sheetFormatUnderline = false;
        boolean alignMiddleCheckBoolean = false;
        boolean alignTopCheckBoolean = false;
        boolean alignRightCheckBoolean = false;
        boolean alignCenterCheckBoolean = false;
        boolean alignLeftCheckBoolean = false;

        // size 12 is also checked when no font size is set
        boolean size12ButtonChecked = false;

        // The 0x5 mask covers a new model (0x1) and a full rebind (0x4). A bridge change alone
        // (0x2) skips all model work.
        if ((dirtyFlags & 0x5L) != 0) {

                // With a null model these reads are skipped and the defaults above stay. vAlign 0
                // checks alignTop, hAlign 0 checks alignLeft, and a null fontSize leaves size 12
                // checked through the isEmpty fallback.
                if (sheetFormat != null) {
                    // read sheetFormat.vAlign
                    sheetFormatVAlign = sheetFormat.vAlign;
                    // read sheetFormat.bold
                    sheetFormatBold = sheetFormat.bold;
                    // read sheetFormat.hAlign
                    sheetFormatHAlign = sheetFormat.hAlign;
                    // read sheetFormat.fontSize
                    sheetFormatFontSize = sheetFormat.fontSize;
                    // read sheetFormat.strike
                    sheetFormatStrike = sheetFormat.strike;
                    // read sheetFormat.italic
                    sheetFormatItalic = sheetFormat.italic;
                    // read sheetFormat.underline
                    sheetFormatUnderline = sheetFormat.underline;
                }


                // read sheetFormat.vAlign == 1
                alignMiddleCheckBoolean = (sheetFormatVAlign) == (1);
                // read sheetFormat.vAlign == 2
                alignBottomCheckBoolean = (sheetFormatVAlign) == (2);
                // read sheetFormat.vAlign == 0
                alignTopCheckBoolean = (sheetFormatVAlign) == (0);
                // read sheetFormat.hAlign == 2
                alignRightCheckBoolean = (sheetFormatHAlign) == (2);
                // read sheetFormat.hAlign == 1
                alignCenterCheckBoolean = (sheetFormatHAlign) == (1);
                // read sheetFormat.hAlign == 0
                alignLeftCheckBoolean = (sheetFormatHAlign) == (0);
                // read android.text.TextUtils.equals(sheetFormat.fontSize, size12Button.getResources().getString(R.string.format_size_12))
                size12ButtonBoolean = TextUtils.equals(sheetFormatFontSize, size12Button.getResources().getString(R.string.format_size_12));
                // read android.text.TextUtils.equals(sheetFormat.fontSize, size14Button.getResources().getString(R.string.format_size_14))
                size14ButtonBoolean = TextUtils.equals(sheetFormatFontSize, size14Button.getResources().getString(R.string.format_size_14));
                // read android.text.TextUtils.equals(sheetFormat.fontSize, size18Button.getResources().getString(R.string.format_size_18))
                size18ButtonBoolean = TextUtils.equals(sheetFormatFontSize, size18Button.getResources().getString(R.string.format_size_18));
                // read android.text.TextUtils.equals(sheetFormat.fontSize, size16Button.getResources().getString(R.string.format_size_16))
                size16ButtonBoolean = TextUtils.equals(sheetFormatFontSize, size16Button.getResources().getString(R.string.format_size_16));
                // read android.text.TextUtils.equals(sheetFormat.fontSize, size11Button.getResources().getString(R.string.format_size_11))
                size11ButtonBoolean = TextUtils.equals(sheetFormatFontSize, size11Button.getResources().getString(R.string.format_size_11));
                // read android.text.TextUtils.equals(sheetFormat.fontSize, size9Button.getResources().getString(R.string.format_size_9))
                size9ButtonBoolean = TextUtils.equals(sheetFormatFontSize, size9Button.getResources().getString(R.string.format_size_9));
            // Bit 0x8 exists only in the local copy. It requests the empty-size check below when
            // fontSize does not match the size-12 string.
            if((dirtyFlags & 0x5L) != 0) {
                if(size12ButtonBoolean) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

        }

            // Runs only when fontSize differs from the size-12 string, so a null or empty fontSize
            // still counts as size 12.
            if ((dirtyFlags & 0x8L) != 0) {

                size12ButtonChecked = TextUtils.isEmpty(sheetFormatFontSize);
            }

        // Example: if fontSize equals the size-14 string, size14 is true and 0x8 is set, isEmpty
        // is false, and size 12 stays unchecked. If fontSize is empty, 0x8 is set and isEmpty is
        // true, so size 12 is checked. If it equals the size-12 string, size 12 is checked
        // directly.
        if ((dirtyFlags & 0x5L) != 0) {

                // read equals(size 12) ? true : isEmpty(fontSize)
                size12ButtonChecked = size12ButtonBoolean ? true : size12ButtonChecked;
        }
        // Writes the checked state of all sixteen buttons together. A non-empty fontSize that
        // matches none of the six size strings leaves every size button unchecked.
        if ((dirtyFlags & 0x5L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.alignBottomCheckBox, alignBottomCheckBoolean);
            CompoundButtonBindingAdapter.setChecked(this.boldCheckBox, sheetFormatBold);
            CompoundButtonBindingAdapter.setChecked(this.size11Button, size11ButtonBoolean);
            CompoundButtonBindingAdapter.setChecked(this.size12Button, size12ButtonChecked);
            CompoundButtonBindingAdapter.setChecked(this.size14Button, size14ButtonBoolean);
            CompoundButtonBindingAdapter.setChecked(this.size16Button, size16ButtonBoolean);
            CompoundButtonBindingAdapter.setChecked(this.size18Button, size18ButtonBoolean);
            CompoundButtonBindingAdapter.setChecked(this.size9Button, size9ButtonBoolean);
            CompoundButtonBindingAdapter.setChecked(this.strikeCheckBox, sheetFormatStrike);
            CompoundButtonBindingAdapter.setChecked(this.italicCheckBox, sheetFormatItalic);
            CompoundButtonBindingAdapter.setChecked(this.underlineCheckBox, sheetFormatUnderline);
            CompoundButtonBindingAdapter.setChecked(this.alignMiddleCheckBox, alignMiddleCheckBoolean);
            CompoundButtonBindingAdapter.setChecked(this.alignTopCheckBox, alignTopCheckBoolean);
            CompoundButtonBindingAdapter.setChecked(this.alignRightCheckBox, alignRightCheckBoolean);
            CompoundButtonBindingAdapter.setChecked(this.alignCenterCheckBox, alignCenterCheckBoolean);
            CompoundButtonBindingAdapter.setChecked(this.alignLeftCheckBox, alignLeftCheckBoolean);
        }
        // The listener fields are final and never replaced, so they are attached only on a full
        // rebind. setSheetFormat and setJsAccess do not reattach them.
        if ((dirtyFlags & 0x4L) != 0) {

            this.alignBottomCheckBox.setOnClickListener(mCallback13);
            this.alignLeftCheckBox.setOnClickListener(mCallback8);
            this.alignMiddleCheckBox.setOnClickListener(mCallback20);
            this.alignCenterCheckBox.setOnClickListener(mCallback19);
            this.alignRightCheckBox.setOnClickListener(mCallback15);
            this.strikeCheckBox.setOnClickListener(mCallback6);
            this.alignTopCheckBox.setOnClickListener(mCallback4);
            this.underlineCheckBox.setOnClickListener(mCallback10);
            this.boldCheckBox.setOnClickListener(mCallback22);
            this.italicCheckBox.setOnClickListener(mCallback21);
            this.size11Button.setOnClickListener(mCallback2);
            this.size14Button.setOnClickListener(mCallback7);
            this.size16Button.setOnClickListener(mCallback17);
            this.size18Button.setOnClickListener(mCallback18);
            this.size12Button.setOnClickListener(mCallback16);
            this.size9Button.setOnClickListener(mCallback12);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Ids 1 to 4 toggle bold, italic, underline and strike. Ids 5 to 7 send horizontal
        // alignment 0 to 2, 8 to 10 send vertical position 0 to 2, and 11 to 16 send font sizes 9
        // to 18. Any other id does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // jsAccess
                JsAccessEntrace jsAccess = mJsAccess;
                // sheetFormat
                SheetFormat sheetFormat = mSheetFormat;

                // Sends the opposite of the model's current flag, so bold true sends false, and
                // with no model nothing is sent. The model is not changed here; check marks are
                // set from it again on the next rebind with bit 0x1 or 0x4.
                if (sheetFormat != null) {
                    JsInvoker.invoke(jsAccess, "handler.setStyleFontWeight", !sheetFormat.bold);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // jsAccess
                JsAccessEntrace jsAccess = mJsAccess;
                // sheetFormat
                SheetFormat sheetFormat = mSheetFormat;

                if (sheetFormat != null) {
                    JsInvoker.invoke(jsAccess, "handler.setStyleFontItalic", !sheetFormat.italic);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // jsAccess
                JsAccessEntrace jsAccess = mJsAccess;
                // sheetFormat
                SheetFormat sheetFormat = mSheetFormat;

                if (sheetFormat != null) {
                    JsInvoker.invoke(jsAccess, "handler.setStyleFontUnderline", !sheetFormat.underline);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // jsAccess
                JsAccessEntrace jsAccess = mJsAccess;
                // sheetFormat
                SheetFormat sheetFormat = mSheetFormat;

                if (sheetFormat != null) {
                    JsInvoker.invoke(jsAccess, "handler.setStyleFontStrike", !sheetFormat.strike);
                }
                break;
            }
            case 5: {
                // The alignment cases need no model and send their fixed value even when
                // mSheetFormat is null. The values match the numbers executeBindings compares: 0
                // here and hAlign 0 both belong to alignLeftCheckBox.
                JsInvoker.invoke(mJsAccess, "handler.horizontalAlign", 0);
                break;
            }
            case 6: {
                JsInvoker.invoke(mJsAccess, "handler.horizontalAlign", 1);
                break;
            }
            case 7: {
                JsInvoker.invoke(mJsAccess, "handler.horizontalAlign", 2);
                break;
            }
            case 8: {
                JsInvoker.invoke(mJsAccess, "handler.verticalPosition", 0);
                break;
            }
            case 9: {
                JsInvoker.invoke(mJsAccess, "handler.verticalPosition", 1);
                break;
            }
            case 10: {
                JsInvoker.invoke(mJsAccess, "handler.verticalPosition", 2);
                break;
            }
            case 11: {
                // Each font size goes as a one-element String array holding the same resource
                // string executeBindings compares with fontSize. A button therefore sends the text
                // that checks it.
                JsInvoker.invoke(mJsAccess, "handler.setStyleFontSize",
                        new String[]{size9Button.getResources().getString(R.string.format_size_9)});
                break;
            }
            case 12: {
                JsInvoker.invoke(mJsAccess, "handler.setStyleFontSize",
                        new String[]{size11Button.getResources().getString(R.string.format_size_11)});
                break;
            }
            case 13: {
                JsInvoker.invoke(mJsAccess, "handler.setStyleFontSize",
                        new String[]{size12Button.getResources().getString(R.string.format_size_12)});
                break;
            }
            case 14: {
                JsInvoker.invoke(mJsAccess, "handler.setStyleFontSize",
                        new String[]{size14Button.getResources().getString(R.string.format_size_14)});
                break;
            }
            case 15: {
                JsInvoker.invoke(mJsAccess, "handler.setStyleFontSize",
                        new String[]{size16Button.getResources().getString(R.string.format_size_16)});
                break;
            }
            case 16: {
                JsInvoker.invoke(mJsAccess, "handler.setStyleFontSize",
                        new String[]{size18Button.getResources().getString(R.string.format_size_18)});
                break;
            }
        }
    }
}
