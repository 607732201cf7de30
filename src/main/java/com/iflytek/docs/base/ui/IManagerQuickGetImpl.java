package com.iflytek.docs.base.ui;

import com.blankj.utilcode.util.ThreadUtils;

import io.realm.Realm;

import unnamed.DbHelper;
import unnamed.UserManager;
import unnamed.z81;

public class IManagerQuickGetImpl implements IManagerQuickGet {

    public Realm getRealm() {
        // The returned instance depends on the calling thread, as tested by ThreadUtils.isMainThread().
        if (ThreadUtils.isMainThread()) {
            return z81.d().a();
        } else {
            return z81.d().b();
        }
    }

    public UserManager getUserManager() {
        return UserManager.getInstance();
    }

    public DbHelper getFsManager() {
        return DbHelper.getInstance();
    }
}
