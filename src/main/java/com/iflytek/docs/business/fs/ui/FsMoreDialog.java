/*
 * Builds the "more" menu for one file-system item as a pair of a title list and a drawable
 * TypedArray read from resource arrays. getMenuItems loads the item by fid for the current user,
 * then picks the arrays from collection state, item type, doc type or local download state, and
 * the item's role. It then adjusts the toggle titles and blanks entries that do not apply to the
 * current tab or desktop. fid, tabType and desktop come from the arguments set by the two factory
 * methods and are read in onCreateDialog before it delegates to the base class. Hidden entries are
 * overwritten with "ignore_item" rather than removed, which keeps each title at the same index as
 * its drawable.
 */
package com.iflytek.docs.business.fs.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.iflytek.docs.R;
import com.iflytek.docs.business.edit.base.BaseFsMoreDialog;
import com.iflytek.docs.common.db.tables.FsItem;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import unnamed.DbHelper;
import unnamed.FileUtils2;
import unnamed.ResourceUtils;
import unnamed.StoragePaths;
import unnamed.UserManager;

public class FsMoreDialog extends BaseFsMoreDialog {

    /**
     * Tab code from the arguments; values 3 and 4 hide the pin and unpin entries in
     * filterIgnoredItems.
     */
    public int tabType = 0;
    /**
     * When true, pin and unpin are hidden and open-parent-folder is kept; when false,
     * open-parent-folder is hidden.
     */
    public boolean desktop = false;
    /**
     * Each factory sets only one of tabType and desktop; onCreateDialog gives the other its
     * default of 0 or false.
     */
    public static FsMoreDialog newInstanceForTab(@NonNull String fid,int tabType) {
        Bundle args = new Bundle();
        args.putString("fid", fid);
        args.putInt("key_tab_type", tabType);
        FsMoreDialog fragment = new FsMoreDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public static FsMoreDialog newInstanceForDesktop(@NonNull String fid, boolean desktop) {
        Bundle args = new Bundle();
        args.putString("fid", fid);
        args.putBoolean("desktop", desktop);
        FsMoreDialog fragment = new FsMoreDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Menu for collected items where isFree or isDeleteRoleType holds; getMenuItems picks it
     * before any choice by item type.
     */
    public final Pair<List<String>, TypedArray> getCollectedMoreItems(Context context) {
        String title[] = getResources().getStringArray(R.array.space_fs_collect_removed_more_title);
        // The TypedArray goes to the caller together with the titles, and the code that consumes
        // it is responsible for recycling it.
        TypedArray typedArray = getResources().obtainTypedArray(R.array.space_fs_collect_removed_more_drawable);
        return Pair.create(Arrays.asList(title), typedArray);
    }

    /**
     * Maps role to the document menu. Any role other than owner, admin, editor and reader returns
     * null, which getMenuItems turns into an empty menu.
     */
    public final Pair<List<String>, TypedArray> getDocRoleItems(Context context, String role) {

        String title[];
        TypedArray typedArray;
        switch (role) {
            case "owner":
                title = getResources().getStringArray(R.array.desktop_doc_more_owner_title);
                typedArray = getResources().obtainTypedArray(R.array.desktop_doc_more_owner_drawable);
                break;
            case "admin":
                title = getResources().getStringArray(R.array.desktop_doc_more_admin_title);
                typedArray = getResources().obtainTypedArray(R.array.desktop_doc_more_admin_drawable);
                break;
            case "editor":
                title = getResources().getStringArray(R.array.desktop_doc_more_editor_not_creator_title);
                typedArray = getResources().obtainTypedArray(R.array.desktop_doc_more_editor_not_creator_drawable);
                break;
            case "reader":
                title = getResources().getStringArray(R.array.desktop_doc_more_read_title);
                typedArray = getResources().obtainTypedArray(R.array.desktop_doc_more_read_drawable);
                break;
            default:
                return null;
        }
        return Pair.create(Arrays.asList(title), typedArray);
    }

    /**
     *
     * 在特定场景隐藏item
     * {@link FsMoreDialog#tabType}
     * {@link FsMoreDialog#desktop}
     */
    public final Pair<List<String>, TypedArray> filterIgnoredItems(Pair<List<String>, TypedArray> giOverRight) {
        // Pin and unpin are hidden on tabs 3 and 4 and on the desktop.
        boolean ignoreTop = tabType == 3 || tabType == 4 || desktop;
        boolean ignoreParent = !desktop;
        // Lists from Arrays.asList allow set but not add or remove, so entries are overwritten in
        // place. An empty list skips the loop entirely.
        for (int index = 0; index < giOverRight.first.size(); ++index) {
            String title = giOverRight.first.get(index);
            // Titles are compared with localized string resources, so the resource arrays must use
            // exactly the same text.
            if (ignoreTop && (TextUtils.equals(title, getString(R.string.more_title_top))
                    || TextUtils.equals(title, getString(R.string.more_title_un_top)))) {
                giOverRight.first.set(index, "ignore_item");
            }
            if (ignoreParent && TextUtils.equals(title, getString(R.string.more_title_open_parent_folder))) {
                giOverRight.first.set(index, "ignore_item");
                // The entry after open-parent-folder is hidden along with it, so any list holding
                // that title needs another entry after it, because index + 1 is written unchecked.
                giOverRight.first.set(index + 1, "ignore_item");
            }
        }
        // Returns the same pair it was given, now changed in place.
        return giOverRight;

    }

    /**
     * Picks the "open" or "download" menu depending on whether a local copy exists with exactly
     * the item's size. For example, a 2048-byte item with a 2048-byte file at its download path
     * gets the open menu, while a 1000-byte file there is deleted and the download menu is used.
     * Unknown roles return null.
     */
    public final Pair<List<String>, TypedArray> getOssItems(@NonNull FsItem item) {
        boolean ossDownloaded = false;
        String downloadPath = StoragePaths.getDownloadPathForItem(item);

        String role = item.getRole();
        if (FileUtils2.isFileExists(downloadPath)) {
            // getSize is unboxed, so the item must carry a non-null size whenever a file exists at
            // the path.
            if (FileUtils2.getFileLength(downloadPath) == item.getSize().longValue()) {
                ossDownloaded = true;
            } else {
                // A copy whose length differs is removed, so it counts as not downloaded.
                FileUtils2.deleteFile(downloadPath);
            }
        }
        String title[];
        TypedArray typedArray;
        if (ossDownloaded) {
            switch (role) {
                case "owner":
                    title = getResources().getStringArray(R.array.desktop_doc_more_owner_title_oss_open);
                    typedArray = getResources().obtainTypedArray(R.array.desktop_doc_more_owner_drawable_oss_open);
                    break;
                case "admin":
                    title = getResources().getStringArray(R.array.desktop_doc_more_admin_title_oss_open);
                    typedArray = getResources().obtainTypedArray(R.array.desktop_doc_more_admin_drawable_oss_open);
                    break;
                case "editor":
                    title = getResources().getStringArray(R.array.desktop_doc_more_editor_not_creator_title_oss_open);
                    typedArray = getResources().obtainTypedArray(R.array.desktop_doc_more_editor_not_creator_drawable_oss_open);
                    break;
                case "reader":
                    title = getResources().getStringArray(R.array.desktop_doc_more_read_title_oss_open);
                    typedArray = getResources().obtainTypedArray(R.array.desktop_doc_more_read_drawable_oss_open);
                    break;
                default:
                    return null;
            }
        } else {
            switch (role) {
                case "owner":
                    title = getResources().getStringArray(R.array.desktop_doc_more_owner_title_oss_download);
                    typedArray = getResources().obtainTypedArray(R.array.desktop_doc_more_owner_drawable_oss_download);
                    break;
                case "admin":
                    title = getResources().getStringArray(R.array.desktop_doc_more_admin_title_oss_download);
                    typedArray = getResources().obtainTypedArray(R.array.desktop_doc_more_admin_drawable_oss_download);
                    break;
                case "editor":
                    title = getResources().getStringArray(R.array.desktop_doc_more_editor_not_creator_title_oss_download);
                    typedArray = getResources().obtainTypedArray(R.array.desktop_doc_more_editor_not_creator_drawable_oss_download);
                    break;
                case "reader":
                    title = getResources().getStringArray(R.array.desktop_doc_more_read_title_oss_download);
                    typedArray = getResources().obtainTypedArray(R.array.desktop_doc_more_read_drawable_oss_download);
                    break;
                default:
                    return null;
            }
        }
        return Pair.create(Arrays.asList(title), typedArray);
    }


    /**
     * Role-based folder menu; unknown roles return null.
     */
    public final Pair<List<String>, TypedArray> getFolderRoleItems(Context context, String role) {

        String title[];
        TypedArray typedArray;
        switch (role) {
            case "owner":
                title = getResources().getStringArray(R.array.space_folder_more_owner_title);
                typedArray = getResources().obtainTypedArray(R.array.space_folder_more_owner_drawable);
                break;
            case "admin":
                title = getResources().getStringArray(R.array.space_folder_more_admin_title);
                typedArray = getResources().obtainTypedArray(R.array.space_folder_more_admin_drawable);
                break;
            case "editor":
                title = getResources().getStringArray(R.array.space_folder_more_editor_not_creator_title);
                typedArray = getResources().obtainTypedArray(R.array.space_folder_more_editor_not_creator_drawable);
                break;
            case "reader":
                title = getResources().getStringArray(R.array.space_folder_more_read_title);
                typedArray = getResources().obtainTypedArray(R.array.space_folder_more_read_drawable);
                break;
            default:
                return null;
        }
        return Pair.create(Arrays.asList(title), typedArray);
    }

    /**
     * Role-based sheet menu; unknown roles return null.
     */
    public final Pair<List<String>, TypedArray> getSheetRoleItems(Context context, String role) {

        String title[];
        TypedArray typedArray;
        switch (role) {
            case "owner":
                title = getResources().getStringArray(R.array.desktop_sheet_more_owner_title);
                typedArray = getResources().obtainTypedArray(R.array.desktop_sheet_more_owner_drawable);
                break;
            case "admin":
                title = getResources().getStringArray(R.array.desktop_sheet_more_admin_title);
                typedArray = getResources().obtainTypedArray(R.array.desktop_sheet_more_admin_drawable);
                break;
            case "editor":
                title = getResources().getStringArray(R.array.desktop_sheet_more_editor_not_creator_title);
                typedArray = getResources().obtainTypedArray(R.array.desktop_sheet_more_editor_not_creator_drawable);
                break;
            case "reader":
                title = getResources().getStringArray(R.array.desktop_sheet_more_read_title);
                typedArray = getResources().obtainTypedArray(R.array.desktop_sheet_more_read_drawable);
                break;
            default:
                return null;
        }
        return Pair.create(Arrays.asList(title), typedArray);
    }

    @Override
    public Pair<List<String>, TypedArray> getMenuItems() {
        // Loaded from the local database by the current user's uid and this dialog's fid; if no
        // row is found, the menu is empty.
        FsItem item = DbHelper.getInstance().findItem(UserManager.getInstance().getUid(), getFid());
        if (item == null) {
            // Pairs an empty title list with the R.array.empty TypedArray. Together with the
            // fallback below, this means every path returns a non-null pair.
            return Pair.create(Collections.EMPTY_LIST, getContext().getResources().obtainTypedArray(R.array.empty));
        }

        Pair<List<String>, TypedArray> ret = null;
        // Collected items that are free or of a delete role type take this menu ahead of the type
        // switch.
        if (item.isCollection() && (item.isFree() || item.isDeleteRoleType())) {
            ret = getCollectedMoreItems(getContext());
        }

        // Captured for updateToggleTitles at the end, whichever branch chose the menu.
        boolean collection = item.isCollection();
        boolean top = item.isTop();
        String role = item.getRole();
        if (ret == null) {
            switch (item.getType()) {
                case 1:
                    ret = getFolderRoleItems(getContext(), role);
                    if (ret != null) {
                        // Folders never offer copy; replaceAll matches the localized copy title
                        // and blanks every occurrence.
                        Collections.replaceAll(ret.first, ResourceUtils.getString(R.string.more_title_copy), "ignore_item");
                    }
                    break;
                case 2:
                    String docType = item.getDocType();
                    // A sheet doc type gets the sheet menu, while note and any other doc type get
                    // the document menu.
                    if (null != docType) {
                        switch (docType) {
                            case "sheet":
                                ret = getSheetRoleItems(getContext(), role);
                                break;
                            case "note":
                            default:
                                ret = getDocRoleItems(getContext(), role);
                                break;
                        }
                    } else {
                        // With no doc type, only source type 2 gets the open or download menu; any
                        // other source type leaves ret null and falls through to the empty menu.
                        if (2 == item.getSourceType()) {
                            ret = getOssItems(item);
                        }
                    }
                    break;
                // Item types other than 1 and 2 get an empty menu.
                default:
                    ret = Pair.create(Collections.EMPTY_LIST, getContext().getResources().obtainTypedArray(R.array.empty));
                    break;
            }
        }

        // Covers an unknown role in any branch and a type 2 item with no doc type and a source
        // type other than 2.
        if (ret == null) {
            ret = Pair.create(Collections.EMPTY_LIST, getContext().getResources().obtainTypedArray(R.array.empty));
        }

        // updateToggleTitles runs first, so any titles it writes are still subject to
        // filterIgnoredItems.
        updateToggleTitles(ret, collection, top);
        filterIgnoredItems(ret);

        return ret;
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // getArguments must be non-null here, which holds when the dialog is built through one of
        // the factory methods.
        fid = bundle.getString("fid");
        tabType = bundle.getInt("key_tab_type", 0);
        desktop = bundle.getBoolean("desktop",false);
        // Fields are assigned before delegating, so the base class already sees this dialog's fid,
        // tabType and desktop values.
        return super.onCreateDialog(savedInstanceState);
    }
}
