/*
 * Keeps a panel of format radio buttons in step with a Format model and turns clicks on those
 * buttons into editor format commands. setFormat and setJsAccessEntrace store their value, raise a
 * bit in mDirtyFlags and ask for a rebind. executeBindings then takes and clears those bits,
 * compares format.align, format.lineHeight, format.list and format.indent with string resources
 * and plain numbers, and sets each button's checked state plus the top drawable of the three list
 * buttons. Click listeners are attached during a full invalidation. A click reaches
 * _internalCallbackOnClick with the numeric id given to its listener, and that method calls
 * EditorBridge with mJsAccessEntrace, a format name and a value.
 */
package com.iflytek.docs.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.iflytek.docs.R;

import unnamed.EditorBridge;

/**
 * Implements the OnClickListener.Listener callback so that the fifteen listener objects created in
 * the constructor all send their clicks to one switch, keyed by the id each was built with.
 */
public class FragmentContentFormatBindingImpl extends FragmentContentFormatBinding implements com.iflytek.docs.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the radio group is found by resource id; it fills slot 16 of the 17-slot bindings
        // array and goes to the superclass constructor, while slots 0 to 15 are filled from the
        // layout's tagged views.
        sViewsWithIds.put(R.id.rg_basic_format, 16);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    /**
     * Button slots in the bindings array are: 1 justify, 2 to 4 left, center and right, 5 to 7
     * ordered, bullet and check list, 8 and 9 indent increase and decrease, and 10 to 15 the line
     * heights 1 to 3, as assigned in the constructor.
     */
    @NonNull
    public final android.widget.RadioButton alignJustifyButton;
    @NonNull
    public final android.widget.RadioButton lineHeight1Button;
    @NonNull
    public final android.widget.RadioButton lineHeight15Button;
    @NonNull
    public final android.widget.RadioButton lineHeight17Button;
    @NonNull
    public final android.widget.RadioButton lineHeight2Button;
    @NonNull
    public final android.widget.RadioButton lineHeight25Button;
    @NonNull
    public final android.widget.RadioButton lineHeight3Button;
    @NonNull
    public final android.widget.RadioButton alignLeftButton;
    @NonNull
    public final android.widget.RadioButton alignCenterButton;
    @NonNull
    public final android.widget.RadioButton alignRightButton;
    @NonNull
    public final android.widget.RadioButton orderedListButton;
    @NonNull
    public final android.widget.RadioButton bulletListButton;
    @NonNull
    public final android.widget.RadioButton checkListButton;
    @NonNull
    public final android.widget.RadioButton indentIncreaseButton;
    @NonNull
    public final android.widget.RadioButton indentDecreaseButton;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener lineHeight15ClickListener;
    /**
     * Each listener wraps this binding together with a source id that matches its button's slot
     * number, for example justify is 1 and line height 3 is 15, and _internalCallbackOnClick
     * switches on that id.
     */
    @Nullable
    public final android.view.View.OnClickListener checkListClickListener;
    @Nullable
    public final android.view.View.OnClickListener alignCenterClickListener;
    @Nullable
    public final android.view.View.OnClickListener lineHeight3ClickListener;
    @Nullable
    public final android.view.View.OnClickListener lineHeight17ClickListener;
    @Nullable
    public final android.view.View.OnClickListener indentIncreaseClickListener;
    @Nullable
    public final android.view.View.OnClickListener alignRightClickListener;
    @Nullable
    public final android.view.View.OnClickListener alignJustifyClickListener;
    @Nullable
    public final android.view.View.OnClickListener indentDecreaseClickListener;
    @Nullable
    public final android.view.View.OnClickListener orderedListClickListener;
    @Nullable
    public final android.view.View.OnClickListener lineHeight2ClickListener;
    @Nullable
    public final android.view.View.OnClickListener alignLeftClickListener;
    @Nullable
    public final android.view.View.OnClickListener bulletListClickListener;
    @Nullable
    public final android.view.View.OnClickListener lineHeight1ClickListener;
    @Nullable
    public final android.view.View.OnClickListener lineHeight25ClickListener;

    /**
     * Maps the inflated tree into 17 slots: the root LinearLayout at 0, the fifteen buttons at 1
     * to 15 and the radio group at 16.
     */
    public FragmentContentFormatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public FragmentContentFormatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 0 means no observable fields are watched, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.RadioGroup) bindings[16]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that marked the view for mapping, now that the view is held in a field.
        this.rootLayout.setTag(null);
        this.alignJustifyButton = (android.widget.RadioButton) bindings[1];
        this.alignJustifyButton.setTag(null);
        this.lineHeight1Button = (android.widget.RadioButton) bindings[10];
        this.lineHeight1Button.setTag(null);
        this.lineHeight15Button = (android.widget.RadioButton) bindings[11];
        this.lineHeight15Button.setTag(null);
        this.lineHeight17Button = (android.widget.RadioButton) bindings[12];
        this.lineHeight17Button.setTag(null);
        this.lineHeight2Button = (android.widget.RadioButton) bindings[13];
        this.lineHeight2Button.setTag(null);
        this.lineHeight25Button = (android.widget.RadioButton) bindings[14];
        this.lineHeight25Button.setTag(null);
        this.lineHeight3Button = (android.widget.RadioButton) bindings[15];
        this.lineHeight3Button.setTag(null);
        this.alignLeftButton = (android.widget.RadioButton) bindings[2];
        this.alignLeftButton.setTag(null);
        this.alignCenterButton = (android.widget.RadioButton) bindings[3];
        this.alignCenterButton.setTag(null);
        this.alignRightButton = (android.widget.RadioButton) bindings[4];
        this.alignRightButton.setTag(null);
        this.orderedListButton = (android.widget.RadioButton) bindings[5];
        this.orderedListButton.setTag(null);
        this.bulletListButton = (android.widget.RadioButton) bindings[6];
        this.bulletListButton.setTag(null);
        this.checkListButton = (android.widget.RadioButton) bindings[7];
        this.checkListButton.setTag(null);
        this.indentIncreaseButton = (android.widget.RadioButton) bindings[8];
        this.indentIncreaseButton.setTag(null);
        this.indentDecreaseButton = (android.widget.RadioButton) bindings[9];
        this.indentDecreaseButton.setTag(null);
        // Stores this binding on the root view, so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // listeners
        lineHeight15ClickListener = new com.iflytek.docs.generated.callback.OnClickListener(this, 11);
        checkListClickListener = new com.iflytek.docs.generated.callback.OnClickListener(this, 7);
        alignCenterClickListener = new com.iflytek.docs.generated.callback.OnClickListener(this, 3);
        lineHeight3ClickListener = new com.iflytek.docs.generated.callback.OnClickListener(this, 15);
        lineHeight17ClickListener = new com.iflytek.docs.generated.callback.OnClickListener(this, 12);
        indentIncreaseClickListener = new com.iflytek.docs.generated.callback.OnClickListener(this, 8);
        alignRightClickListener = new com.iflytek.docs.generated.callback.OnClickListener(this, 4);
        alignJustifyClickListener = new com.iflytek.docs.generated.callback.OnClickListener(this, 1);
        indentDecreaseClickListener = new com.iflytek.docs.generated.callback.OnClickListener(this, 9);
        orderedListClickListener = new com.iflytek.docs.generated.callback.OnClickListener(this, 5);
        lineHeight2ClickListener = new com.iflytek.docs.generated.callback.OnClickListener(this, 13);
        alignLeftClickListener = new com.iflytek.docs.generated.callback.OnClickListener(this, 2);
        lineHeight1ClickListener = new com.iflytek.docs.generated.callback.OnClickListener(this, 10);
        bulletListClickListener = new com.iflytek.docs.generated.callback.OnClickListener(this, 6);
        lineHeight25ClickListener = new com.iflytek.docs.generated.callback.OnClickListener(this, 14);
        // Schedules the first bind, which sets the initial checked states and attaches every click
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x4 is set, but it is inside the 0x5 mask that executeBindings tests,
                // so a full invalidation refreshes the format-driven state as well as attaching
                // listeners: 0x4 & 0x5 = 0x4, which is not zero.
                mDirtyFlags = 0x4L;
        }
        // Defers the work to executeBindings instead of updating the views here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit means executeBindings has work left; the flags are read under the
            // same lock that the setters use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes a variable by its numeric id to the matching setter; the same ids are passed to
        // notifyPropertyChanged by those setters.
        if (23 == variableId) {
            setFormat((com.iflytek.docs.model.Format) variable);
        }
        else if (17 == variableId) {
            setJsAccessEntrace((com.just.agentweb.JsAccessEntrace) variable);
        }
        else {
            // Unknown ids are rejected by returning false; nothing is stored.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFormat(@Nullable com.iflytek.docs.model.Format Format) {
        // The field is written before the dirty bit is raised, so the bind that the bit triggers
        // reads the new value.
        this.mFormat = Format;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners registered for this property id, then schedules a rebind.
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setJsAccessEntrace(@Nullable com.just.agentweb.JsAccessEntrace JsAccessEntrace) {
        this.mJsAccessEntrace = JsAccessEntrace;
        synchronized(this) {
            // No branch in executeBindings tests bit 0x2; the click handler reads mJsAccessEntrace
            // when a click arrives, so a new value needs no view update.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes a copy of the flags and clears them under the lock, so a setter that runs during
        // the bind raises fresh bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String alignFormatValue = null;
        boolean formatEqualsAlignLeftResourcesGetStringAlignLeft = false;
        java.lang.String formatLineHeight = null;
        boolean formatEqualsCheckListButtonResourcesGetStringFormatListUnchecked = false;
        boolean formatEqualsAlignJustifyButtonResourcesGetStringFormatAlignJustify = false;
        java.lang.String formatList = null;
        boolean formatEqualsLineHeight17ButtonResourcesGetStringFormatLineHeight17 = false;
        boolean formatEqualsAlignCenterButtonResourcesGetStringFormatAlignCenter = false;
        boolean formatEqualsLineHeight3ButtonResourcesGetStringFormatLineHeight3 = false;
        boolean formatIndent1 = false;
        boolean formatIndentMinus1 = false;
        boolean formatEqualsAlignRightButtonResourcesGetStringFormatAlignRight = false;
        // Format is read once into a local, so the whole pass works from one snapshot even if
        // setFormat runs meanwhile.
        com.iflytek.docs.model.Format format = this.mFormat;
        boolean formatEqualsLineHeight25ButtonResourcesGetStringFormatLineHeight25 = false;
        boolean formatEqualsLineHeight15ButtonResourcesGetStringFormatLineHeight15 = false;
        boolean formatEqualsCheckListButtonResourcesGetStringFormatListChecked = false;
        boolean formatAlignResourcesGetStringAlignLeftFormatAlignEmpty = false;
        boolean lineHeight17OrEmpty = false;
        int formatIndent = 0;
        boolean formatEqualsBulletListButtonResourcesGetStringFormatListBullet = false;
        boolean formatEqualsOrderedListButtonResourcesGetStringFormatListOrdered = false;
        boolean formatEqualsLineHeight2ButtonResourcesGetStringFormatLineHeight2 = false;
        boolean formatEqualsLineHeight1ButtonResourcesGetStringFormatLineHeight1 = false;
        Drawable checkListDrawable = null;
        Drawable bulletListDrawable = null;
        Drawable orderedListDrawable = null;

        // Mask 0x5 covers a format change (0x1) and a full invalidation (0x4); every derived bit
        // set below is added only to the local copy inside this block, so the later blocks run
        // only on these passes.
        if ((dirtyFlags & 0x5L) != 0) {

                // With a null format, align, lineHeight and list stay null and indent stays 0;
                // every equality test below is then false, left alignment and line height 1.7 end
                // up checked through the empty fallbacks, and neither indent button is checked.
                if (format != null) {
                    // read format.align
                    alignFormatValue = format.align;
                    // read format.lineHeight
                    formatLineHeight = format.lineHeight;
                    // read format.indent
                    formatIndent = format.indent;
                    // read format.list
                    formatList = format.list;
                }


                // read TextUtils.equals(format.align, alignJustifyButton.getResources().getString(R.string.format_align_justify))
                formatEqualsAlignJustifyButtonResourcesGetStringFormatAlignJustify = android.text.TextUtils.equals(alignFormatValue, alignJustifyButton.getResources().getString(R.string.format_align_justify));
                // read TextUtils.equals(format.align, alignLeftButton.getResources().getString(R.string.format_align_left))
                formatEqualsAlignLeftResourcesGetStringAlignLeft = android.text.TextUtils.equals(alignFormatValue, alignLeftButton.getResources().getString(R.string.format_align_left));
                // read TextUtils.equals(format.align, alignRightButton.getResources().getString(R.string.format_align_right))
                formatEqualsAlignRightButtonResourcesGetStringFormatAlignRight = android.text.TextUtils.equals(alignFormatValue, alignRightButton.getResources().getString(R.string.format_align_right));
                // read TextUtils.equals(format.align, alignCenterButton.getResources().getString(R.string.format_align_center))
                formatEqualsAlignCenterButtonResourcesGetStringFormatAlignCenter = android.text.TextUtils.equals(alignFormatValue, alignCenterButton.getResources().getString(R.string.format_align_center));
                // read TextUtils.equals(format.lineHeight, lineHeight3Button.getResources().getString(R.string.format_line_height_3))
                formatEqualsLineHeight3ButtonResourcesGetStringFormatLineHeight3 = android.text.TextUtils.equals(formatLineHeight, lineHeight3Button.getResources().getString(R.string.format_line_height_3));
                // read TextUtils.equals(format.lineHeight, lineHeight25Button.getResources().getString(R.string.format_line_height_2_5))
                formatEqualsLineHeight25ButtonResourcesGetStringFormatLineHeight25 = android.text.TextUtils.equals(formatLineHeight, lineHeight25Button.getResources().getString(R.string.format_line_height_2_5));
                // read TextUtils.equals(format.lineHeight, lineHeight15Button.getResources().getString(R.string.format_line_height_1_5))
                formatEqualsLineHeight15ButtonResourcesGetStringFormatLineHeight15 = android.text.TextUtils.equals(formatLineHeight, lineHeight15Button.getResources().getString(R.string.format_line_height_1_5));
                // read TextUtils.equals(format.lineHeight, lineHeight17Button.getResources().getString(R.string.format_line_height_1_7))
                formatEqualsLineHeight17ButtonResourcesGetStringFormatLineHeight17 = android.text.TextUtils.equals(formatLineHeight, lineHeight17Button.getResources().getString(R.string.format_line_height_1_7));
                // read TextUtils.equals(format.lineHeight, lineHeight2Button.getResources().getString(R.string.format_line_height_2))
                formatEqualsLineHeight2ButtonResourcesGetStringFormatLineHeight2 = android.text.TextUtils.equals(formatLineHeight, lineHeight2Button.getResources().getString(R.string.format_line_height_2));
                // read TextUtils.equals(format.lineHeight, lineHeight1Button.getResources().getString(R.string.format_line_height_1))
                formatEqualsLineHeight1ButtonResourcesGetStringFormatLineHeight1 = android.text.TextUtils.equals(formatLineHeight, lineHeight1Button.getResources().getString(R.string.format_line_height_1));
                // read format.indent == 1
                formatIndent1 = (formatIndent) == (1);
                // read format.indent == -1
                formatIndentMinus1 = (formatIndent) == (-1);
                // read TextUtils.equals(format.list, bulletListButton.getResources().getString(R.string.format_list_bullet))
                formatEqualsBulletListButtonResourcesGetStringFormatListBullet = android.text.TextUtils.equals(formatList, bulletListButton.getResources().getString(R.string.format_list_bullet));
                // read TextUtils.equals(format.list, orderedListButton.getResources().getString(R.string.format_list_ordered))
                formatEqualsOrderedListButtonResourcesGetStringFormatListOrdered = android.text.TextUtils.equals(formatList, orderedListButton.getResources().getString(R.string.format_list_ordered));
                // read TextUtils.equals(format.list, checkListButton.getResources().getString(R.string.format_list_checked))
                formatEqualsCheckListButtonResourcesGetStringFormatListChecked = android.text.TextUtils.equals(formatList, checkListButton.getResources().getString(R.string.format_list_checked));
            // Records whether align matched the left string; bit 0x2000 marks a mismatch, and only
            // then is align tested for emptiness below.
            if((dirtyFlags & 0x5L) != 0) {
                if(formatEqualsAlignLeftResourcesGetStringAlignLeft) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            // Same pattern for line height 1.7: on a mismatch bit 0x800 is set and lineHeight is
            // later tested for emptiness, so an empty line height also checks the 1.7 button.
            if((dirtyFlags & 0x5L) != 0) {
                if(formatEqualsLineHeight17ButtonResourcesGetStringFormatLineHeight17) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(formatEqualsBulletListButtonResourcesGetStringFormatListBullet) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            // When list is not the checked value, bit 0x200 makes the next step also compare list
            // with the unchecked value.
            if((dirtyFlags & 0x5L) != 0) {
                if(formatEqualsCheckListButtonResourcesGetStringFormatListChecked) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(formatEqualsOrderedListButtonResourcesGetStringFormatListOrdered) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
                // top drawables of the bullet and ordered list buttons follow their checked state
                bulletListDrawable = ViewDataBinding.getDrawableFromResource(bulletListButton, formatEqualsBulletListButtonResourcesGetStringFormatListBullet ? R.drawable.ic_unordered_list_checked : R.drawable.ic_unordered_list_normal);
                orderedListDrawable = ViewDataBinding.getDrawableFromResource(orderedListButton, formatEqualsOrderedListButtonResourcesGetStringFormatListOrdered ? R.drawable.ic_ordered_list_checked : R.drawable.ic_ordered_list_normal);
        }
        // Runs only when the checked comparison failed; for example a list equal to the unchecked
        // string fails the first test, sets 0x200, and matches here.
        if ((dirtyFlags & 0x200L) != 0) {
            // read TextUtils.equals(format.list, checkListButton.getResources().getString(R.string.format_list_unchecked))
            formatEqualsCheckListButtonResourcesGetStringFormatListUnchecked = android.text.TextUtils.equals(formatList, checkListButton.getResources().getString(R.string.format_list_unchecked));
        }
        // An empty or null align counts as left alignment; for example a value equal to the center
        // string gives false here, so left stays unchecked while center is checked.
        if ((dirtyFlags & 0x2000L) != 0) {
            // read TextUtils.isEmpty(format.align)
            formatAlignResourcesGetStringAlignLeftFormatAlignEmpty = android.text.TextUtils.isEmpty(alignFormatValue);
        }if ((dirtyFlags & 0x800L) != 0) {
            // read TextUtils.isEmpty(format.lineHeight)
            lineHeight17OrEmpty = android.text.TextUtils.isEmpty(formatLineHeight);
        }
            // Merges each fallback with its first test, so each result below is true when either
            // the exact match or its fallback held.
            if ((dirtyFlags & 0x5L) != 0) {
            if (formatEqualsCheckListButtonResourcesGetStringFormatListChecked) {
                    // From here this variable means the list is checked or unchecked, so the
                    // check-list button is shown checked in both states.
                    formatEqualsCheckListButtonResourcesGetStringFormatListUnchecked = true;
            }
            if (formatEqualsLineHeight17ButtonResourcesGetStringFormatLineHeight17) {
                    lineHeight17OrEmpty = true;
            }
            if (formatEqualsAlignLeftResourcesGetStringAlignLeft) {
                    formatAlignResourcesGetStringAlignLeftFormatAlignEmpty = true;
            }
                if((dirtyFlags & 0x5L) != 0) {
                    if(formatEqualsCheckListButtonResourcesGetStringFormatListUnchecked) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                // The check-list drawable follows the merged state, so both checked and unchecked
                // lists show the checked icon.
                checkListDrawable = ViewDataBinding.getDrawableFromResource(checkListButton, formatEqualsCheckListButtonResourcesGetStringFormatListUnchecked ? R.drawable.ic_schedule_checked : R.drawable.ic_schedule_normal);
            }
        // Pushes the computed state to the views; this runs on the same passes as the computation,
        // so the buttons are never set from stale defaults.
        if ((dirtyFlags & 0x5L) != 0) {
                CompoundButtonBindingAdapter.setChecked(this.alignJustifyButton, formatEqualsAlignJustifyButtonResourcesGetStringFormatAlignJustify);
                CompoundButtonBindingAdapter.setChecked(this.lineHeight1Button, formatEqualsLineHeight1ButtonResourcesGetStringFormatLineHeight1);
                CompoundButtonBindingAdapter.setChecked(this.lineHeight15Button, formatEqualsLineHeight15ButtonResourcesGetStringFormatLineHeight15);
                // Checked when lineHeight equals the 1.7 string or is empty.
                CompoundButtonBindingAdapter.setChecked(this.lineHeight17Button, lineHeight17OrEmpty);
                CompoundButtonBindingAdapter.setChecked(this.lineHeight2Button, formatEqualsLineHeight2ButtonResourcesGetStringFormatLineHeight2);
                CompoundButtonBindingAdapter.setChecked(this.lineHeight25Button, formatEqualsLineHeight25ButtonResourcesGetStringFormatLineHeight25);
                CompoundButtonBindingAdapter.setChecked(this.lineHeight3Button, formatEqualsLineHeight3ButtonResourcesGetStringFormatLineHeight3);
                // Checked when align equals the left string or is empty.
                CompoundButtonBindingAdapter.setChecked(this.alignLeftButton, formatAlignResourcesGetStringAlignLeftFormatAlignEmpty);
                CompoundButtonBindingAdapter.setChecked(this.alignCenterButton, formatEqualsAlignCenterButtonResourcesGetStringFormatAlignCenter);
                CompoundButtonBindingAdapter.setChecked(this.alignRightButton, formatEqualsAlignRightButtonResourcesGetStringFormatAlignRight);
                CompoundButtonBindingAdapter.setChecked(this.orderedListButton, formatEqualsOrderedListButtonResourcesGetStringFormatListOrdered);
                androidx.databinding.adapters.TextViewBindingAdapter.setDrawableTop(this.orderedListButton, orderedListDrawable);
                CompoundButtonBindingAdapter.setChecked(this.bulletListButton, formatEqualsBulletListButtonResourcesGetStringFormatListBullet);
                androidx.databinding.adapters.TextViewBindingAdapter.setDrawableTop(this.bulletListButton, bulletListDrawable);
                CompoundButtonBindingAdapter.setChecked(this.checkListButton, formatEqualsCheckListButtonResourcesGetStringFormatListUnchecked);
                androidx.databinding.adapters.TextViewBindingAdapter.setDrawableTop(this.checkListButton, checkListDrawable);
                // Only an indent of exactly 1 or exactly -1 checks a button; an indent of 0 or 2
                // checks neither.
                CompoundButtonBindingAdapter.setChecked(this.indentIncreaseButton, formatIndent1);
                CompoundButtonBindingAdapter.setChecked(this.indentDecreaseButton, formatIndentMinus1);
        }
        // Listeners are attached only when bit 0x4 is set, which only invalidateAll raises; a
        // setFormat call alone does not reattach them.
        if ((dirtyFlags & 0x4L) != 0) {

            this.alignJustifyButton.setOnClickListener(alignJustifyClickListener);
            this.lineHeight1Button.setOnClickListener(lineHeight1ClickListener);
            this.lineHeight15Button.setOnClickListener(lineHeight15ClickListener);
            this.lineHeight17Button.setOnClickListener(lineHeight17ClickListener);
            this.lineHeight2Button.setOnClickListener(lineHeight2ClickListener);
            this.lineHeight25Button.setOnClickListener(lineHeight25ClickListener);
            this.lineHeight3Button.setOnClickListener(lineHeight3ClickListener);
            this.alignLeftButton.setOnClickListener(alignLeftClickListener);
            this.alignCenterButton.setOnClickListener(alignCenterClickListener);
            this.alignRightButton.setOnClickListener(alignRightClickListener);
            this.orderedListButton.setOnClickListener(orderedListClickListener);
            this.bulletListButton.setOnClickListener(bulletListClickListener);
            this.checkListButton.setOnClickListener(checkListClickListener);
            this.indentIncreaseButton.setOnClickListener(indentIncreaseClickListener);
            this.indentDecreaseButton.setOnClickListener(indentDecreaseClickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // The source id is the number given to the listener in the constructor, which matches the
        // button's slot; an id outside 1 to 15 does nothing.
        switch(sourceId) {
            case 1: {

                // The alignment buttons send a fixed align value without looking at the current
                // format.
                EditorBridge.addFormat(this.mJsAccessEntrace, "align", "justify");

                break;
            }
            case 2: {

                EditorBridge.addFormat(this.mJsAccessEntrace, "align", "");

                break;
            }
            case 3: {

                EditorBridge.addFormat(this.mJsAccessEntrace, "align", "center");

                break;
            }
            case 4: {

                EditorBridge.addFormat(this.mJsAccessEntrace, "align", "right");

                break;
            }
            case 5: {

                // The ordered-list button toggles: when the current list already equals the
                // ordered string it sends false, otherwise it sends ordered; with a null format
                // nothing is sent.
                if((mFormat) != (null)) {
                    if(android.text.TextUtils.equals(mFormat.list, orderedListButton.getResources().getString(R.string.format_list_ordered))) {
                        EditorBridge.addFormat(this.mJsAccessEntrace, "list", "false");
                    }
                    else {
                        EditorBridge.addFormat(this.mJsAccessEntrace, "list", "ordered");
                    }
                }

                break;
            }
            case 6: {

                // The bullet button uses the same toggle, compared against the bullet string.
                if((mFormat) != (null)) {
                    if(android.text.TextUtils.equals(mFormat.list, bulletListButton.getResources().getString(R.string.format_list_bullet))) {
                        EditorBridge.addFormat(this.mJsAccessEntrace, "list", "false");
                    }
                    else {
                        EditorBridge.addFormat(this.mJsAccessEntrace, "list", "bullet");
                    }
                }

                break;
            }
            case 7: {

                if((mFormat) != (null)) {
                    // A list that is either checked or unchecked is removed; any other list,
                    // including none, is set to unchecked.
                    if(android.text.TextUtils.equals(mFormat.list, checkListButton.getResources().getString(R.string.format_list_checked)) || android.text.TextUtils.equals(mFormat.list, checkListButton.getResources().getString(R.string.format_list_unchecked))) {

                        EditorBridge.removeFormat(this.mJsAccessEntrace, "list");
                    }
                    else {
                        EditorBridge.addFormat(this.mJsAccessEntrace, "list", "unchecked");
                    }
                }

                break;
            }
            case 8: {

                // Indent values are sent as relative steps of plus or minus one.
                EditorBridge.addFormat(this.mJsAccessEntrace, "indent", "+1");

                break;
            }
            case 9: {

                EditorBridge.addFormat(this.mJsAccessEntrace, "indent", "-1");

                break;
            }
            case 10: {

                // Each line-height button sends the same string resource that executeBindings
                // compares format.lineHeight against, so the chosen value makes that same button
                // checked on the next bind.
                EditorBridge.addFormat(this.mJsAccessEntrace, "line-height", lineHeight1Button.getResources().getString(R.string.format_line_height_1));

                break;
            }
            case 11: {

                EditorBridge.addFormat(this.mJsAccessEntrace, "line-height", lineHeight15Button.getResources().getString(R.string.format_line_height_1_5));

                break;
            }
            case 12: {

                EditorBridge.addFormat(this.mJsAccessEntrace, "line-height", lineHeight17Button.getResources().getString(R.string.format_line_height_1_7));

                break;
            }
            case 13: {

                EditorBridge.addFormat(this.mJsAccessEntrace, "line-height", lineHeight2Button.getResources().getString(R.string.format_line_height_2));

                break;
            }
            case 14: {

                EditorBridge.addFormat(this.mJsAccessEntrace, "line-height", lineHeight25Button.getResources().getString(R.string.format_line_height_2_5));

                break;
            }
            case 15: {

                EditorBridge.addFormat(this.mJsAccessEntrace, "line-height", lineHeight3Button.getResources().getString(R.string.format_line_height_3));

                break;
            }
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): format
        flag 1 (0x2L): jsAccessEntrace
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
