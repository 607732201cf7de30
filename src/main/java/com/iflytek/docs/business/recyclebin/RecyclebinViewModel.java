/*
 * Holds the recycle-bin list and drives its load, permanent delete, restore and select-all actions
 * through FsRepository. loadRecyclebin fills items. deleteSelected and recoverSelected collect the
 * fid of every item whose selected flag is set, send them in one request, and call loadRecyclebin
 * again on success so the list reflects the server. The selection methods iterate items.getValue()
 * directly, so items must hold a list before they run. Selection lives on the item objects
 * themselves, so toggleSelectAll mutates them in place and signals only through allChecked.
 */
package com.iflytek.docs.business.recyclebin;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.iflytek.docs.base.viewmodel.BaseViewModel;
import com.iflytek.docs.model.DtoRecyclebinItem;
import com.iflytek.libcommon.http.data.BaseDto;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonElement;
import unnamed.FsRepository;
import unnamed.ResponseCallback;

public class RecyclebinViewModel extends BaseViewModel {
    /**
     * Null until the first successful load; a failed load leaves the previous list in place.
     */
    public MutableLiveData<List<DtoRecyclebinItem>> items = new MutableLiveData<>();
    public MutableLiveData<Boolean> loading = new MutableLiveData<>();
    /**
     * Starts false so the negation in toggleSelectAll has a value on its first call.
     */
    public MutableLiveData<Boolean> allChecked = new MutableLiveData<>(false);

    @Override
    public void initRepositories() {
        registerRepository(new FsRepository());
    }

    public void loadRecyclebin() {
        // loading is raised in onStart and lowered in onFinish, so observers see true only while
        // this request is in flight.
        getRepository(FsRepository.class).listRecyclebin(new ResponseCallback<BaseDto<List<DtoRecyclebinItem>>>() {
            @Override
            public void onFinish() {
                loading.setValue(false);
            }

            @Override
            public void onStart() {
                loading.setValue(true);
            }

            @Override
            public void onResult(BaseDto<List<DtoRecyclebinItem>> data) {

                // Code 0 means success. Any other code surfaces the server message joined with the
                // code, e.g. "x|500".
                if (data.code == 0) {
                    items.setValue(data.data);
                } else {
                    showError(data.message + "|" + data.code);
                }

            }
        });
    }

    public void deleteSelected() {
        List<String> selected = new ArrayList<String>();

        for (DtoRecyclebinItem item : items.getValue()) {
            if (item.selected) {
                selected.add(item.fid);
            }
        }

        // With nothing selected, no request is sent.
        if (selected.size() == 0) {
            return;
        }
        // Uses showLoading and hideLoading rather than the loading LiveData, so observers of
        // loading are not touched by this request.
        getRepository(FsRepository.class).batchUpdateItems(selected.toArray(new String[selected.size()]), new ResponseCallback<BaseDto<Object>>() {
            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onResult(BaseDto data) {
                if (data.code == 0) {
                    showError("已彻底删除");
                    loadRecyclebin();
                } else {
                    showError(data.message + "|" + data.code);
                }

            }
        });
    }

    /**
     * Returns a LiveData that receives a value only when the restore answers with a nonzero code.
     * On code 0 the message is shown and the list reloads. With no selection, the returned
     * LiveData never gets a value.
     */
    public LiveData<BaseDto<JsonElement>> recoverSelected() {
        MutableLiveData<BaseDto<JsonElement>> result = new MutableLiveData<>();
        List<String> selected = new ArrayList<String>();

        for (DtoRecyclebinItem item : items.getValue()) {
            if (item.selected) {
                selected.add(item.fid);
            }
        }

        if (selected.size() == 0) {
            return result;
        }

        getRepository(FsRepository.class).restoreItems(selected.toArray(new String[selected.size()]), new ResponseCallback<BaseDto<JsonElement>>() {
            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onResult(BaseDto<JsonElement> data) {
                if (data.code == 0) {
                    showError(data.message);
                    loadRecyclebin();
                } else {
                    result.setValue(data);
                }

            }
        });

        return result;
    }

    public void toggleSelectAll() {
        // Requires items to hold a list; an empty one returns without flipping allChecked.
        if (items.getValue().size()==0) {
            return;
        }
        // Flips from the shared flag, not from the items. E.g. if allChecked is false, every item
        // becomes selected even when some already were.
        boolean newState = !allChecked.getValue();
        for (DtoRecyclebinItem item : items.getValue()) {
            item.selected = newState;
        }
        allChecked.setValue(newState);
    }
}
