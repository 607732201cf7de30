/*
 * Reuses the edit-screen more menu for shorthand files. It puts the file id and the
 * empty-annotations flag in the arguments, and swaps the catalogue title for the marker
 * "ignore_item" while keeping the parent's icon array.
 */
package com.iflytek.docs.business.edit.shorthand.dialog;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import com.iflytek.docs.R;
import com.iflytek.docs.business.edit.EditMoreDialog;

import java.util.ArrayList;
import java.util.List;

public class ShorthandEditMoreDialog extends EditMoreDialog {

    public static ShorthandEditMoreDialog newInstance(String fileId, boolean isEmpty){
        Bundle bundle = new Bundle();
        bundle.putString("fid", fileId);
        bundle.putBoolean("empty_annotations", isEmpty);
        ShorthandEditMoreDialog dialog = new ShorthandEditMoreDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public Pair<List<String>, TypedArray> getMenuItems() {
        Pair<List<String>, TypedArray> pair = super.getMenuItems();
        List<String> titles = new ArrayList<>();
        for (String title : pair.first){
            if (TextUtils.equals(title, getString(R.string.more_title_catalogue))){
                // Only the title text is replaced, never removed, so titles and the TypedArray
                // keep the same length and index order.
                title = "ignore_item";
            }
            titles.add(title);
        }
        return Pair.create(titles, pair.second);
    }
}
