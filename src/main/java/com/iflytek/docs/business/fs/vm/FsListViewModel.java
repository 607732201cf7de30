/*
 * Holds a loading flag that starts false and registers no repositories.
 */
package com.iflytek.docs.business.fs.vm;

import androidx.lifecycle.MutableLiveData;

import com.iflytek.docs.base.viewmodel.BaseViewModel;

public class FsListViewModel extends BaseViewModel {
    public MutableLiveData<Boolean> loading = new MutableLiveData<>(false);

    @Override
    public void initRepositories() {
    }
}
