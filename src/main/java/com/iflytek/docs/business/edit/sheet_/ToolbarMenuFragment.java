/*
 * Edit option fragment for the sheet toolbar. It listens for the document id and for sheet format
 * updates, and passes each content change on to an attached sub menu fragment.
 */
package com.iflytek.docs.business.edit.sheet_;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.iflytek.docs.business.edit.base.BaseEditOptFragment;
import com.iflytek.docs.business.edit.sheet_.toolbar.SubToolbarMenuFragment;
import com.iflytek.libcommon.extention.LiveDataBus;

public class ToolbarMenuFragment<T> extends BaseEditOptFragment<T> {

    public SubToolbarMenuFragment<T> subMenuFragment;

    @Override
    public void observeEditData(Observer<String> docIdObserver,
        Observer<T> shouldUpdateObserver) {
        final LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        LiveData<String> data = editViewModel.getText();
        // docId is seeded with the current value so that it is set before the observer first
        // fires.
        docId = data.getValue();
        data.observe(viewLifecycleOwner, this.docIdObserver);
        // Format updates come through the "event_sheet_format" bus and stop when the view
        // lifecycle ends; a panel opened later starts from the last format reported.
        LiveDataBus.getInstance().getOrCreate("event_sheet_format")
            .observeSticky(viewLifecycleOwner, shouldUpdateObserver);
    }

    public void setSubMenuFragment(SubToolbarMenuFragment<T> subMenuFragment) {
        this.subMenuFragment = subMenuFragment;
    }

    @Override
    public void onContentChanged(T content) {
        // A sub menu that is no longer added is dropped, so later changes skip it until
        // setSubMenuFragment is called again.
        if (subMenuFragment != null && subMenuFragment.isAdded()) {
            subMenuFragment.onContentChanged(content);
        } else {
            subMenuFragment = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the sub menu reference when this fragment is destroyed.
        this.setSubMenuFragment(null);
    }
}
