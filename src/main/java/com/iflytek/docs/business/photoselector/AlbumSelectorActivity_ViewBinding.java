/*
 * ButterKnife binding for AlbumSelectorActivity: the constructor finds the album ListView in
 * source and assigns it to mLvAblum, failing if it is missing or not a ListView; unbind clears it
 * and throws if called twice.
 */
package com.iflytek.docs.business.photoselector;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.iflytek.docs.R;

public class AlbumSelectorActivity_ViewBinding implements Unbinder {
    public AlbumSelectorActivity target;

    @UiThread
    public AlbumSelectorActivity_ViewBinding(AlbumSelectorActivity target, View source) {
        this.target = target;

        target.mLvAblum = Utils.findRequiredViewAsType(source, R.id.lv_ablum_selector, "field 'mLvAblum'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AlbumSelectorActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLvAblum = null;
    }
}
