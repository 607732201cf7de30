/*
 * Builds the sheet editor's "more" menu. It loads the current user's FsItem for this file from the
 * database helper, picks a title array and an icon array by the user's role, and returns them as a
 * pair after updateToggleTitles has seen the collection and top flags. newInstance stores the file
 * id under "fid" in the fragment arguments.
 */
package com.iflytek.docs.business.edit.sheet_;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import com.iflytek.docs.R;
import com.iflytek.docs.business.edit.base.BaseFsMoreDialog;
import com.iflytek.docs.common.db.tables.FsItem;

import java.util.Arrays;
import java.util.List;

import unnamed.AccountManager;
import unnamed.DbHelper;

public class SheetEditMoreDialog extends BaseFsMoreDialog {

    public static SheetEditMoreDialog newInstance(String fid) {
        Bundle args = new Bundle();
        args.putString("fid", fid);
        SheetEditMoreDialog fragment = new SheetEditMoreDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Pair<List<String>, TypedArray> getMenuItems() {
        final FsItem item = DbHelper.getInstance().queryFsItem(AccountManager.getInstance().getUserId(), getFid());
        //是否是创建者
        boolean isCreator = false;
        // isCreator is true only when uid is present and equals creator; a null uid counts as not
        // the creator.
        if (item.getUid() != null) {
            isCreator = item.getUid().equals(item.getCreator());
        }
        boolean isCollection = item.isCollection();
        boolean isTop = item.isTop();
        String[] stringArray;
        TypedArray drawableList;
        // The role picks the menu: "owner" gets the owner set; "admin", or an "editor" who created
        // the file, gets the admin set; any other editor gets the editor set; every other role,
        // null included, gets the reader set. For example, an editor whose uid differs from
        // creator falls to the editor set.
        if (TextUtils.equals(item.getRole(), "owner")) {
            stringArray = getResources().getStringArray(R.array.sheet_edit_more_title_owner);
            drawableList = getResources().obtainTypedArray(R.array.sheet_edit_more_drawable_owner);
        } else if (TextUtils.equals(item.getRole(), "admin")
            || (TextUtils.equals(item.getRole(), "editor") && isCreator)) {
            stringArray = getResources().getStringArray(R.array.sheet_edit_more_title_admin);
            drawableList = getResources().obtainTypedArray(R.array.sheet_edit_more_drawable_admin);
        } else if (TextUtils.equals(item.getRole(), "editor") && !isCreator) {
            stringArray = getResources().getStringArray(R.array.sheet_edit_more_title_editor_un_creator);
            drawableList = getResources().obtainTypedArray(R.array.sheet_edit_more_drawable_editor_un_creator);
        } else {
            stringArray = getResources().getStringArray(R.array.sheet_edit_more_title_reader);
            drawableList = getResources().obtainTypedArray(R.array.sheet_edit_more_drawable_reader);
        }
        Pair<List<String>, TypedArray> pair = Pair.create(Arrays.asList(stringArray), drawableList);
        updateToggleTitles(pair, isCollection, isTop);
        return pair;
    }
}
