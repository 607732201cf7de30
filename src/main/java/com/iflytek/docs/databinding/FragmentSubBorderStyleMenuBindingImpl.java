/*
 * Keeps fourteen check boxes of a border menu in step with a BorderSettings value and turns their
 * clicks into calls on a BorderOptionListener. Each setter stores its variable, marks a dirty bit
 * and requests a rebind. executeBindings later takes and clears those bits under the object lock
 * and refreshes only what they cover. Checked states are recomputed from the settings' position
 * and style strings, while the fourteen click listeners are attached only on a full refresh. A
 * click reaches _internalCallbackOnClick with its box number and reads the current listener at
 * that moment, so the listener can change without any view being rebound.
 */
package com.iflytek.docs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.docs.R;

/**
 * Binds the border style menu: fourteen CenterCheckBox views in two groups. Boxes 1 to 8 pick the
 * border type and boxes 9 to 14 pick the line type. Each box's checked state follows mStyleMenu,
 * and each click goes to mBorderStyle through a OnClickListener whose id matches the box number.
 */
public class FragmentSubBorderStyleMenuBindingImpl extends FragmentSubBorderStyleMenuBinding implements com.iflytek.docs.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts are declared, so mapBindings has no nested bindings to resolve.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the two views that carry ids are listed, in slots 15 and 16. Slots 0 to 14 hold the
        // root and the fourteen boxes, which is why mapBindings is asked for 17 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rg_basic_format, 15);
        sViewsWithIds.put(R.id.ll_color_select, 16);
    }
    /**
     * Dirty bits: 0x1 means mStyleMenu changed, 0x2 means mBorderStyle changed and 0x8 marks a
     * full refresh. Starting at -1 sets every bit, but the constructor's invalidateAll replaces it
     * with 0x8 before any binding pass runs.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    /**
     * Boxes 1 to 8 stand for the border types all, inside, none, outside, left, right, top and
     * bottom. Boxes 9 to 14 stand for the line types thin, mediumDashDot, mediumDashed, dotted,
     * thick and double. Both executeBindings and the click ids use this same numbering.
     */
    @NonNull
    public final com.iflytek.docs.view.CenterCheckBox mboundView1;
    @NonNull
    public final com.iflytek.docs.view.CenterCheckBox mboundView10;
    @NonNull
    public final com.iflytek.docs.view.CenterCheckBox mboundView11;
    @NonNull
    public final com.iflytek.docs.view.CenterCheckBox mboundView12;
    @NonNull
    public final com.iflytek.docs.view.CenterCheckBox mboundView13;
    @NonNull
    public final com.iflytek.docs.view.CenterCheckBox mboundView14;
    @NonNull
    public final com.iflytek.docs.view.CenterCheckBox mboundView2;
    @NonNull
    public final com.iflytek.docs.view.CenterCheckBox mboundView3;
    @NonNull
    public final com.iflytek.docs.view.CenterCheckBox mboundView4;
    @NonNull
    public final com.iflytek.docs.view.CenterCheckBox mboundView5;
    @NonNull
    public final com.iflytek.docs.view.CenterCheckBox mboundView6;
    @NonNull
    public final com.iflytek.docs.view.CenterCheckBox mboundView7;
    @NonNull
    public final com.iflytek.docs.view.CenterCheckBox mboundView8;
    @NonNull
    public final com.iflytek.docs.view.CenterCheckBox mboundView9;
    /**
     * Each listener holds the number of its box and forwards clicks to _internalCallbackOnClick.
     * The fields are declared out of numeric order; only the number passed in the constructor
     * decides which case runs.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback4;
    @Nullable
    public final android.view.View.OnClickListener mCallback8;
    @Nullable
    public final android.view.View.OnClickListener mCallback12;
    @Nullable
    public final android.view.View.OnClickListener mCallback5;
    @Nullable
    public final android.view.View.OnClickListener mCallback1;
    @Nullable
    public final android.view.View.OnClickListener mCallback13;
    @Nullable
    public final android.view.View.OnClickListener mCallback9;
    @Nullable
    public final android.view.View.OnClickListener mCallback6;
    @Nullable
    public final android.view.View.OnClickListener mCallback14;
    @Nullable
    public final android.view.View.OnClickListener mCallback2;
    @Nullable
    public final android.view.View.OnClickListener mCallback10;
    @Nullable
    public final android.view.View.OnClickListener mCallback7;
    @Nullable
    public final android.view.View.OnClickListener mCallback3;
    @Nullable
    public final android.view.View.OnClickListener mCallback11;

    public FragmentSubBorderStyleMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a 17-slot array that the second
        // constructor reads by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public FragmentSubBorderStyleMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 16 is passed before slot 15 because the superclass takes the two layouts in that
        // order; swapping the indices would put each layout in the other's field.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[15]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each bound view's tag is cleared once the view is stored in its field, so the marker
        // used to find it is not left on the view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.iflytek.docs.view.CenterCheckBox) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (com.iflytek.docs.view.CenterCheckBox) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (com.iflytek.docs.view.CenterCheckBox) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (com.iflytek.docs.view.CenterCheckBox) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (com.iflytek.docs.view.CenterCheckBox) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (com.iflytek.docs.view.CenterCheckBox) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView2 = (com.iflytek.docs.view.CenterCheckBox) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.iflytek.docs.view.CenterCheckBox) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.iflytek.docs.view.CenterCheckBox) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.iflytek.docs.view.CenterCheckBox) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.iflytek.docs.view.CenterCheckBox) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.iflytek.docs.view.CenterCheckBox) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (com.iflytek.docs.view.CenterCheckBox) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (com.iflytek.docs.view.CenterCheckBox) bindings[9];
        this.mboundView9.setTag(null);
        // Links the root view to this binding so the binding can be looked up from the view later.
        setRootTag(root);
        // listeners
        mCallback4 = new com.iflytek.docs.generated.callback.OnClickListener(this, 4);
        mCallback8 = new com.iflytek.docs.generated.callback.OnClickListener(this, 8);
        mCallback12 = new com.iflytek.docs.generated.callback.OnClickListener(this, 12);
        mCallback5 = new com.iflytek.docs.generated.callback.OnClickListener(this, 5);
        mCallback1 = new com.iflytek.docs.generated.callback.OnClickListener(this, 1);
        mCallback13 = new com.iflytek.docs.generated.callback.OnClickListener(this, 13);
        mCallback9 = new com.iflytek.docs.generated.callback.OnClickListener(this, 9);
        mCallback6 = new com.iflytek.docs.generated.callback.OnClickListener(this, 6);
        mCallback14 = new com.iflytek.docs.generated.callback.OnClickListener(this, 14);
        mCallback2 = new com.iflytek.docs.generated.callback.OnClickListener(this, 2);
        mCallback10 = new com.iflytek.docs.generated.callback.OnClickListener(this, 10);
        mCallback7 = new com.iflytek.docs.generated.callback.OnClickListener(this, 7);
        mCallback3 = new com.iflytek.docs.generated.callback.OnClickListener(this, 3);
        mCallback11 = new com.iflytek.docs.generated.callback.OnClickListener(this, 11);
        // Runs last so that 0x8 is set only after every field, listeners included, has been
        // assigned. The first executeBindings then checks the boxes and attaches real listeners.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and zeroed in one locked step, so a setter that runs during this pass
        // marks a new bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stay null and false when mStyleMenu is null, which leaves every box
        // unchecked.
        java.lang.String styleMenuType = null;
        java.lang.String styleMenuLineType = null;
        boolean styleMenuIsAll = false;
        boolean styleMenuIsInside = false;
        boolean styleMenuIsNone = false;
        boolean styleMenuIsOutside = false;
        boolean styleMenuIsLeft = false;
        boolean styleMenuIsRight = false;
        boolean styleMenuIsTop = false;
        boolean styleMenuIsBottom = false;
        boolean styleMenuIsThin = false;
        boolean styleMenuIsMediumDashDot = false;
        boolean styleMenuIsMediumDashed = false;
        boolean styleMenuIsDotted = false;
        boolean styleMenuIsThick = false;
        boolean styleMenuIsDouble = false;
        com.iflytek.docs.business.edit.sheet_.toolbar.SubBorderStyleMenuFragment.BorderSettings styleMenu = mStyleMenu;

        // 0x9 is 0x1 plus 0x8, so states are recomputed when the settings object changed or on a
        // full refresh. A change of listener alone (0x2) does not recompute them.
        if ((dirtyFlags & 0x9L) != 0) {
                if (styleMenu != null) {
                    // read styleMenu.type
                    styleMenuType = styleMenu.position;
                    // read styleMenu.lineType
                    styleMenuLineType = styleMenu.style;
                }

                // TextUtils.equals accepts null, so a null position or style just yields false.
                // Example: position "left" with style "thin" sets only styleMenuIsLeft and
                // styleMenuIsThin, so boxes 5 and 9 are checked and all others are unchecked.
                styleMenuIsTop = android.text.TextUtils.equals(styleMenuType, "top");
                styleMenuIsNone = android.text.TextUtils.equals(styleMenuType, "none");
                styleMenuIsLeft = android.text.TextUtils.equals(styleMenuType, "left");
                styleMenuIsAll = android.text.TextUtils.equals(styleMenuType, "all");
                styleMenuIsInside = android.text.TextUtils.equals(styleMenuType, "inside");
                styleMenuIsOutside = android.text.TextUtils.equals(styleMenuType, "outside");
                styleMenuIsRight = android.text.TextUtils.equals(styleMenuType, "right");
                styleMenuIsBottom = android.text.TextUtils.equals(styleMenuType, "bottom");
                styleMenuIsDotted = android.text.TextUtils.equals(styleMenuLineType, "dotted");
                styleMenuIsDouble = android.text.TextUtils.equals(styleMenuLineType, "double");
                styleMenuIsMediumDashed = android.text.TextUtils.equals(styleMenuLineType, "mediumDashed");
                styleMenuIsMediumDashDot = android.text.TextUtils.equals(styleMenuLineType, "mediumDashDot");
                styleMenuIsThin = android.text.TextUtils.equals(styleMenuLineType, "thin");
                styleMenuIsThick = android.text.TextUtils.equals(styleMenuLineType, "thick");
        }
        // Every box is written in the same pass, so a box that no longer matches is unchecked
        // rather than keeping its earlier state.
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView1, styleMenuIsAll);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView10, styleMenuIsMediumDashDot);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView11, styleMenuIsMediumDashed);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView12, styleMenuIsDotted);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView13, styleMenuIsThick);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView14, styleMenuIsDouble);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView2, styleMenuIsInside);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView3, styleMenuIsNone);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView4, styleMenuIsOutside);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView5, styleMenuIsLeft);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView6, styleMenuIsRight);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView7, styleMenuIsTop);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView8, styleMenuIsBottom);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView9, styleMenuIsThin);
        }
        // Listeners are attached only on a full refresh. setBorderStyle needs no reattachment
        // because each click reads mBorderStyle when it happens.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView10.setOnClickListener(mCallback10);
            this.mboundView11.setOnClickListener(mCallback11);
            this.mboundView12.setOnClickListener(mCallback12);
            this.mboundView13.setOnClickListener(mCallback13);
            this.mboundView14.setOnClickListener(mCallback14);
            this.mboundView2.setOnClickListener(mCallback2);
            this.mboundView3.setOnClickListener(mCallback3);
            this.mboundView4.setOnClickListener(mCallback4);
            this.mboundView5.setOnClickListener(mCallback5);
            this.mboundView6.setOnClickListener(mCallback6);
            this.mboundView7.setOnClickListener(mCallback7);
            this.mboundView8.setOnClickListener(mCallback8);
            this.mboundView9.setOnClickListener(mCallback9);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number given to each OnClickListener in the constructor. Ids 1 to 8 call
        // selectBorderType, 9 to 14 call selectLineType, and any other id does nothing.
        switch (sourceId) {
            // Sends "all", the same string executeBindings compares against for box 1, so the
            // checked state and the reported choice use one vocabulary. With no listener set, the
            // click does nothing.
            case 1: {
                // localize variables for thread safety
                com.iflytek.docs.business.edit.sheet_.toolbar.SubBorderStyleMenuFragment.BorderOptionListener borderStyle = mBorderStyle;
                // borderStyle != null
                boolean borderStyleJavaLangObjectNull = false;
                borderStyleJavaLangObjectNull = (borderStyle) != (null);
                if (borderStyleJavaLangObjectNull) {
                    borderStyle.onPositionSelected("all");
                }
            }
            break;
            case 2: {
                // localize variables for thread safety
                com.iflytek.docs.business.edit.sheet_.toolbar.SubBorderStyleMenuFragment.BorderOptionListener borderStyle = mBorderStyle;
                // borderStyle != null
                boolean borderStyleJavaLangObjectNull = false;
                borderStyleJavaLangObjectNull = (borderStyle) != (null);
                if (borderStyleJavaLangObjectNull) {
                    borderStyle.onPositionSelected("inside");
                }
            }
            break;
            case 3: {
                // localize variables for thread safety
                com.iflytek.docs.business.edit.sheet_.toolbar.SubBorderStyleMenuFragment.BorderOptionListener borderStyle = mBorderStyle;
                // borderStyle != null
                boolean borderStyleJavaLangObjectNull = false;
                borderStyleJavaLangObjectNull = (borderStyle) != (null);
                if (borderStyleJavaLangObjectNull) {
                    borderStyle.onPositionSelected("none");
                }
            }
            break;
            case 4: {
                // localize variables for thread safety
                com.iflytek.docs.business.edit.sheet_.toolbar.SubBorderStyleMenuFragment.BorderOptionListener borderStyle = mBorderStyle;
                // borderStyle != null
                boolean borderStyleJavaLangObjectNull = false;
                borderStyleJavaLangObjectNull = (borderStyle) != (null);
                if (borderStyleJavaLangObjectNull) {
                    borderStyle.onPositionSelected("outside");
                }
            }
            break;
            case 5: {
                // localize variables for thread safety
                com.iflytek.docs.business.edit.sheet_.toolbar.SubBorderStyleMenuFragment.BorderOptionListener borderStyle = mBorderStyle;
                // borderStyle != null
                boolean borderStyleJavaLangObjectNull = false;
                borderStyleJavaLangObjectNull = (borderStyle) != (null);
                if (borderStyleJavaLangObjectNull) {
                    borderStyle.onPositionSelected("left");
                }
            }
            break;
            case 6: {
                // localize variables for thread safety
                com.iflytek.docs.business.edit.sheet_.toolbar.SubBorderStyleMenuFragment.BorderOptionListener borderStyle = mBorderStyle;
                // borderStyle != null
                boolean borderStyleJavaLangObjectNull = false;
                borderStyleJavaLangObjectNull = (borderStyle) != (null);
                if (borderStyleJavaLangObjectNull) {
                    borderStyle.onPositionSelected("right");
                }
            }
            break;
            case 7: {
                // localize variables for thread safety
                com.iflytek.docs.business.edit.sheet_.toolbar.SubBorderStyleMenuFragment.BorderOptionListener borderStyle = mBorderStyle;
                // borderStyle != null
                boolean borderStyleJavaLangObjectNull = false;
                borderStyleJavaLangObjectNull = (borderStyle) != (null);
                if (borderStyleJavaLangObjectNull) {
                    borderStyle.onPositionSelected("top");
                }
            }
            break;
            case 8: {
                // localize variables for thread safety
                com.iflytek.docs.business.edit.sheet_.toolbar.SubBorderStyleMenuFragment.BorderOptionListener borderStyle = mBorderStyle;
                // borderStyle != null
                boolean borderStyleJavaLangObjectNull = false;
                borderStyleJavaLangObjectNull = (borderStyle) != (null);
                if (borderStyleJavaLangObjectNull) {
                    borderStyle.onPositionSelected("bottom");
                }
            }
            break;
            // The line-type boxes call onStyleSelected rather than onPositionSelected. Their
            // strings are the ones executeBindings matches against the style field.
            case 9: {
                // localize variables for thread safety
                com.iflytek.docs.business.edit.sheet_.toolbar.SubBorderStyleMenuFragment.BorderOptionListener borderStyle = mBorderStyle;
                // borderStyle != null
                boolean borderStyleJavaLangObjectNull = false;
                borderStyleJavaLangObjectNull = (borderStyle) != (null);
                if (borderStyleJavaLangObjectNull) {
                    borderStyle.onStyleSelected("thin");
                }
            }
            break;
            case 10: {
                // localize variables for thread safety
                com.iflytek.docs.business.edit.sheet_.toolbar.SubBorderStyleMenuFragment.BorderOptionListener borderStyle = mBorderStyle;
                // borderStyle != null
                boolean borderStyleJavaLangObjectNull = false;
                borderStyleJavaLangObjectNull = (borderStyle) != (null);
                if (borderStyleJavaLangObjectNull) {
                    borderStyle.onStyleSelected("mediumDashDot");
                }
            }
            break;
            case 11: {
                // localize variables for thread safety
                com.iflytek.docs.business.edit.sheet_.toolbar.SubBorderStyleMenuFragment.BorderOptionListener borderStyle = mBorderStyle;
                // borderStyle != null
                boolean borderStyleJavaLangObjectNull = false;
                borderStyleJavaLangObjectNull = (borderStyle) != (null);
                if (borderStyleJavaLangObjectNull) {
                    borderStyle.onStyleSelected("mediumDashed");
                }
            }
            break;
            case 12: {
                // localize variables for thread safety
                com.iflytek.docs.business.edit.sheet_.toolbar.SubBorderStyleMenuFragment.BorderOptionListener borderStyle = mBorderStyle;
                // borderStyle != null
                boolean borderStyleJavaLangObjectNull = false;
                borderStyleJavaLangObjectNull = (borderStyle) != (null);
                if (borderStyleJavaLangObjectNull) {
                    borderStyle.onStyleSelected("dotted");
                }
            }
            break;
            case 13: {
                // localize variables for thread safety
                com.iflytek.docs.business.edit.sheet_.toolbar.SubBorderStyleMenuFragment.BorderOptionListener borderStyle = mBorderStyle;
                // borderStyle != null
                boolean borderStyleJavaLangObjectNull = false;
                borderStyleJavaLangObjectNull = (borderStyle) != (null);
                if (borderStyleJavaLangObjectNull) {
                    borderStyle.onStyleSelected("thick");
                }
            }
            break;
            case 14: {
                // localize variables for thread safety
                com.iflytek.docs.business.edit.sheet_.toolbar.SubBorderStyleMenuFragment.BorderOptionListener borderStyle = mBorderStyle;
                // borderStyle != null
                boolean borderStyleJavaLangObjectNull = false;
                borderStyleJavaLangObjectNull = (borderStyle) != (null);
                if (borderStyleJavaLangObjectNull) {
                    borderStyle.onStyleSelected("double");
                }
            }
            break;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any dirty bit is set, that is, between a setter or invalidateAll and
        // the next executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x8 alone passes both the 0x9 and the 0x8 tests, so one
                // pass rewrites every checked state and every listener.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 66, 7 and 17 are accepted. Any other id returns false, telling the caller the
        // variable does not belong to this layout. A value of the wrong type fails with a
        // ClassCastException at the cast.
        boolean variableSet = true;
        if (66 == variableId) {
            setStyleMenu((com.iflytek.docs.business.edit.sheet_.toolbar.SubBorderStyleMenuFragment.BorderSettings) variable);
        }
        else if (7 == variableId) {
            setBorderStyle((com.iflytek.docs.business.edit.sheet_.toolbar.SubBorderStyleMenuFragment.BorderOptionListener) variable);
        }
        else if (17 == variableId) {
            setJsBridge((com.just.agentweb.JsAccessEntrace) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStyleMenu(@Nullable com.iflytek.docs.business.edit.sheet_.toolbar.SubBorderStyleMenuFragment.BorderSettings StyleMenu) {
        // The field is stored before the flag is set, so the pass this call triggers reads the new
        // value. Passing null unchecks all fourteen boxes.
        this.mStyleMenu = StyleMenu;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }
    @Override
    public void setBorderStyle(@Nullable com.iflytek.docs.business.edit.sheet_.toolbar.SubBorderStyleMenuFragment.BorderOptionListener BorderStyle) {
        // Sets bit 0x2, which neither mask in executeBindings covers, so the rebind changes no
        // view. The new listener takes effect on the next click.
        this.mBorderStyle = BorderStyle;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setJsBridge(@Nullable com.just.agentweb.JsAccessEntrace JsBridge) {
    }

    /**
     * The superclass was given a local field count of 0, so no observable fields are tracked and
     * there is no field change to handle.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
