/*
 * Maps Android layout resources and binding variable ids to the binding objects and names that the
 * data binding runtime asks for. A layout resource id is first turned into a small local index
 * through layoutIds, and getDataBinder uses that index to pick one of three switch methods, each
 * of which checks the root view's tag string before it constructs the matching binding class.
 * getLayoutId goes the other way, from a tag string to a layout resource id, so its result can be
 * passed straight back into getDataBinder. convertBrIdToString reads variable names from
 * BrIdLookup, and collectDependencies hands back one further mapper for ids this one does not
 * hold. All tables are static and filled once in static initializers, so an instance of the class
 * keeps no state of its own.
 */
package com.iflytek.docs;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.iflytek.docs.databinding.ActivityAccountCancellationBindingImpl;
import com.iflytek.docs.databinding.ActivityFilePreviewBindingImpl;
import com.iflytek.docs.databinding.ActivityFolderTreeBindingImpl;
import com.iflytek.docs.databinding.ActivityImageGalleyBindingImpl;
import com.iflytek.docs.databinding.ActivityLoginBindingImpl;
import com.iflytek.docs.databinding.ActivityMultipleMentionBindingImpl;
import com.iflytek.docs.databinding.ActivityPasswordSettingBindingImpl;
import com.iflytek.docs.databinding.ActivityRemindBindingImpl;
import com.iflytek.docs.databinding.DialogFsResCreateBindingImpl;
import com.iflytek.docs.databinding.DialogPlayMoreBindingImpl;
import com.iflytek.docs.databinding.FragmentAddTeammateBindingImpl;
import com.iflytek.docs.databinding.FragmentAnnotateBindingImpl;
import com.iflytek.docs.databinding.FragmentCollaboratorListBindingImpl;
import com.iflytek.docs.databinding.FragmentCommonSettingBindingImpl;
import com.iflytek.docs.databinding.FragmentContentFormatBindingImpl;
import com.iflytek.docs.databinding.FragmentDesktopBindingImpl;
import com.iflytek.docs.databinding.FragmentDownloadBindingImpl;
import com.iflytek.docs.databinding.FragmentInviteCollaboratorBindingImpl;
import com.iflytek.docs.databinding.FragmentListMessageBindingImpl;
import com.iflytek.docs.databinding.FragmentMaxMemberBindingImpl;
import com.iflytek.docs.databinding.FragmentMessageCenterBindingImpl;
import com.iflytek.docs.databinding.FragmentNoteEditorBindingImpl;
import com.iflytek.docs.databinding.FragmentOpreatRecordBindingImpl;
import com.iflytek.docs.databinding.FragmentRecentBindingImpl;
import com.iflytek.docs.databinding.FragmentRemainStorageBindingImpl;
import com.iflytek.docs.databinding.FragmentSharingSpaceBindingImpl;
import com.iflytek.docs.databinding.FragmentSheetBorderFormatBindingImpl;
import com.iflytek.docs.databinding.FragmentSheetCellFormatBindingImpl;
import com.iflytek.docs.databinding.FragmentSheetEditorBindingImpl;
import com.iflytek.docs.databinding.FragmentSheetTextFormatBindingImpl;
import com.iflytek.docs.databinding.FragmentShorthandPlayBindingImpl;
import com.iflytek.docs.databinding.FragmentShorthandRecordBindingImpl;
import com.iflytek.docs.databinding.FragmentSpaceSettingBindingImpl;
import com.iflytek.docs.databinding.FragmentSubBorderStyleMenuBindingImpl;
import com.iflytek.docs.databinding.FragmentSubCellBgFillMenuBindingImpl;
import com.iflytek.docs.databinding.FragmentSubColOptMenuBindingImpl;
import com.iflytek.docs.databinding.FragmentSubDataFormatMenuBindingImpl;
import com.iflytek.docs.databinding.FragmentSubFrozenCellMenuBindingImpl;
import com.iflytek.docs.databinding.FragmentSubRowOptMenuBindingImpl;
import com.iflytek.docs.databinding.FragmentTeammateBindingImpl;
import com.iflytek.docs.databinding.FragmentTextFormatBindingImpl;
import com.iflytek.docs.databinding.LayoutAdvancedTranslateSettingBindingImpl;
import com.iflytek.docs.databinding.LayoutAnnotateBindingImpl;
import com.iflytek.docs.databinding.LayoutAnnotateDialogBindingImpl;
import com.iflytek.docs.databinding.LayoutAnnotationInputBindingImpl;
import com.iflytek.docs.databinding.LayoutAnnotationReplyDialogBindingImpl;
import com.iflytek.docs.databinding.LayoutAudioChangeBindingImpl;
import com.iflytek.docs.databinding.LayoutCatalogueBindingImpl;
import com.iflytek.docs.databinding.LayoutCollaboratorItemBindingImpl;
import com.iflytek.docs.databinding.LayoutCommonTranslateSettingBindingImpl;
import com.iflytek.docs.databinding.LayoutContentFindReplaceBindingImpl;
import com.iflytek.docs.databinding.LayoutDialogFsFilecreateBindingImpl;
import com.iflytek.docs.databinding.LayoutDialogSheetListBindingImpl;
import com.iflytek.docs.databinding.LayoutDocMessageBindingImpl;
import com.iflytek.docs.databinding.LayoutDocNumBindingImpl;
import com.iflytek.docs.databinding.LayoutDownloadMoreBindingImpl;
import com.iflytek.docs.databinding.LayoutFloatRecordBindingImpl;
import com.iflytek.docs.databinding.LayoutHeaderTitleBindingImpl;
import com.iflytek.docs.databinding.LayoutInviteItemBindingImpl;
import com.iflytek.docs.databinding.LayoutItemAnnotateBindingImpl;
import com.iflytek.docs.databinding.LayoutItemAnnotationBindingImpl;
import com.iflytek.docs.databinding.LayoutItemAnnotationReplyBindingImpl;
import com.iflytek.docs.databinding.LayoutItemMessageBindingImpl;
import com.iflytek.docs.databinding.LayoutItemOpreateRecordBindingImpl;
import com.iflytek.docs.databinding.LayoutItemPhotoBindingImpl;
import com.iflytek.docs.databinding.LayoutItemShareSpacePhotoBindingImpl;
import com.iflytek.docs.databinding.LayoutItemSharingTeammateBindingImpl;
import com.iflytek.docs.databinding.LayoutItemTeammateBindingImpl;
import com.iflytek.docs.databinding.LayoutLinkPermissionBindingImpl;
import com.iflytek.docs.databinding.LayoutListSelectBindingImpl;
import com.iflytek.docs.databinding.LayoutMentionItemContactBindingImpl;
import com.iflytek.docs.databinding.LayoutMentionItemDocBindingImpl;
import com.iflytek.docs.databinding.LayoutMentionItemTitleBindingImpl;
import com.iflytek.docs.databinding.LayoutMoreDialogBindingImpl;
import com.iflytek.docs.databinding.LayoutPeerCollaboratorBindingImpl;
import com.iflytek.docs.databinding.LayoutPermissionDialogItemBindingImpl;
import com.iflytek.docs.databinding.LayoutRecordControlBindingImpl;
import com.iflytek.docs.databinding.LayoutRecordToolbarBindingImpl;
import com.iflytek.docs.databinding.LayoutRemindDialogBindingImpl;
import com.iflytek.docs.databinding.LayoutRemindItemBindingImpl;
import com.iflytek.docs.databinding.LayoutRemindSearchBindingImpl;
import com.iflytek.docs.databinding.LayoutShareItemBindingImpl;
import com.iflytek.docs.databinding.LayoutSharingSpaceItemBindingImpl;
import com.iflytek.docs.databinding.LayoutSharingSpaceTitleBindingImpl;
import com.iflytek.docs.databinding.LayoutSheetCellInputBindingImpl;
import com.iflytek.docs.databinding.LayoutSheetTabsBindingImpl;
import com.iflytek.docs.databinding.LayoutSheetTextColorsBindingImpl;
import com.iflytek.docs.databinding.LayoutSheetToolbarSubMenuBindingImpl;
import com.iflytek.docs.databinding.LayoutShorthandPlayControlBindingImpl;
import com.iflytek.docs.databinding.LayoutSpaceInfoSettingBindingImpl;
import com.iflytek.docs.databinding.LayoutTitleFindReplaceBindingImpl;
import com.iflytek.docs.databinding.LayoutToolbarBindingImpl;
import com.iflytek.docs.databinding.LayoutTransferItemBindingImpl;
import com.iflytek.docs.databinding.LayoutUpperCollaboratorBindingImpl;
import com.iflytek.docs.databinding.StepLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every lookup goes through the static tables below, so any number of instances answer alike. A
 * layout is fully served only when it has an entry in layoutIds, a case in one of the switch
 * methods with the same index, and a tag entry in LayoutIdLookup.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are R.layout resource ids and values are local indexes from 1 to 106 with no gaps.
   * SparseIntArray.get answers 0 for a missing key, which is why no layout may be given index 0:
   * getDataBinder treats 0 as not registered. The 95 passed to the constructor is only a starting
   * size; the array grows to hold all 106 puts.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(95);

  static {
    // The order of these puts fixes each layout's index, and those indexes are the case labels in
    // the switch methods below, so inserting or renumbering a line here without moving the
    // matching case would send a layout to the wrong binding or to an exception.
    layoutIds.put(R.layout.activity_account_cancellation, 1);
    layoutIds.put(R.layout.activity_file_preview, 2);
    layoutIds.put(R.layout.activity_folder_tree, 3);
    layoutIds.put(R.layout.activity_image_galley, 4);
    layoutIds.put(R.layout.activity_login, 5);
    layoutIds.put(R.layout.activity_multiple_mention, 6);
    layoutIds.put(R.layout.activity_password_setting, 7);
    layoutIds.put(R.layout.activity_remind, 8);
    layoutIds.put(R.layout.dialog_fs_res_create, 9);
    layoutIds.put(R.layout.dialog_play_more, 10);
    layoutIds.put(R.layout.fragment_add_teammate, 11);
    layoutIds.put(R.layout.fragment_annotate, 12);
    layoutIds.put(R.layout.fragment_collaborator_list, 13);
    layoutIds.put(R.layout.fragment_common_setting, 14);
    layoutIds.put(R.layout.fragment_content_format, 15);
    layoutIds.put(R.layout.fragment_desktop, 16);
    layoutIds.put(R.layout.fragment_download, 17);
    layoutIds.put(R.layout.fragment_invite_collaborator, 18);
    layoutIds.put(R.layout.fragment_list_message, 19);
    layoutIds.put(R.layout.fragment_max_member, 20);
    layoutIds.put(R.layout.fragment_message_center, 21);
    layoutIds.put(R.layout.fragment_note_editor, 22);
    layoutIds.put(R.layout.fragment_opreat_record, 23);
    layoutIds.put(R.layout.fragment_recent, 24);
    layoutIds.put(R.layout.fragment_remain_storage, 25);
    layoutIds.put(R.layout.fragment_sharing_space, 26);
    layoutIds.put(R.layout.fragment_sheet_border_format, 27);
    layoutIds.put(R.layout.fragment_sheet_cell_format, 28);
    layoutIds.put(R.layout.fragment_sheet_editor, 29);
    layoutIds.put(R.layout.fragment_sheet_text_format, 30);
    layoutIds.put(R.layout.fragment_shorthand_play, 31);
    layoutIds.put(R.layout.fragment_shorthand_record, 32);
    layoutIds.put(R.layout.fragment_space_setting, 33);
    layoutIds.put(R.layout.fragment_sub_border_style_menu, 34);
    layoutIds.put(R.layout.fragment_sub_cell_bg_fill_menu, 35);
    layoutIds.put(R.layout.fragment_sub_col_opt_menu, 36);
    layoutIds.put(R.layout.fragment_sub_data_format_menu, 37);
    layoutIds.put(R.layout.fragment_sub_frozen_cell_menu, 38);
    layoutIds.put(R.layout.fragment_sub_row_opt_menu, 39);
    layoutIds.put(R.layout.fragment_teammate, 40);
    layoutIds.put(R.layout.fragment_text_format, 41);
    layoutIds.put(R.layout.layout_advanced_translate_setting, 42);
    layoutIds.put(R.layout.layout_annotate, 43);
    layoutIds.put(R.layout.layout_annotate_dialog, 44);
    layoutIds.put(R.layout.layout_annotation_input, 45);
    layoutIds.put(R.layout.layout_annotation_reply_dialog, 46);
    layoutIds.put(R.layout.layout_audio_change, 47);
    layoutIds.put(R.layout.layout_catalogue, 48);
    layoutIds.put(R.layout.layout_collaborator_item, 49);
    layoutIds.put(R.layout.layout_common_translate_setting, 50);
    // Index 51 is the first one that (index - 1) / 50 places in the second block: (51 - 1) / 50 =
    // 1, while index 50 gives 49 / 50 = 0.
    layoutIds.put(R.layout.layout_content_find_replace, 51);
    layoutIds.put(R.layout.layout_dialog_fs_filecreate, 52);
    layoutIds.put(R.layout.layout_dialog_sheet_list, 53);
    layoutIds.put(R.layout.layout_doc_message, 54);
    layoutIds.put(R.layout.layout_doc_num, 55);
    layoutIds.put(R.layout.layout_download_more, 56);
    layoutIds.put(R.layout.layout_float_record, 57);
    layoutIds.put(R.layout.layout_header_title, 58);
    layoutIds.put(R.layout.layout_invite_item, 59);
    layoutIds.put(R.layout.layout_item_annotate, 60);
    layoutIds.put(R.layout.layout_item_annotation, 61);
    layoutIds.put(R.layout.layout_item_annotation_reply, 62);
    layoutIds.put(R.layout.layout_item_message, 63);
    layoutIds.put(R.layout.layout_item_opreate_record, 64);
    layoutIds.put(R.layout.layout_item_photo, 65);
    layoutIds.put(R.layout.layout_item_share_space_photo, 66);
    layoutIds.put(R.layout.layout_item_sharing_teammate, 67);
    layoutIds.put(R.layout.layout_item_teammate, 68);
    layoutIds.put(R.layout.layout_link_permission, 69);
    layoutIds.put(R.layout.layout_list_select, 70);
    layoutIds.put(R.layout.layout_mention_item_contact, 71);
    layoutIds.put(R.layout.layout_mention_item_doc, 72);
    layoutIds.put(R.layout.layout_mention_item_title, 73);
    layoutIds.put(R.layout.layout_more_dialog, 74);
    layoutIds.put(R.layout.layout_peer_collaborator, 75);
    layoutIds.put(R.layout.layout_permission_dialog_item, 76);
    layoutIds.put(R.layout.layout_record_control, 77);
    layoutIds.put(R.layout.layout_record_toolbar, 78);
    layoutIds.put(R.layout.layout_remind_dialog, 79);
    layoutIds.put(R.layout.layout_remind_item, 80);
    layoutIds.put(R.layout.layout_remind_search, 81);
    layoutIds.put(R.layout.layout_share_item, 82);
    layoutIds.put(R.layout.layout_sharing_space_item, 83);
    layoutIds.put(R.layout.layout_sharing_space_title, 84);
    layoutIds.put(R.layout.layout_sheet_cell_input, 85);
    layoutIds.put(R.layout.layout_sheet_tabs, 86);
    layoutIds.put(R.layout.layout_sheet_text_colors, 87);
    layoutIds.put(R.layout.layout_sheet_toolbar_sub_menu, 88);
    layoutIds.put(R.layout.layout_shorthand_play_control, 89);
    layoutIds.put(R.layout.layout_space_info_setting, 90);
    layoutIds.put(R.layout.layout_title_find_replace, 91);
    layoutIds.put(R.layout.layout_toolbar, 92);
    layoutIds.put(R.layout.layout_transfer_item, 93);
    layoutIds.put(R.layout.layout_upper_collaborator, 94);
    // Index 95 is the last one served by the two numbered blocks; getDataBinder sends anything
    // above it to getDataBinderAddedBlock.
    layoutIds.put(R.layout.step_layout, 95);
    // Layouts whose bindings were missing from the list above; getDataBinderAddedBlock handles
    // them.
    layoutIds.put(R.layout.activity_usage_mode, 96);
    // Indexes 96 to 106 continue the same count, so (index - 1) / 50 would give 1 for 96 to 100
    // and 2 for 101 to 106; getDataBinder routes them by its greater-than-95 test instead of by
    // that number.
    layoutIds.put(R.layout.activity_web, 97);
    layoutIds.put(R.layout.fragment_edit, 98);
    layoutIds.put(R.layout.fragment_input_tel, 99);
    layoutIds.put(R.layout.fragment_verify_tel, 100);
    layoutIds.put(R.layout.layout_ee_teamspace_collaborator_item, 101);
    layoutIds.put(R.layout.layout_item_customize_template, 102);
    layoutIds.put(R.layout.layout_item_official_template, 103);
    layoutIds.put(R.layout.layout_item_sheet_filter_content, 104);
    layoutIds.put(R.layout.layout_select_list_item, 105);
    // 106 is the highest index; a layout added after it also needs a case in
    // getDataBinderAddedBlock and a tag entry in LayoutIdLookup, or it will map to a null binding
    // or a 0 layout id.
    layoutIds.put(R.layout.layout_sheet_selection_filter, 106);
  }

  /**
   * Returns the binding for a single inflated root view, or null when layoutId is not in
   * layoutIds. A registered layout with no tag raises a RuntimeException, and a tag other than the
   * one expected for that layout raises an IllegalArgumentException from the block method, so a
   * wrong view is reported instead of bound. Example: R.layout.fragment_recent gives index 24, (24
   * - 1) / 50 = 0 picks the first block, and the tag layout/fragment_recent_0 yields a
   * FragmentRecentBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unregistered resource ids come back as 0 from SparseIntArray.get rather than raising an
    // error.
    int localizedLayoutId = layoutIds.get(layoutId);
    // Indexes start at 1, so this test is the only membership check; when it fails the method
    // falls through to return null without reading the view at all.
    if(localizedLayoutId > 0) {
      // The tag is read from the root view only. The block methods compare it with a fixed string
      // per layout by calling equals on the literal, so a tag that is not a String simply fails
      // the comparison and ends in the per-layout exception.
      final Object tag = view.getTag();
      // Checked before dispatch so that, for a registered layout, a missing tag yields this
      // RuntimeException rather than the per-layout IllegalArgumentException with "Received:
      // null".
      if(tag == null) {
        // Thrown as a plain RuntimeException, not an IllegalArgumentException, so a catch block
        // written for wrong tags does not catch a missing one.
        throw new RuntimeException("view must have a tag");
      }
      // bindings are split into blocks of 50 layouts each
      int blockIndex = (localizedLayoutId - 1) / 50;
      // This test must stay ahead of the blockIndex checks: index 97 gives (97 - 1) / 50 = 1 and
      // would otherwise reach getDataBinderSecondBlock, whose switch has no case 97 and returns
      // null, while indexes 101 to 106 give 2, which matches no branch at all.
      if(localizedLayoutId > 95) {
        return getDataBinderAddedBlock(component, view, localizedLayoutId, tag);
      }
      // Indexes 1 to 50 give blockIndex 0; at the upper edge, (50 - 1) / 50 = 0.
      if(blockIndex == 0) {
        return getDataBinderFirstBlock(component, view, localizedLayoutId, tag);
      }
      // Only indexes 51 to 95 can reach here, since larger ones already left through the added
      // block; 95 gives 94 / 50 = 1.
      if(blockIndex == 1) {
        return getDataBinderSecondBlock(component, view, localizedLayoutId, tag);
      }
    }
    // Null means this mapper has no binding for the layout id; it is not treated as an error here.
    return null;
  }

  /**
   * Builds the binding for local indexes 1 to 50. Each case accepts exactly one tag string,
   * layout/ followed by the layout name and _0, and throws an IllegalArgumentException naming the
   * layout and the received tag otherwise, so no case falls through to the next. An index outside
   * 1 to 50 matches no case and yields null. The method is public; a caller that skips
   * getDataBinder and passes a null tag gets the IllegalArgumentException with "Received: null"
   * instead of the missing-tag RuntimeException.
   */
  public final ViewDataBinding getDataBinderFirstBlock(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Every case follows this shape: the string literal is the receiver of equals, so the
      // comparison never dereferences the tag, and on a match the binding is built from the given
      // component and the same root view.
      case  1: {
        if ("layout/activity_account_cancellation_0".equals(tag)) {
          return new ActivityAccountCancellationBindingImpl(component, view);
        }
        // The message carries the received tag, so a view inflated from another layout, or tagged
        // differently, shows which tag actually arrived.
        throw new IllegalArgumentException("The tag for activity_account_cancellation is invalid. Received: " + tag);
      }
      case  2: {
        if ("layout/activity_file_preview_0".equals(tag)) {
          return new ActivityFilePreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_file_preview is invalid. Received: " + tag);
      }
      case  3: {
        if ("layout/activity_folder_tree_0".equals(tag)) {
          return new ActivityFolderTreeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_folder_tree is invalid. Received: " + tag);
      }
      case  4: {
        if ("layout/activity_image_galley_0".equals(tag)) {
          return new ActivityImageGalleyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_image_galley is invalid. Received: " + tag);
      }
      case  5: {
        if ("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case  6: {
        if ("layout/activity_multiple_mention_0".equals(tag)) {
          return new ActivityMultipleMentionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_multiple_mention is invalid. Received: " + tag);
      }
      case  7: {
        if ("layout/activity_password_setting_0".equals(tag)) {
          return new ActivityPasswordSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_password_setting is invalid. Received: " + tag);
      }
      case  8: {
        if ("layout/activity_remind_0".equals(tag)) {
          return new ActivityRemindBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_remind is invalid. Received: " + tag);
      }
      case  9: {
        if ("layout/dialog_fs_res_create_0".equals(tag)) {
          return new DialogFsResCreateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fs_res_create is invalid. Received: " + tag);
      }
      case  10: {
        if ("layout/dialog_play_more_0".equals(tag)) {
          return new DialogPlayMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_play_more is invalid. Received: " + tag);
      }
      case  11: {
        if ("layout/fragment_add_teammate_0".equals(tag)) {
          return new FragmentAddTeammateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_teammate is invalid. Received: " + tag);
      }
      case  12: {
        if ("layout/fragment_annotate_0".equals(tag)) {
          return new FragmentAnnotateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_annotate is invalid. Received: " + tag);
      }
      case  13: {
        if ("layout/fragment_collaborator_list_0".equals(tag)) {
          return new FragmentCollaboratorListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_collaborator_list is invalid. Received: " + tag);
      }
      case  14: {
        if ("layout/fragment_common_setting_0".equals(tag)) {
          return new FragmentCommonSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_common_setting is invalid. Received: " + tag);
      }
      case  15: {
        if ("layout/fragment_content_format_0".equals(tag)) {
          return new FragmentContentFormatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_content_format is invalid. Received: " + tag);
      }
      case  16: {
        if ("layout/fragment_desktop_0".equals(tag)) {
          return new FragmentDesktopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_desktop is invalid. Received: " + tag);
      }
      case  17: {
        if ("layout/fragment_download_0".equals(tag)) {
          return new FragmentDownloadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_download is invalid. Received: " + tag);
      }
      case  18: {
        if ("layout/fragment_invite_collaborator_0".equals(tag)) {
          return new FragmentInviteCollaboratorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_invite_collaborator is invalid. Received: " + tag);
      }
      case  19: {
        if ("layout/fragment_list_message_0".equals(tag)) {
          return new FragmentListMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_list_message is invalid. Received: " + tag);
      }
      case  20: {
        if ("layout/fragment_max_member_0".equals(tag)) {
          return new FragmentMaxMemberBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_max_member is invalid. Received: " + tag);
      }
      case  21: {
        if ("layout/fragment_message_center_0".equals(tag)) {
          return new FragmentMessageCenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_message_center is invalid. Received: " + tag);
      }
      case  22: {
        if ("layout/fragment_note_editor_0".equals(tag)) {
          return new FragmentNoteEditorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_note_editor is invalid. Received: " + tag);
      }
      case  23: {
        if ("layout/fragment_opreat_record_0".equals(tag)) {
          return new FragmentOpreatRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_opreat_record is invalid. Received: " + tag);
      }
      case  24: {
        if ("layout/fragment_recent_0".equals(tag)) {
          return new FragmentRecentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_recent is invalid. Received: " + tag);
      }
      case  25: {
        if ("layout/fragment_remain_storage_0".equals(tag)) {
          return new FragmentRemainStorageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_remain_storage is invalid. Received: " + tag);
      }
      case  26: {
        if ("layout/fragment_sharing_space_0".equals(tag)) {
          return new FragmentSharingSpaceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sharing_space is invalid. Received: " + tag);
      }
      case  27: {
        if ("layout/fragment_sheet_border_format_0".equals(tag)) {
          return new FragmentSheetBorderFormatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sheet_border_format is invalid. Received: " + tag);
      }
      case  28: {
        if ("layout/fragment_sheet_cell_format_0".equals(tag)) {
          return new FragmentSheetCellFormatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sheet_cell_format is invalid. Received: " + tag);
      }
      case  29: {
        if ("layout/fragment_sheet_editor_0".equals(tag)) {
          return new FragmentSheetEditorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sheet_editor is invalid. Received: " + tag);
      }
      case  30: {
        if ("layout/fragment_sheet_text_format_0".equals(tag)) {
          return new FragmentSheetTextFormatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sheet_text_format is invalid. Received: " + tag);
      }
      case  31: {
        if ("layout/fragment_shorthand_play_0".equals(tag)) {
          return new FragmentShorthandPlayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_shorthand_play is invalid. Received: " + tag);
      }
      case  32: {
        if ("layout/fragment_shorthand_record_0".equals(tag)) {
          return new FragmentShorthandRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_shorthand_record is invalid. Received: " + tag);
      }
      case  33: {
        if ("layout/fragment_space_setting_0".equals(tag)) {
          return new FragmentSpaceSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_space_setting is invalid. Received: " + tag);
      }
      case  34: {
        if ("layout/fragment_sub_border_style_menu_0".equals(tag)) {
          return new FragmentSubBorderStyleMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sub_border_style_menu is invalid. Received: " + tag);
      }
      case  35: {
        if ("layout/fragment_sub_cell_bg_fill_menu_0".equals(tag)) {
          return new FragmentSubCellBgFillMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sub_cell_bg_fill_menu is invalid. Received: " + tag);
      }
      case  36: {
        if ("layout/fragment_sub_col_opt_menu_0".equals(tag)) {
          return new FragmentSubColOptMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sub_col_opt_menu is invalid. Received: " + tag);
      }
      case  37: {
        if ("layout/fragment_sub_data_format_menu_0".equals(tag)) {
          return new FragmentSubDataFormatMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sub_data_format_menu is invalid. Received: " + tag);
      }
      case  38: {
        if ("layout/fragment_sub_frozen_cell_menu_0".equals(tag)) {
          return new FragmentSubFrozenCellMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sub_frozen_cell_menu is invalid. Received: " + tag);
      }
      case  39: {
        if ("layout/fragment_sub_row_opt_menu_0".equals(tag)) {
          return new FragmentSubRowOptMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sub_row_opt_menu is invalid. Received: " + tag);
      }
      case  40: {
        if ("layout/fragment_teammate_0".equals(tag)) {
          return new FragmentTeammateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_teammate is invalid. Received: " + tag);
      }
      case  41: {
        if ("layout/fragment_text_format_0".equals(tag)) {
          return new FragmentTextFormatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_text_format is invalid. Received: " + tag);
      }
      case  42: {
        if ("layout/layout_advanced_translate_setting_0".equals(tag)) {
          return new LayoutAdvancedTranslateSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_advanced_translate_setting is invalid. Received: " + tag);
      }
      case  43: {
        if ("layout/layout_annotate_0".equals(tag)) {
          return new LayoutAnnotateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_annotate is invalid. Received: " + tag);
      }
      case  44: {
        if ("layout/layout_annotate_dialog_0".equals(tag)) {
          return new LayoutAnnotateDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_annotate_dialog is invalid. Received: " + tag);
      }
      case  45: {
        if ("layout/layout_annotation_input_0".equals(tag)) {
          return new LayoutAnnotationInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_annotation_input is invalid. Received: " + tag);
      }
      case  46: {
        if ("layout/layout_annotation_reply_dialog_0".equals(tag)) {
          return new LayoutAnnotationReplyDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_annotation_reply_dialog is invalid. Received: " + tag);
      }
      case  47: {
        if ("layout/layout_audio_change_0".equals(tag)) {
          return new LayoutAudioChangeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_audio_change is invalid. Received: " + tag);
      }
      case  48: {
        if ("layout/layout_catalogue_0".equals(tag)) {
          return new LayoutCatalogueBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_catalogue is invalid. Received: " + tag);
      }
      case  49: {
        if ("layout/layout_collaborator_item_0".equals(tag)) {
          return new LayoutCollaboratorItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_collaborator_item is invalid. Received: " + tag);
      }
      // Index 50 closes this block; the next layout in layoutIds, layout_content_find_replace at
      // 51, is handled in getDataBinderSecondBlock.
      case  50: {
        if ("layout/layout_common_translate_setting_0".equals(tag)) {
          return new LayoutCommonTranslateSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_common_translate_setting is invalid. Received: " + tag);
      }
    }
    // Reached only when the index lies outside 1 to 50, since every case above either returns or
    // throws.
    return null;
  }

  /**
   * Applies the same one-tag-per-case check as the first block, for indexes 51 to 95. Cases 87 and
   * 92 differ in how they construct: their binding classes take an array of root views, so the
   * single view is wrapped in a one-element array first. Indexes below 51 or above 95 yield null
   * here.
   */
  public final ViewDataBinding getDataBinderSecondBlock(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      case  51: {
        if ("layout/layout_content_find_replace_0".equals(tag)) {
          return new LayoutContentFindReplaceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_content_find_replace is invalid. Received: " + tag);
      }
      case  52: {
        if ("layout/layout_dialog_fs_filecreate_0".equals(tag)) {
          return new LayoutDialogFsFilecreateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dialog_fs_filecreate is invalid. Received: " + tag);
      }
      case  53: {
        if ("layout/layout_dialog_sheet_list_0".equals(tag)) {
          return new LayoutDialogSheetListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dialog_sheet_list is invalid. Received: " + tag);
      }
      case  54: {
        if ("layout/layout_doc_message_0".equals(tag)) {
          return new LayoutDocMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_doc_message is invalid. Received: " + tag);
      }
      case  55: {
        if ("layout/layout_doc_num_0".equals(tag)) {
          return new LayoutDocNumBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_doc_num is invalid. Received: " + tag);
      }
      case  56: {
        if ("layout/layout_download_more_0".equals(tag)) {
          return new LayoutDownloadMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_download_more is invalid. Received: " + tag);
      }
      case  57: {
        if ("layout/layout_float_record_0".equals(tag)) {
          return new LayoutFloatRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_float_record is invalid. Received: " + tag);
      }
      case  58: {
        if ("layout/layout_header_title_0".equals(tag)) {
          return new LayoutHeaderTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_header_title is invalid. Received: " + tag);
      }
      case  59: {
        if ("layout/layout_invite_item_0".equals(tag)) {
          return new LayoutInviteItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_invite_item is invalid. Received: " + tag);
      }
      case  60: {
        if ("layout/layout_item_annotate_0".equals(tag)) {
          return new LayoutItemAnnotateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_annotate is invalid. Received: " + tag);
      }
      case  61: {
        if ("layout/layout_item_annotation_0".equals(tag)) {
          return new LayoutItemAnnotationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_annotation is invalid. Received: " + tag);
      }
      case  62: {
        if ("layout/layout_item_annotation_reply_0".equals(tag)) {
          return new LayoutItemAnnotationReplyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_annotation_reply is invalid. Received: " + tag);
      }
      case  63: {
        if ("layout/layout_item_message_0".equals(tag)) {
          return new LayoutItemMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_message is invalid. Received: " + tag);
      }
      case  64: {
        if ("layout/layout_item_opreate_record_0".equals(tag)) {
          return new LayoutItemOpreateRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_opreate_record is invalid. Received: " + tag);
      }
      case  65: {
        if ("layout/layout_item_photo_0".equals(tag)) {
          return new LayoutItemPhotoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_photo is invalid. Received: " + tag);
      }
      case  66: {
        if ("layout/layout_item_share_space_photo_0".equals(tag)) {
          return new LayoutItemShareSpacePhotoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_share_space_photo is invalid. Received: " + tag);
      }
      case  67: {
        if ("layout/layout_item_sharing_teammate_0".equals(tag)) {
          return new LayoutItemSharingTeammateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_sharing_teammate is invalid. Received: " + tag);
      }
      case  68: {
        if ("layout/layout_item_teammate_0".equals(tag)) {
          return new LayoutItemTeammateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_teammate is invalid. Received: " + tag);
      }
      case  69: {
        if ("layout/layout_link_permission_0".equals(tag)) {
          return new LayoutLinkPermissionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_link_permission is invalid. Received: " + tag);
      }
      case  70: {
        if ("layout/layout_list_select_0".equals(tag)) {
          return new LayoutListSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_list_select is invalid. Received: " + tag);
      }
      case  71: {
        if ("layout/layout_mention_item_contact_0".equals(tag)) {
          return new LayoutMentionItemContactBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_mention_item_contact is invalid. Received: " + tag);
      }
      case  72: {
        if ("layout/layout_mention_item_doc_0".equals(tag)) {
          return new LayoutMentionItemDocBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_mention_item_doc is invalid. Received: " + tag);
      }
      case  73: {
        if ("layout/layout_mention_item_title_0".equals(tag)) {
          return new LayoutMentionItemTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_mention_item_title is invalid. Received: " + tag);
      }
      case  74: {
        if ("layout/layout_more_dialog_0".equals(tag)) {
          return new LayoutMoreDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_more_dialog is invalid. Received: " + tag);
      }
      case  75: {
        if ("layout/layout_peer_collaborator_0".equals(tag)) {
          return new LayoutPeerCollaboratorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_peer_collaborator is invalid. Received: " + tag);
      }
      case  76: {
        if ("layout/layout_permission_dialog_item_0".equals(tag)) {
          return new LayoutPermissionDialogItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_permission_dialog_item is invalid. Received: " + tag);
      }
      case  77: {
        if ("layout/layout_record_control_0".equals(tag)) {
          return new LayoutRecordControlBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_record_control is invalid. Received: " + tag);
      }
      case  78: {
        if ("layout/layout_record_toolbar_0".equals(tag)) {
          return new LayoutRecordToolbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_record_toolbar is invalid. Received: " + tag);
      }
      case  79: {
        if ("layout/layout_remind_dialog_0".equals(tag)) {
          return new LayoutRemindDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_remind_dialog is invalid. Received: " + tag);
      }
      case  80: {
        if ("layout/layout_remind_item_0".equals(tag)) {
          return new LayoutRemindItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_remind_item is invalid. Received: " + tag);
      }
      case  81: {
        if ("layout/layout_remind_search_0".equals(tag)) {
          return new LayoutRemindSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_remind_search is invalid. Received: " + tag);
      }
      case  82: {
        if ("layout/layout_share_item_0".equals(tag)) {
          return new LayoutShareItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_share_item is invalid. Received: " + tag);
      }
      case  83: {
        if ("layout/layout_sharing_space_item_0".equals(tag)) {
          return new LayoutSharingSpaceItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_sharing_space_item is invalid. Received: " + tag);
      }
      case  84: {
        if ("layout/layout_sharing_space_title_0".equals(tag)) {
          return new LayoutSharingSpaceTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_sharing_space_title is invalid. Received: " + tag);
      }
      case  85: {
        if ("layout/layout_sheet_cell_input_0".equals(tag)) {
          return new LayoutSheetCellInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_sheet_cell_input is invalid. Received: " + tag);
      }
      case  86: {
        if ("layout/layout_sheet_tabs_0".equals(tag)) {
          return new LayoutSheetTabsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_sheet_tabs is invalid. Received: " + tag);
      }
      // The view is wrapped as a one-element array here; the same class is built from the caller's
      // whole array in the View[] overload of getDataBinder, which is the path that can pass
      // several root views.
      case  87: {
        if ("layout/layout_sheet_text_colors_0".equals(tag)) {
          return new LayoutSheetTextColorsBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_sheet_text_colors is invalid. Received: " + tag);
      }
      case  88: {
        if ("layout/layout_sheet_toolbar_sub_menu_0".equals(tag)) {
          return new LayoutSheetToolbarSubMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_sheet_toolbar_sub_menu is invalid. Received: " + tag);
      }
      case  89: {
        if ("layout/layout_shorthand_play_control_0".equals(tag)) {
          return new LayoutShorthandPlayControlBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_shorthand_play_control is invalid. Received: " + tag);
      }
      case  90: {
        if ("layout/layout_space_info_setting_0".equals(tag)) {
          return new LayoutSpaceInfoSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_space_info_setting is invalid. Received: " + tag);
      }
      case  91: {
        if ("layout/layout_title_find_replace_0".equals(tag)) {
          return new LayoutTitleFindReplaceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_title_find_replace is invalid. Received: " + tag);
      }
      // Same wrapping as case 87; layout_toolbar is the other layout that the View[] overload of
      // getDataBinder also serves.
      case  92: {
        if ("layout/layout_toolbar_0".equals(tag)) {
          return new LayoutToolbarBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_toolbar is invalid. Received: " + tag);
      }
      case  93: {
        if ("layout/layout_transfer_item_0".equals(tag)) {
          return new LayoutTransferItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_transfer_item is invalid. Received: " + tag);
      }
      case  94: {
        if ("layout/layout_upper_collaborator_0".equals(tag)) {
          return new LayoutUpperCollaboratorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_upper_collaborator is invalid. Received: " + tag);
      }
      // step_layout sits at 95, the last index in this block, which is why getDataBinder tests
      // greater than 95 and not greater than or equal to 95 before choosing the added block.
      case  95: {
        if ("layout/step_layout_0".equals(tag)) {
          return new StepLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for step_layout is invalid. Received: " + tag);
      }
    }
    // Reached for indexes outside 51 to 95, for example 96 if a caller passes it here directly
    // instead of through getDataBinder.
    return null;
  }

  /**
   * Handles local indexes 96 to 106.
   */
  public final ViewDataBinding getDataBinderAddedBlock(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // Binding classes in this block are named with their full package instead of imports; each
    // case otherwise uses the same single-view constructor call as the other blocks, and none
    // wraps the view in an array.
    switch(localizedLayoutId) {
      // Index 96 reaches this method through the greater-than-95 test, even though (96 - 1) / 50
      // is 1.
      case  96: {
        if ("layout/activity_usage_mode_0".equals(tag)) {
          return new com.iflytek.docs.databinding.ActivityUsageModeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_usage_mode is invalid. Received: " + tag);
      }
      case  97: {
        if ("layout/activity_web_0".equals(tag)) {
          return new com.iflytek.docs.databinding.ActivityWebBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
      }
      case  98: {
        if ("layout/fragment_edit_0".equals(tag)) {
          return new com.iflytek.docs.databinding.FragmentEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_edit is invalid. Received: " + tag);
      }
      case  99: {
        if ("layout/fragment_input_tel_0".equals(tag)) {
          return new com.iflytek.docs.databinding.FragmentInputTelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_input_tel is invalid. Received: " + tag);
      }
      // 100 is the last index whose block number would be 1; from 101 on, (index - 1) / 50 is 2, a
      // value getDataBinder has no branch for.
      case  100: {
        if ("layout/fragment_verify_tel_0".equals(tag)) {
          return new com.iflytek.docs.databinding.FragmentVerifyTelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_verify_tel is invalid. Received: " + tag);
      }
      case  101: {
        if ("layout/layout_ee_teamspace_collaborator_item_0".equals(tag)) {
          return new com.iflytek.docs.databinding.LayoutEeTeamspaceCollaboratorItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_ee_teamspace_collaborator_item is invalid. Received: " + tag);
      }
      case  102: {
        if ("layout/layout_item_customize_template_0".equals(tag)) {
          return new com.iflytek.docs.databinding.LayoutItemCustomizeTemplateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_customize_template is invalid. Received: " + tag);
      }
      case  103: {
        if ("layout/layout_item_official_template_0".equals(tag)) {
          return new com.iflytek.docs.databinding.LayoutItemOfficialTemplateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_official_template is invalid. Received: " + tag);
      }
      case  104: {
        if ("layout/layout_item_sheet_filter_content_0".equals(tag)) {
          return new com.iflytek.docs.databinding.LayoutItemSheetFilterContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_sheet_filter_content is invalid. Received: " + tag);
      }
      case  105: {
        if ("layout/layout_select_list_item_0".equals(tag)) {
          return new com.iflytek.docs.databinding.LayoutSelectListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_select_list_item is invalid. Received: " + tag);
      }
      // 106 is the highest index in layoutIds, and the greater-than-95 routing in getDataBinder
      // sends any index after it here as well.
      case  106: {
        if ("layout/layout_sheet_selection_filter_0".equals(tag)) {
          return new com.iflytek.docs.databinding.LayoutSheetSelectionFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_sheet_selection_filter is invalid. Received: " + tag);
      }
    }
    // Returns null for indexes outside 96 to 106, which getDataBinder never passes but a direct
    // caller could.
    return null;
  }

  /**
   * Builds a binding from several root views, for the two layouts whose binding classes take an
   * array. Null or empty input returns null before any lookup. Only indexes 87 and 92 produce a
   * binding; every other registered layout falls out of the switch and returns null instead of
   * throwing, so single-root layouts get their binding only from the View overload. Example:
   * R.layout.layout_toolbar gives 92, and with layout/layout_toolbar_0 on the first view a
   * LayoutToolbarBindingImpl is built over the whole array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked first because views[0] is read below; an empty array would otherwise throw
    // ArrayIndexOutOfBoundsException there.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; tags on the remaining views in the array are not
      // examined by this method.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Same missing-tag rule as the single-view overload, applied to views[0] alone.
        throw new RuntimeException("view must have a tag");
      }
      // No block split here: the two array-form layouts are matched directly by their local
      // indexes, which must stay equal to the values layoutIds gives layout_sheet_text_colors and
      // layout_toolbar.
      switch(localizedLayoutId) {
        case  87: {
          if ("layout/layout_sheet_text_colors_0".equals(tag)) {
            // The caller's array is passed on as it is, unlike the single-view path, which builds
            // a new one-element array.
            return new LayoutSheetTextColorsBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_sheet_text_colors is invalid. Received: " + tag);
        }
        case  92: {
          if ("layout/layout_toolbar_0".equals(tag)) {
            return new LayoutToolbarBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_toolbar is invalid. Received: " + tag);
        }
      }
    }
    // Reached for null, empty or unregistered input and for registered layouts other than 87 and
    // 92.
    return null;
  }

  /**
   * Turns a root view tag into its R.layout id, the same kind of id getDataBinder takes, so the
   * two chain: layout/activity_web_0 gives R.layout.activity_web, layoutIds turns that into 97,
   * and getDataBinderAddedBlock builds an ActivityWebBindingImpl. Null and unknown tags both
   * return 0, which matches no entry in layoutIds.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap.get would also answer null for a null key; returning 0 here skips the lookup, so a
    // null tag alone never causes LayoutIdLookup's static table to be loaded.
    if (tag == null) {
      return 0;
    }
    // The first use of LayoutIdLookup runs its static block, so all 106 entries are in place
    // before this get reads the map.
    Integer tmpVal = LayoutIdLookup.layoutTagIds.get(tag);
    // Unboxed only when non-null; unboxing a missing entry directly would throw a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name for a binding variable id from BrIdLookup, which holds ids 0 to 69;
   * for example 31 gives viewModel. SparseArray.get answers null for any other id, and that null
   * is returned as is, unlike getLayoutId, which turns a miss into 0.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Reading BrIdLookup here triggers its static block on the first call, filling all 70 names
    // before the get.
    String tmpVal = BrIdLookup.brNames.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list on each call, holding one new instance of the base adapters mapper; nothing
   * is cached, so each caller receives its own list and mapper object.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Starting capacity matches the mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The base adapters mapper covers layouts and variable ids from that library. This mapper
    // answers null or 0 for them. (BaseRecyclerViewAdapterHelper 3.0.14 ships no mapper.)
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the name of each binding variable id this mapper knows, keyed by the id itself. As a
   * static nested class, its table is filled the first time convertBrIdToString reads it, not when
   * the outer class loads.
   */
  public static class BrIdLookup {
    /**
     * Keys run from 0 to 69 without gaps, 70 entries, which fit within the starting capacity of
     * 71.
     */
    public static final SparseArray<String> brNames = new SparseArray<String>(71);

    static {
      // Id 0 is named _all, and ids 1 to 69 carry the variable names; each id is put once, so
      // convertBrIdToString has a single answer per id.
      brNames.put(0, "_all");
      brNames.put(1, "userInfo");
      brNames.put(2, "controlStatus");
      brNames.put(3, "isRoot");
      brNames.put(4, "fsItem");
      brNames.put(5, "num");
      brNames.put(6, "clickable");
      brNames.put(7, "listener");
      brNames.put(8, "availableDuration");
      brNames.put(9, "collaborator");
      brNames.put(10, "astLang");
      brNames.put(11, "spaceName");
      brNames.put(12, "iatLang");
      brNames.put(13, "selectFor");
      brNames.put(14, "mentionUserInfo");
      brNames.put(15, "keyword");
      brNames.put(16, "recordState");
      brNames.put(17, "entrace");
      brNames.put(18, "searchStatus");
      brNames.put(19, "isEmptyData");
      brNames.put(20, "searchType");
      brNames.put(21, "edit");
      brNames.put(22, "dtoFolderItem");
      brNames.put(23, "format");
      brNames.put(24, "collaboratorSize");
      brNames.put(25, "onClickListener");
      brNames.put(26, "transferTask");
      brNames.put(27, "expand");
      brNames.put(28, "bottomType");
      brNames.put(29, "messageList");
      brNames.put(30, "domain");
      brNames.put(31, "viewModel");
      brNames.put(32, "unreadNum");
      brNames.put(33, "shareSpaceRight");
      brNames.put(34, "recognizeType");
      brNames.put(35, "isNoEditPermission");
      brNames.put(36, "curLinkPermission");
      brNames.put(37, "playEnabled");
      brNames.put(38, "messageNum");
      brNames.put(39, "uploadProgress");
      brNames.put(40, "mentionUserSize");
      brNames.put(41, "mentionItem");
      brNames.put(42, "inviteLinkInfo");
      brNames.put(43, "duration");
      brNames.put(44, "photoUrl");
      brNames.put(45, "annotationGidList");
      brNames.put(46, "eventlistener");
      brNames.put(47, "shorthandAudio");
      brNames.put(48, "hasFocus");
      brNames.put(49, "spaceIntro");
      brNames.put(50, "annotation");
      brNames.put(51, "playbackSpeed");
      brNames.put(52, "editor");
      brNames.put(53, "controlStatusClickable");
      brNames.put(54, "bottomContainerVisible");
      brNames.put(55, "requestSuccess");
      brNames.put(56, "isEmpty");
      brNames.put(57, "textLength");
      brNames.put(58, "photo");
      brNames.put(59, "selCellValue");
      brNames.put(60, "selPlaceholder");
      brNames.put(61, "collaboratorType");
      brNames.put(62, "annotationSize");
      brNames.put(63, "findClickable");
      brNames.put(64, "shareSpaceRecord");
      brNames.put(65, "sharePlatformInfo");
      brNames.put(66, "boradStyles");
      brNames.put(67, "shareSpaceRecordSize");
      brNames.put(68, "upperPermissionDescribe");
      // 69 is the highest id stored, so convertBrIdToString(70) and any larger id return null.
      brNames.put(69, "businessMessage");
    }
  }

  /**
   * Maps each root view tag string to its R.layout id, the reverse direction of the checks in the
   * switch cases. It lists the same 106 layouts as layoutIds, so a tag that getLayoutId resolves
   * always leads to a local index in getDataBinder.
   */
  public static class LayoutIdLookup {
    /**
     * 95 is only the starting capacity; the map grows as needed to hold all 106 entries.
     */
    public static final HashMap<String, Integer> layoutTagIds = new HashMap<String, Integer>(95);

    static {
      // Each key must equal, character for character, the literal in the switch case for the same
      // layout, because the tag a view carries is resolved here and then compared again there.
      layoutTagIds.put("layout/activity_account_cancellation_0", R.layout.activity_account_cancellation);
      layoutTagIds.put("layout/activity_file_preview_0", R.layout.activity_file_preview);
      layoutTagIds.put("layout/activity_folder_tree_0", R.layout.activity_folder_tree);
      layoutTagIds.put("layout/activity_image_galley_0", R.layout.activity_image_galley);
      layoutTagIds.put("layout/activity_login_0", R.layout.activity_login);
      layoutTagIds.put("layout/activity_multiple_mention_0", R.layout.activity_multiple_mention);
      layoutTagIds.put("layout/activity_password_setting_0", R.layout.activity_password_setting);
      layoutTagIds.put("layout/activity_remind_0", R.layout.activity_remind);
      layoutTagIds.put("layout/dialog_fs_res_create_0", R.layout.dialog_fs_res_create);
      layoutTagIds.put("layout/dialog_play_more_0", R.layout.dialog_play_more);
      layoutTagIds.put("layout/fragment_add_teammate_0", R.layout.fragment_add_teammate);
      layoutTagIds.put("layout/fragment_annotate_0", R.layout.fragment_annotate);
      layoutTagIds.put("layout/fragment_collaborator_list_0", R.layout.fragment_collaborator_list);
      layoutTagIds.put("layout/fragment_common_setting_0", R.layout.fragment_common_setting);
      layoutTagIds.put("layout/fragment_content_format_0", R.layout.fragment_content_format);
      layoutTagIds.put("layout/fragment_desktop_0", R.layout.fragment_desktop);
      layoutTagIds.put("layout/fragment_download_0", R.layout.fragment_download);
      layoutTagIds.put("layout/fragment_invite_collaborator_0", R.layout.fragment_invite_collaborator);
      layoutTagIds.put("layout/fragment_list_message_0", R.layout.fragment_list_message);
      layoutTagIds.put("layout/fragment_max_member_0", R.layout.fragment_max_member);
      layoutTagIds.put("layout/fragment_message_center_0", R.layout.fragment_message_center);
      layoutTagIds.put("layout/fragment_note_editor_0", R.layout.fragment_note_editor);
      layoutTagIds.put("layout/fragment_opreat_record_0", R.layout.fragment_opreat_record);
      layoutTagIds.put("layout/fragment_recent_0", R.layout.fragment_recent);
      layoutTagIds.put("layout/fragment_remain_storage_0", R.layout.fragment_remain_storage);
      layoutTagIds.put("layout/fragment_sharing_space_0", R.layout.fragment_sharing_space);
      layoutTagIds.put("layout/fragment_sheet_border_format_0", R.layout.fragment_sheet_border_format);
      layoutTagIds.put("layout/fragment_sheet_cell_format_0", R.layout.fragment_sheet_cell_format);
      layoutTagIds.put("layout/fragment_sheet_editor_0", R.layout.fragment_sheet_editor);
      layoutTagIds.put("layout/fragment_sheet_text_format_0", R.layout.fragment_sheet_text_format);
      layoutTagIds.put("layout/fragment_shorthand_play_0", R.layout.fragment_shorthand_play);
      layoutTagIds.put("layout/fragment_shorthand_record_0", R.layout.fragment_shorthand_record);
      layoutTagIds.put("layout/fragment_space_setting_0", R.layout.fragment_space_setting);
      layoutTagIds.put("layout/fragment_sub_border_style_menu_0", R.layout.fragment_sub_border_style_menu);
      layoutTagIds.put("layout/fragment_sub_cell_bg_fill_menu_0", R.layout.fragment_sub_cell_bg_fill_menu);
      layoutTagIds.put("layout/fragment_sub_col_opt_menu_0", R.layout.fragment_sub_col_opt_menu);
      layoutTagIds.put("layout/fragment_sub_data_format_menu_0", R.layout.fragment_sub_data_format_menu);
      layoutTagIds.put("layout/fragment_sub_frozen_cell_menu_0", R.layout.fragment_sub_frozen_cell_menu);
      layoutTagIds.put("layout/fragment_sub_row_opt_menu_0", R.layout.fragment_sub_row_opt_menu);
      layoutTagIds.put("layout/fragment_teammate_0", R.layout.fragment_teammate);
      layoutTagIds.put("layout/fragment_text_format_0", R.layout.fragment_text_format);
      layoutTagIds.put("layout/layout_advanced_translate_setting_0", R.layout.layout_advanced_translate_setting);
      layoutTagIds.put("layout/layout_annotate_0", R.layout.layout_annotate);
      layoutTagIds.put("layout/layout_annotate_dialog_0", R.layout.layout_annotate_dialog);
      layoutTagIds.put("layout/layout_annotation_input_0", R.layout.layout_annotation_input);
      layoutTagIds.put("layout/layout_annotation_reply_dialog_0", R.layout.layout_annotation_reply_dialog);
      layoutTagIds.put("layout/layout_audio_change_0", R.layout.layout_audio_change);
      layoutTagIds.put("layout/layout_catalogue_0", R.layout.layout_catalogue);
      layoutTagIds.put("layout/layout_collaborator_item_0", R.layout.layout_collaborator_item);
      layoutTagIds.put("layout/layout_common_translate_setting_0", R.layout.layout_common_translate_setting);
      layoutTagIds.put("layout/layout_content_find_replace_0", R.layout.layout_content_find_replace);
      layoutTagIds.put("layout/layout_dialog_fs_filecreate_0", R.layout.layout_dialog_fs_filecreate);
      layoutTagIds.put("layout/layout_dialog_sheet_list_0", R.layout.layout_dialog_sheet_list);
      layoutTagIds.put("layout/layout_doc_message_0", R.layout.layout_doc_message);
      layoutTagIds.put("layout/layout_doc_num_0", R.layout.layout_doc_num);
      layoutTagIds.put("layout/layout_download_more_0", R.layout.layout_download_more);
      layoutTagIds.put("layout/layout_float_record_0", R.layout.layout_float_record);
      layoutTagIds.put("layout/layout_header_title_0", R.layout.layout_header_title);
      layoutTagIds.put("layout/layout_invite_item_0", R.layout.layout_invite_item);
      layoutTagIds.put("layout/layout_item_annotate_0", R.layout.layout_item_annotate);
      layoutTagIds.put("layout/layout_item_annotation_0", R.layout.layout_item_annotation);
      layoutTagIds.put("layout/layout_item_annotation_reply_0", R.layout.layout_item_annotation_reply);
      layoutTagIds.put("layout/layout_item_message_0", R.layout.layout_item_message);
      layoutTagIds.put("layout/layout_item_opreate_record_0", R.layout.layout_item_opreate_record);
      layoutTagIds.put("layout/layout_item_photo_0", R.layout.layout_item_photo);
      layoutTagIds.put("layout/layout_item_share_space_photo_0", R.layout.layout_item_share_space_photo);
      layoutTagIds.put("layout/layout_item_sharing_teammate_0", R.layout.layout_item_sharing_teammate);
      layoutTagIds.put("layout/layout_item_teammate_0", R.layout.layout_item_teammate);
      layoutTagIds.put("layout/layout_link_permission_0", R.layout.layout_link_permission);
      layoutTagIds.put("layout/layout_list_select_0", R.layout.layout_list_select);
      layoutTagIds.put("layout/layout_mention_item_contact_0", R.layout.layout_mention_item_contact);
      layoutTagIds.put("layout/layout_mention_item_doc_0", R.layout.layout_mention_item_doc);
      layoutTagIds.put("layout/layout_mention_item_title_0", R.layout.layout_mention_item_title);
      layoutTagIds.put("layout/layout_more_dialog_0", R.layout.layout_more_dialog);
      layoutTagIds.put("layout/layout_peer_collaborator_0", R.layout.layout_peer_collaborator);
      layoutTagIds.put("layout/layout_permission_dialog_item_0", R.layout.layout_permission_dialog_item);
      layoutTagIds.put("layout/layout_record_control_0", R.layout.layout_record_control);
      layoutTagIds.put("layout/layout_record_toolbar_0", R.layout.layout_record_toolbar);
      layoutTagIds.put("layout/layout_remind_dialog_0", R.layout.layout_remind_dialog);
      layoutTagIds.put("layout/layout_remind_item_0", R.layout.layout_remind_item);
      layoutTagIds.put("layout/layout_remind_search_0", R.layout.layout_remind_search);
      layoutTagIds.put("layout/layout_share_item_0", R.layout.layout_share_item);
      layoutTagIds.put("layout/layout_sharing_space_item_0", R.layout.layout_sharing_space_item);
      layoutTagIds.put("layout/layout_sharing_space_title_0", R.layout.layout_sharing_space_title);
      layoutTagIds.put("layout/layout_sheet_cell_input_0", R.layout.layout_sheet_cell_input);
      layoutTagIds.put("layout/layout_sheet_tabs_0", R.layout.layout_sheet_tabs);
      // layout_sheet_text_colors maps here like any other layout; whether its binding is built
      // from one view or from an array depends on which getDataBinder overload receives the
      // resulting id.
      layoutTagIds.put("layout/layout_sheet_text_colors_0", R.layout.layout_sheet_text_colors);
      layoutTagIds.put("layout/layout_sheet_toolbar_sub_menu_0", R.layout.layout_sheet_toolbar_sub_menu);
      layoutTagIds.put("layout/layout_shorthand_play_control_0", R.layout.layout_shorthand_play_control);
      layoutTagIds.put("layout/layout_space_info_setting_0", R.layout.layout_space_info_setting);
      layoutTagIds.put("layout/layout_title_find_replace_0", R.layout.layout_title_find_replace);
      layoutTagIds.put("layout/layout_toolbar_0", R.layout.layout_toolbar);
      layoutTagIds.put("layout/layout_transfer_item_0", R.layout.layout_transfer_item);
      layoutTagIds.put("layout/layout_upper_collaborator_0", R.layout.layout_upper_collaborator);
      layoutTagIds.put("layout/step_layout_0", R.layout.step_layout);
      // Layouts from index 96 on are listed here too, so getLayoutId resolves their tags the same
      // way as those of the first 95.
      layoutTagIds.put("layout/activity_usage_mode_0", R.layout.activity_usage_mode);
      layoutTagIds.put("layout/activity_web_0", R.layout.activity_web);
      layoutTagIds.put("layout/fragment_edit_0", R.layout.fragment_edit);
      layoutTagIds.put("layout/fragment_input_tel_0", R.layout.fragment_input_tel);
      layoutTagIds.put("layout/fragment_verify_tel_0", R.layout.fragment_verify_tel);
      layoutTagIds.put("layout/layout_ee_teamspace_collaborator_item_0", R.layout.layout_ee_teamspace_collaborator_item);
      layoutTagIds.put("layout/layout_item_customize_template_0", R.layout.layout_item_customize_template);
      layoutTagIds.put("layout/layout_item_official_template_0", R.layout.layout_item_official_template);
      layoutTagIds.put("layout/layout_item_sheet_filter_content_0", R.layout.layout_item_sheet_filter_content);
      layoutTagIds.put("layout/layout_select_list_item_0", R.layout.layout_select_list_item);
      // Last entry; a new layout tag goes after it, together with its layoutIds index and its
      // switch case.
      layoutTagIds.put("layout/layout_sheet_selection_filter_0", R.layout.layout_sheet_selection_filter);
    }
  }
}
