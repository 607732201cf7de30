/*
 * View model that registers one FsRepository through the base class's initRepositories hook.
 */
package com.iflytek.docs.business;

import com.iflytek.docs.base.viewmodel.BaseViewModel;

import unnamed.FsRepository;

public class MainViewModel extends BaseViewModel {
    @Override
    public void initRepositories() {
        this.registerRepository(new FsRepository());
    }
}
