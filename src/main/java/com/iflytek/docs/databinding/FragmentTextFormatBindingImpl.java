/*
 * Keeps eighteen radio buttons in step with a Format, and turns their clicks into editor calls.
 * The setters store a variable, OR a dirty bit and request a rebind. Later, executeBindings takes
 * the pending bits and clears them, derives one boolean per button from the stored Format, and
 * touches only the parts whose bits are set. Click listeners are attached once, on a full pass.
 * Click handling reads mFormat and mJsAccessEntrace as they stand at that moment, so a newer value
 * changes what is sent without any rebind.
 */
package com.iflytek.docs.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.iflytek.docs.model.Format;
import com.just.agentweb.JsAccessEntrace;

import unnamed.EditorBridge;

/**
 * Shows a Format as checked states on radio buttons 1..18 and sends clicks to EditorBridge through
 * mJsAccessEntrace. Each OnClickListener(this, n) routes back into _internalCallbackOnClick with
 * sourceId n.
 */
public class FragmentTextFormatBindingImpl extends FragmentTextFormatBinding implements com.iflytek.docs.generated.callback.OnClickListener.Listener {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Gives binding slots 19 to 22 to the four group and layout views that are found by id; slots 0
   * to 18 hold the root and the eighteen bound buttons.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(com.iflytek.docs.R.id.rg_basic_format, 19);
    sViewsWithIds.put(com.iflytek.docs.R.id.rg_title, 20);
    sViewsWithIds.put(com.iflytek.docs.R.id.rg_text_size, 21);
    sViewsWithIds.put(com.iflytek.docs.R.id.rg_font_color, 22);
  }

  @NonNull
  public final ScrollView mboundView0;

  /**
   * Button number N is paired with mCallbackN, whose clicks arrive with sourceId N, so the field,
   * the callback and the switch case share one number.
   */
  @NonNull
  public final RadioButton mboundView1;

  @NonNull
  public final RadioButton mboundView10;

  @NonNull
  public final RadioButton mboundView11;

  @NonNull
  public final RadioButton mboundView12;

  @NonNull
  public final RadioButton mboundView13;

  @NonNull
  public final RadioButton mboundView14;

  @NonNull
  public final RadioButton mboundView15;

  @NonNull
  public final RadioButton mboundView16;

  @NonNull
  public final RadioButton mboundView17;

  @NonNull
  public final RadioButton mboundView18;

  @NonNull
  public final RadioButton mboundView2;

  @NonNull
  public final RadioButton mboundView3;

  @NonNull
  public final RadioButton mboundView4;

  @NonNull
  public final RadioButton mboundView5;

  @NonNull
  public final RadioButton mboundView6;

  @NonNull
  public final RadioButton mboundView7;

  @NonNull
  public final RadioButton mboundView8;

  @NonNull
  public final RadioButton mboundView9;

  /**
   * Each callback wraps this binding with its own id; all of them are created once in the
   * constructor and are never replaced.
   */
  @Nullable
  public final View.OnClickListener mCallback5;

  @Nullable
  public final View.OnClickListener mCallback15;

  @Nullable
  public final View.OnClickListener mCallback11;

  @Nullable
  public final View.OnClickListener mCallback3;

  @Nullable
  public final View.OnClickListener mCallback17;

  @Nullable
  public final View.OnClickListener mCallback13;

  @Nullable
  public final View.OnClickListener mCallback7;

  @Nullable
  public final View.OnClickListener mCallback2;

  @Nullable
  public final View.OnClickListener mCallback16;

  @Nullable
  public final View.OnClickListener mCallback12;

  @Nullable
  public final View.OnClickListener mCallback8;

  @Nullable
  public final View.OnClickListener mCallback18;

  @Nullable
  public final View.OnClickListener mCallback14;

  @Nullable
  public final View.OnClickListener mCallback4;

  @Nullable
  public final View.OnClickListener mCallback10;

  @Nullable
  public final View.OnClickListener mCallback6;

  @Nullable
  public final View.OnClickListener mCallback1;

  @Nullable
  public final View.OnClickListener mCallback9;

  /**
   * Bits: 0x1 Format changed, 0x2 JsAccessEntrace changed, 0x4 full rebind; 0x8 and 0x10 are only
   * set on the local copy inside executeBindings. Starts with every bit set until the
   * constructor's invalidateAll narrows it to 0x4; all access is under synchronized(this).
   */
  public long mDirtyFlags = -1L;

  public FragmentTextFormatBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // A slot count of 23 covers indices 0 to 22, and 22 is the highest index used in
    // sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
  }

  public FragmentTextFormatBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // bindings[22] is the view with id rg_font_color and becomes fontColorGroup in the base class.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[19]
        , (RadioGroup) bindings[22]
        , (LinearLayout) bindings[21]
        , (RadioGroup) bindings[20]
        );
    this.mboundView0 = (ScrollView) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (RadioButton) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView10 = (RadioButton) bindings[10];
    this.mboundView10.setTag(null);
    this.mboundView11 = (RadioButton) bindings[11];
    this.mboundView11.setTag(null);
    this.mboundView12 = (RadioButton) bindings[12];
    this.mboundView12.setTag(null);
    this.mboundView13 = (RadioButton) bindings[13];
    this.mboundView13.setTag(null);
    this.mboundView14 = (RadioButton) bindings[14];
    this.mboundView14.setTag(null);
    this.mboundView15 = (RadioButton) bindings[15];
    this.mboundView15.setTag(null);
    this.mboundView16 = (RadioButton) bindings[16];
    this.mboundView16.setTag(null);
    this.mboundView17 = (RadioButton) bindings[17];
    this.mboundView17.setTag(null);
    this.mboundView18 = (RadioButton) bindings[18];
    this.mboundView18.setTag(null);
    this.mboundView2 = (RadioButton) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (RadioButton) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (RadioButton) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (RadioButton) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView6 = (RadioButton) bindings[6];
    this.mboundView6.setTag(null);
    this.mboundView7 = (RadioButton) bindings[7];
    this.mboundView7.setTag(null);
    this.mboundView8 = (RadioButton) bindings[8];
    this.mboundView8.setTag(null);
    this.mboundView9 = (RadioButton) bindings[9];
    this.mboundView9.setTag(null);
    // Links this binding to the root view, so that DataBindingUtil.getBinding(root) can return it.
    setRootTag(root);
    // listeners
    mCallback5 = new com.iflytek.docs.generated.callback.OnClickListener(this, 5);
    mCallback15 = new com.iflytek.docs.generated.callback.OnClickListener(this, 15);
    mCallback11 = new com.iflytek.docs.generated.callback.OnClickListener(this, 11);
    mCallback3 = new com.iflytek.docs.generated.callback.OnClickListener(this, 3);
    mCallback17 = new com.iflytek.docs.generated.callback.OnClickListener(this, 17);
    mCallback13 = new com.iflytek.docs.generated.callback.OnClickListener(this, 13);
    mCallback7 = new com.iflytek.docs.generated.callback.OnClickListener(this, 7);
    mCallback2 = new com.iflytek.docs.generated.callback.OnClickListener(this, 2);
    mCallback16 = new com.iflytek.docs.generated.callback.OnClickListener(this, 16);
    mCallback12 = new com.iflytek.docs.generated.callback.OnClickListener(this, 12);
    mCallback8 = new com.iflytek.docs.generated.callback.OnClickListener(this, 8);
    mCallback18 = new com.iflytek.docs.generated.callback.OnClickListener(this, 18);
    mCallback14 = new com.iflytek.docs.generated.callback.OnClickListener(this, 14);
    mCallback4 = new com.iflytek.docs.generated.callback.OnClickListener(this, 4);
    mCallback10 = new com.iflytek.docs.generated.callback.OnClickListener(this, 10);
    mCallback6 = new com.iflytek.docs.generated.callback.OnClickListener(this, 6);
    mCallback1 = new com.iflytek.docs.generated.callback.OnClickListener(this, 1);
    mCallback9 = new com.iflytek.docs.generated.callback.OnClickListener(this, 9);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns instead of ORing: any pending 0x1 or 0x2 is replaced, but 0x4 is in both the
        // checked-state mask 0x5 and the listener mask, so one pass covers everything.
        mDirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Reports pending work for any bit, including 0x2, which executeBindings applies to no
        // view.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 23 and 17 are the same ids that setFormat and setJsAccessEntrace pass to
    // notifyPropertyChanged. A mismatched object type throws ClassCastException at the cast, and
    // an unknown id returns false.
    if (23 == variableId) {
      setFormat((Format) variable);
    }
    else if (17 == variableId) {
      setJsAccessEntrace((JsAccessEntrace) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setFormat(@Nullable Format Format) {
    // Only the reference is stored; the rebind reads mFormat when it runs, so a later setFormat
    // before that pass wins.
    this.mFormat = Format;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(23);
    super.requestRebind();
  }

  @Override
  public void setJsAccessEntrace(@Nullable JsAccessEntrace JsAccessEntrace) {
    // Bit 0x2 is tested by no mask in executeBindings; the new value matters at the next click,
    // when the handlers read this field.
    this.mJsAccessEntrace = JsAccessEntrace;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(17);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are watched (the local field count passed to super is 0), so field
    // changes never trigger a rebind here.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Copies and clears the bits under the lock, so a setter that runs during this pass sets bits
    // for a later pass instead of losing them.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // mFormat is read once, so every button in this pass derives from the same Format even if
    // setFormat runs meanwhile.
    Format format = mFormat;
    String formatScript = null;
    String formatSize = null;
    boolean formatBold = false;
    boolean formatItalic = false;
    boolean formatUnderline = false;
    boolean formatStrike = false;
    boolean headerIs0 = false;
    boolean headerIs1 = false;
    boolean headerIs2 = false;
    boolean headerIs3 = false;
    boolean headerIs4 = false;
    boolean scriptIsSub = false;
    boolean scriptIsSuper = false;
    boolean sizeIs9 = false;
    boolean sizeIs11 = false;
    boolean sizeIs12 = false;
    boolean sizeIs14 = false;
    boolean sizeIs16 = false;
    boolean sizeIs18 = false;
    boolean hasBackground = false;

    // 0x5 means the Format changed or a full rebind is due. With a null Format every field keeps
    // its default; formatHeader 0 makes headerIs0 true, so button 12 is checked and buttons 8 to
    // 11 are cleared.
    if ((dirtyFlags & 0x5L) != 0) {
        int formatHeader = 0;
        String formatBackground = null;
        if (format != null) {
            formatBold = format.bold;
            formatHeader = format.header;
            formatStrike = format.strike;
            formatScript = format.script;
            formatItalic = format.italic;
            formatSize = format.size;
            formatBackground = format.background;
            formatUnderline = format.underline;
        }
        headerIs1 = formatHeader == 1;
        headerIs2 = formatHeader == 2;
        headerIs3 = formatHeader == 3;
        headerIs0 = formatHeader == 0;
        headerIs4 = formatHeader == 4;
        scriptIsSub = TextUtils.equals(formatScript, "sub");
        scriptIsSuper = TextUtils.equals(formatScript, "super");
        // Sizes are compared with strings from the app resources. Cases 13 to 18 send those same
        // resource strings, so a size chosen by a click matches the same button on the next bind.
        sizeIs9 = TextUtils.equals(formatSize, mboundView13.getResources().getString(com.iflytek.docs.R.string.format_size_9));
        sizeIs12 = TextUtils.equals(formatSize, mboundView15.getResources().getString(com.iflytek.docs.R.string.format_size_12));
        sizeIs14 = TextUtils.equals(formatSize, mboundView16.getResources().getString(com.iflytek.docs.R.string.format_size_14));
        sizeIs16 = TextUtils.equals(formatSize, mboundView17.getResources().getString(com.iflytek.docs.R.string.format_size_16));
        sizeIs18 = TextUtils.equals(formatSize, mboundView18.getResources().getString(com.iflytek.docs.R.string.format_size_18));
        sizeIs11 = TextUtils.equals(formatSize, mboundView14.getResources().getString(com.iflytek.docs.R.string.format_size_11));
        // Any non-empty background string checks button 5; null or "" leaves it unchecked.
        boolean backgroundEmpty = TextUtils.isEmpty(formatBackground);
        if ((dirtyFlags & 0x5L) != 0) {
            // flag 0x8 asks for the empty-size check below
            if (sizeIs12) {
                dirtyFlags |= 0x10L;
            }
            else {
                dirtyFlags |= 0x8L;
            }
        }
        hasBackground = !backgroundEmpty;
    }
    // the size 12 button is also checked when no size is set
    boolean sizeEmpty = (dirtyFlags & 0x8L) != 0 ? TextUtils.isEmpty(formatSize) : false;
    // Example: size "" gives sizeIs12 false, bit 0x8 set and sizeEmpty true, so button 15 is
    // checked; a size equal to format_size_14 gives sizeIs12 false and sizeEmpty false, so only
    // button 16 is checked.
    boolean size12Checked = (dirtyFlags & 0x5L) != 0 ? (sizeIs12 ? true : sizeEmpty) : false;
    if ((dirtyFlags & 0x5L) != 0) {
        // Buttons 1 to 4 are bold, italic, underline and strike; 5 is background; 6 and 7 are
        // super and sub; 8 to 11 are header 1 to 4; 12 is header 0; 13 to 18 are sizes 9, 11, 12,
        // 14, 16 and 18. Each button is set on its own, so in a shared group several can be
        // checked at once.
        CompoundButtonBindingAdapter.setChecked(this.mboundView1, formatBold);
        CompoundButtonBindingAdapter.setChecked(this.mboundView10, headerIs3);
        CompoundButtonBindingAdapter.setChecked(this.mboundView11, headerIs4);
        CompoundButtonBindingAdapter.setChecked(this.mboundView12, headerIs0);
        CompoundButtonBindingAdapter.setChecked(this.mboundView13, sizeIs9);
        CompoundButtonBindingAdapter.setChecked(this.mboundView14, sizeIs11);
        CompoundButtonBindingAdapter.setChecked(this.mboundView15, size12Checked);
        CompoundButtonBindingAdapter.setChecked(this.mboundView16, sizeIs14);
        CompoundButtonBindingAdapter.setChecked(this.mboundView17, sizeIs16);
        CompoundButtonBindingAdapter.setChecked(this.mboundView18, sizeIs18);
        CompoundButtonBindingAdapter.setChecked(this.mboundView2, formatItalic);
        CompoundButtonBindingAdapter.setChecked(this.mboundView3, formatUnderline);
        CompoundButtonBindingAdapter.setChecked(this.mboundView4, formatStrike);
        CompoundButtonBindingAdapter.setChecked(this.mboundView5, hasBackground);
        CompoundButtonBindingAdapter.setChecked(this.mboundView6, scriptIsSuper);
        CompoundButtonBindingAdapter.setChecked(this.mboundView7, scriptIsSub);
        CompoundButtonBindingAdapter.setChecked(this.mboundView8, headerIs1);
        CompoundButtonBindingAdapter.setChecked(this.mboundView9, headerIs2);
    }
    // Runs only on a full pass; setFormat alone never reattaches, since the callbacks are final
    // and read state at click time.
    if ((dirtyFlags & 0x4L) != 0) {
        this.mboundView1.setOnClickListener(mCallback1);
        this.mboundView10.setOnClickListener(mCallback10);
        this.mboundView11.setOnClickListener(mCallback11);
        this.mboundView12.setOnClickListener(mCallback12);
        this.mboundView13.setOnClickListener(mCallback13);
        this.mboundView14.setOnClickListener(mCallback14);
        this.mboundView15.setOnClickListener(mCallback15);
        this.mboundView16.setOnClickListener(mCallback16);
        this.mboundView17.setOnClickListener(mCallback17);
        this.mboundView18.setOnClickListener(mCallback18);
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
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    // An id outside 1 to 18 falls through the switch and does nothing.
    switch(sourceId) {
      case 1: {
        // Cases 1 to 4 send the inverse of the flag in the last bound Format, not the button's
        // checked state; for example, with bold true a click sends "bold" false. With a null
        // Format the click is dropped.
        Format format = mFormat;
        if (format != null) {
          EditorBridge.setFormatFlag(mJsAccessEntrace, "bold", !format.bold);
        }
        break;
      }
      case 2: {
        Format format = mFormat;
        if (format != null) {
          EditorBridge.setFormatFlag(mJsAccessEntrace, "italic", !format.italic);
        }
        break;
      }
      case 3: {
        Format format = mFormat;
        if (format != null) {
          EditorBridge.setFormatFlag(mJsAccessEntrace, "underline", !format.underline);
        }
        break;
      }
      case 4: {
        Format format = mFormat;
        if (format != null) {
          EditorBridge.setFormatFlag(mJsAccessEntrace, "strike", !format.strike);
        }
        break;
      }
      case 5: {
        // Passes mFormat through even when it is null, unlike the toggle cases.
        EditorBridge.updateHighlight(mJsAccessEntrace, mFormat);
        break;
      }
      case 6: {
        Format format = mFormat;
        // Example: with script "sub", a click here sends "super", so the superscript replaces the
        // subscript and does not combine with it.
        if (format != null) {
          // a second click clears the script
          if (TextUtils.equals(format.script, "super")) {
            EditorBridge.addFormat(mJsAccessEntrace, "script", "");
          } else {
            EditorBridge.addFormat(mJsAccessEntrace, "script", "super");
          }
        }
        break;
      }
      case 7: {
        Format format = mFormat;
        if (format != null) {
          // Same as case 6, with the roles of "sub" and "super" swapped.
          if (TextUtils.equals(format.script, "sub")) {
            EditorBridge.addFormat(mJsAccessEntrace, "script", "");
          } else {
            EditorBridge.addFormat(mJsAccessEntrace, "script", "sub");
          }
        }
        break;
      }
      case 8: {
        // Header and size cases do not read mFormat, so they send their value even when no Format
        // is bound.
        EditorBridge.addFormat(mJsAccessEntrace, "header", "1");
        break;
      }
      case 9: {
        EditorBridge.addFormat(mJsAccessEntrace, "header", "2");
        break;
      }
      case 10: {
        EditorBridge.addFormat(mJsAccessEntrace, "header", "3");
        break;
      }
      case 11: {
        EditorBridge.addFormat(mJsAccessEntrace, "header", "4");
        break;
      }
      case 12: {
        // An empty header value matches button 12, which executeBindings checks when the header is
        // 0.
        EditorBridge.addFormat(mJsAccessEntrace, "header", "");
        break;
      }
      case 13: {
        // Sends the same resource string that executeBindings compares against button 13, read
        // through the clicked button's Resources.
        EditorBridge.addFormat(mJsAccessEntrace, "size", mboundView13.getResources().getString(com.iflytek.docs.R.string.format_size_9));
        break;
      }
      case 14: {
        EditorBridge.addFormat(mJsAccessEntrace, "size", mboundView14.getResources().getString(com.iflytek.docs.R.string.format_size_11));
        break;
      }
      case 15: {
        EditorBridge.addFormat(mJsAccessEntrace, "size", mboundView15.getResources().getString(com.iflytek.docs.R.string.format_size_12));
        break;
      }
      case 16: {
        EditorBridge.addFormat(mJsAccessEntrace, "size", mboundView16.getResources().getString(com.iflytek.docs.R.string.format_size_14));
        break;
      }
      case 17: {
        EditorBridge.addFormat(mJsAccessEntrace, "size", mboundView17.getResources().getString(com.iflytek.docs.R.string.format_size_16));
        break;
      }
      case 18: {
        EditorBridge.addFormat(mJsAccessEntrace, "size", mboundView18.getResources().getString(com.iflytek.docs.R.string.format_size_18));
        break;
      }
    }
  }
}
