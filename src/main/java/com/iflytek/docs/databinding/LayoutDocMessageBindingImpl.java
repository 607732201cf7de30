/*
 * Fills a document information panel from three inputs. An FsItem supplies owner, creator, create
 * time, modify time and type; a TextLength supplies character and word counts; a ShorthandAudio
 * supplies duration and size. Each setter stores its value, ORs its own bit into mDirtyFlags and
 * requests a rebind. executeBindings then recomputes and writes only the view groups whose bit, or
 * the invalidate-all bit 0x8, is set. The creator and audio rows are shown only when the item's
 * docType equals "shorthand".
 */
package com.iflytek.docs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.iflytek.docs.R;
import com.iflytek.docs.common.db.tables.FsItem;
import com.iflytek.docs.common.db.tables.ShorthandAudio;
import com.iflytek.docs.model.TextLength;

import unnamed.DateFormatter;
import unnamed.DurationFormatter;
import unnamed.FileSizeFormatter;

public class LayoutDocMessageBindingImpl extends LayoutDocMessageBinding {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

  static {
    // ll_text_count is the only view found by id, and it lands in slot 12. Slots 0 to 11 hold the
    // root and the tagged views, so 13 slots are needed.
    sViewsWithIds.put(R.id.ll_text_count, 12);
  }

  // views
  @NonNull
  public final android.widget.LinearLayout llRoot;

  @NonNull
  public final android.widget.TextView tvOwnerName;

  @NonNull
  public final android.widget.TextView tvTitleCount;

  @NonNull
  public final android.widget.TextView tvContentCount;

  @NonNull
  public final android.widget.TextView tvCreatorName;

  @NonNull
  public final android.widget.TextView tvModifyTime;

  @NonNull
  public final android.widget.TextView tvCreateTime;

  @NonNull
  public final android.widget.LinearLayout llCreator;

  @NonNull
  public final android.widget.TextView tvAudioDuration;

  @NonNull
  public final android.widget.LinearLayout llAudio;

  @NonNull
  public final android.widget.TextView tvAudioSize;

  @NonNull
  public final android.widget.TextView tvDescCount;

