/*
 * Builds the note editor's more-options menu from the user's role on the document. The fid and an
 * empty-annotations flag arrive as arguments, and onCreateDialog reads the flag. getMenuItems
 * looks the item up in the database and picks title and icon arrays for the role. It then hides
 * the annotation entry when asked and passes the collection and top flags to updateToggleTitles.
 */
package com.iflytek.docs.business.edit;

import android.app.Dialog;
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

import unnamed.AccountManager;
import unnamed.DbHelper;

/**
 * 描述 笔记编辑页更多选项
 */
public class EditMoreDialog extends BaseFsMoreDialog {

    public boolean emptyAnnotations;

    public static EditMoreDialog newInstance(String fid, boolean emptyAnnotations) {
        Bundle args = new Bundle();
        args.putString("fid", fid);
        args.putBoolean("empty_annotations", emptyAnnotations);
        EditMoreDialog fragment = new EditMoreDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Pair<List<String>, TypedArray> getMenuItems() {
        //这儿需要查下数据库的信息才行
        FsItem fsItem=DbHelper.getInstance().getFsItem(AccountManager.getInstance().getDb(),getFid());
        boolean isCollection=fsItem.isCollection();
        boolean isTop=fsItem.isTop();
        String[] titleArr ;
        TypedArray drawableArray ;
        // Roles owner, admin and editor each have their own arrays; any other role, null included,
        // falls back to the reader menu.
        if(TextUtils.equals(fsItem.getRole(),"owner")){
            titleArr = getResources().getStringArray(R.array.edit_more_title_owner);
            drawableArray = getResources().obtainTypedArray(R.array.edit_more_drawable_owner);
        }else if(TextUtils.equals(fsItem.getRole(),"admin")){
            titleArr = getResources().getStringArray(R.array.edit_more_title_admin);
            drawableArray = getResources().obtainTypedArray(R.array.edit_more_drawable_admin);
        }else if(TextUtils.equals(fsItem.getRole(),"editor")){
            titleArr = getResources().getStringArray(R.array.edit_more_title_editor_un_creator);
            drawableArray = getResources().obtainTypedArray(R.array.edit_more_drawable_editor_un_creator);
        }else{
            titleArr = getResources().getStringArray(R.array.edit_more_title_reader);
            drawableArray = getResources().obtainTypedArray(R.array.edit_more_drawable_reader);
        }
        // drawableArray comes from obtainTypedArray and is returned unrecycled, so the caller owns
        // it. Arrays.asList gives a fixed-size list, but replaceAll only sets elements, so it
        // works. Each entry equal to the annotation title becomes ignore_item, which keeps titles
        // and icons aligned by index.
        Pair<List<String>, TypedArray> stringListTypedArrayPair = Pair.create(Arrays.asList(titleArr), drawableArray);
        if (emptyAnnotations) {
            Collections.replaceAll(stringListTypedArrayPair.first, getString(R.string.more_title_annotation), "ignore_item");
        }
        updateToggleTitles(stringListTypedArrayPair, isCollection,isTop);
        return stringListTypedArrayPair;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Read before super.onCreateDialog so the flag is already set for any getMenuItems call
        // made during it.
        emptyAnnotations = getArguments().getBoolean("empty_annotations");
        return super.onCreateDialog(savedInstanceState);
    }
}