  public LayoutDocMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The 13 here must match the highest slot index used below plus one. Otherwise a bindings[12]
    // lookup would fall outside the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  public LayoutDocMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Only the slot-12 LinearLayout is passed up. Every other view is kept as a field of this
    // class.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[12]
        );
    this.llRoot = (android.widget.LinearLayout) bindings[0];
    this.llRoot.setTag(null);
    this.tvOwnerName = (android.widget.TextView) bindings[1];
    this.tvOwnerName.setTag(null);
    this.tvTitleCount = (android.widget.TextView) bindings[10];
    this.tvTitleCount.setTag(null);
    this.tvContentCount = (android.widget.TextView) bindings[11];
    this.tvContentCount.setTag(null);
    this.tvCreatorName = (android.widget.TextView) bindings[2];
    this.tvCreatorName.setTag(null);
    this.tvModifyTime = (android.widget.TextView) bindings[3];
    this.tvModifyTime.setTag(null);
    this.tvCreateTime = (android.widget.TextView) bindings[4];
    this.tvCreateTime.setTag(null);
    this.llCreator = (android.widget.LinearLayout) bindings[5];
    this.llCreator.setTag(null);
    this.tvAudioDuration = (android.widget.TextView) bindings[6];
    this.tvAudioDuration.setTag(null);
    this.llAudio = (android.widget.LinearLayout) bindings[7];
    this.llAudio.setTag(null);
    this.tvAudioSize = (android.widget.TextView) bindings[8];
    this.tvAudioSize.setTag(null);
    this.tvDescCount = (android.widget.TextView) bindings[9];
    this.tvDescCount.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 is the invalidate-all bit. Each of the masks 0x9, 0xa and 0xc includes it, so all
        // three view groups are refreshed on the next executeBindings.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // The numeric ids select the setter: 57 goes to textLength, 4 to item and 47 to audio. Any
    // other id returns false and changes nothing.
    if (57 == variableId) {
      setTextLength((com.iflytek.docs.model.TextLength) variable);
    }
    else if (4 == variableId) {
      setItem((com.iflytek.docs.common.db.tables.FsItem) variable);
    }
    else if (47 == variableId) {
      setAudio((com.iflytek.docs.common.db.tables.ShorthandAudio) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTextLength(@Nullable TextLength textLength) {
    this.textLength = textLength;
    synchronized(this) {
      // Bit 0x1 marks textLength. notifyPropertyChanged uses the same id, 57, that setVariable
      // accepts for this input.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(57);
    super.requestRebind();
  }

  @Override
  public void setItem(@Nullable FsItem item) {
    this.item = item;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  public void setAudio(@Nullable ShorthandAudio audio) {
    this.audio = audio;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(47);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Copies and clears the flags under the lock, so a setter that runs during this pass queues a
   * fresh rebind instead of being lost. For example, after only setItem the copy is 0x2. Only the
   * 0xa checks then pass, so only the item views are rewritten.
   */
  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int textLengthCountCharsWithoutSpaces = 0;
    java.lang.String itemOwnerName = null;
    java.lang.Long itemModifyTime = null;
    java.lang.String itemCreatorName = null;
    java.lang.Long itemCreateTime = null;
    com.iflytek.docs.model.TextLength textLength = this.textLength;
    java.lang.String itemDocType = null;
    java.lang.String tvTitleCountJavaLangStringEditNumTextLengthCountCharsWithoutSpacesInt0 = null;
    java.lang.String tvContentCountJavaLangStringEditNumTextLengthCountCharsWithSpaceInt0 = null;
    java.lang.String tvDescCountJavaLangStringEditNumTextLengthCountWordsInt0 = null;
    com.iflytek.docs.common.db.tables.FsItem item = this.item;
    int textLengthCountWords = 0;
    int textLengthCountCharsWithSpace = 0;
    boolean itemDocTypeEqualsShorthand = false;
    int itemDocTypeEqualsShorthandViewVISIBLEViewGONE = 0;
    com.iflytek.docs.common.db.tables.ShorthandAudio audio = this.audio;
    java.lang.String itemModifyTimeDateFormatterFormat = null;
    java.lang.String itemCreateTimeDateFormatterFormat = null;
    long itemModifyTimeUnbox = 0;
    long itemCreateTimeUnbox = 0;
    long audioAudioTime = 0;
    long audioAudioSize = 0;
    java.lang.String audioAudioTimeDurationFormatterFormat = null;
    java.lang.String audioAudioSizeFileSizeFormatterFormat = null;

    // 0x9 is textLength (0x1) or invalidate-all (0x8).
    if ((dirtyFlags & 0x9L) != 0) {
      if (textLength != null) {
        textLengthCountCharsWithoutSpaces = textLength.getCountCharsWithoutSpaces();
        textLengthCountCharsWithSpace = textLength.getCountCharsWithSpace();
        textLengthCountWords = textLength.getCountWords();
      }

      // edit_num is used as a format pattern with one integer argument. When textLength is null,
      // each of the three counts formats as 0.
      tvTitleCountJavaLangStringEditNumTextLengthCountCharsWithoutSpacesInt0 = java.lang.String.format(this.tvTitleCount.getResources().getString(R.string.edit_num), textLengthCountCharsWithoutSpaces);
      tvContentCountJavaLangStringEditNumTextLengthCountCharsWithSpaceInt0 = java.lang.String.format(this.tvContentCount.getResources().getString(R.string.edit_num), textLengthCountCharsWithSpace);
      tvDescCountJavaLangStringEditNumTextLengthCountWordsInt0 = java.lang.String.format(this.tvDescCount.getResources().getString(R.string.edit_num), textLengthCountWords);
    }
    // 0xa is item (0x2) or invalidate-all (0x8). With a null item, every name and type stays null
    // and both times become 0.
    if ((dirtyFlags & 0xaL) != 0) {
      if (item != null) {
        itemModifyTime = item.getModifyTime();
        itemCreatorName = item.getCreatorName();
        itemOwnerName = item.getOwnerName();
        itemDocType = item.getDocType();
        itemCreateTime = item.getCreateTime();
      }

      // safeUnbox turns a null Long into 0, so the date formatter always receives a primitive
      // value.
      itemModifyTimeUnbox = ViewDataBinding.safeUnbox(itemModifyTime);
      // TextUtils.equals accepts a null docType and returns false, which makes the creator and
      // audio rows GONE.
      itemDocTypeEqualsShorthand = android.text.TextUtils.equals("shorthand", itemDocType);
      itemCreateTimeUnbox = ViewDataBinding.safeUnbox(itemCreateTime);
      if((dirtyFlags & 0xaL) != 0) {
        if(itemDocTypeEqualsShorthand) {
            dirtyFlags |= 0x20L;
        }
        else {
            dirtyFlags |= 0x10L;
        }
      }
      // Both times go through the same "yyyy-MM-dd HH:mm" pattern. Changing it here without
      // changing the create-time call below would make the two rows differ.
      itemModifyTimeDateFormatterFormat = DateFormatter.format("yyyy-MM-dd HH:mm", itemModifyTimeUnbox);

      // A single visibility value drives both llCreator and llAudio. They always appear or hide
      // together.
      itemDocTypeEqualsShorthandViewVISIBLEViewGONE = ((itemDocTypeEqualsShorthand) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
      itemCreateTimeDateFormatterFormat = DateFormatter.format("yyyy-MM-dd HH:mm", itemCreateTimeUnbox);
    }
    // 0xc is audio (0x4) or invalidate-all (0x8). A null audio formats as a duration of 0 and a
    // size of 0.
    if ((dirtyFlags & 0xcL) != 0) {
      if (audio != null) {
        audioAudioTime = audio.getAudioTime();
        audioAudioSize = audio.getAudioSize();
      }
      audioAudioTimeDurationFormatterFormat = DurationFormatter.format(audioAudioTime);
      audioAudioSizeFileSizeFormatterFormat = FileSizeFormatter.format(audioAudioSize, 0);
    }

    // Writes to the views happen after every value has been computed, and each group is guarded by
    // the same mask that built its values.
    if ((dirtyFlags & 0xaL) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOwnerName, itemOwnerName);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCreatorName, itemCreatorName);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvModifyTime, itemModifyTimeDateFormatterFormat);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCreateTime, itemCreateTimeDateFormatterFormat);
      this.llCreator.setVisibility(itemDocTypeEqualsShorthandViewVISIBLEViewGONE);
      this.llAudio.setVisibility(itemDocTypeEqualsShorthandViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x9L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitleCount, tvTitleCountJavaLangStringEditNumTextLengthCountCharsWithoutSpacesInt0);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContentCount, tvContentCountJavaLangStringEditNumTextLengthCountCharsWithSpaceInt0);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDescCount, tvDescCountJavaLangStringEditNumTextLengthCountWordsInt0);
    }
    if ((dirtyFlags & 0xcL) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAudioDuration, audioAudioTimeDurationFormatterFormat);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAudioSize, audioAudioSizeFileSizeFormatterFormat);
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): textLength
      flag 1 (0x2L): item
      flag 2 (0x4L): audio
      flag 3 (0x8L): null
      flag 4 (0x10L): item.docType is not "shorthand"
      flag 5 (0x20L): item.docType is "shorthand"
    flag mapping end*/
}
