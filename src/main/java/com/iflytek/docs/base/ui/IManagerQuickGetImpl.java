/*
 * Implements IManagerQuickGet by returning objects obtained from getInstance() calls: the Realm
 * through AccountManager, plus the UserManager and DbHelper instances. BaseFragment keeps one of
 * these and forwards each accessor to it, so every fragment reaches the same lookups.
 */
package com.iflytek.docs.base.ui;

import com.blankj.utilcode.util.ThreadUtils;

import io.realm.Realm;

import unnamed.AccountManager;
import unnamed.DbHelper;
import unnamed.UserManager;

public class IManagerQuickGetImpl implements IManagerQuickGet {

    public Realm getRealm() {
        // The returned instance depends on the calling thread, as tested by ThreadUtils.isMainThread().
        if (ThreadUtils.isMainThread()) {
            return AccountManager.getInstance().getRealm();
        } else {
            return AccountManager.getInstance().getRealm();
        }
    }

    public UserManager getUserManager() {
        return UserManager.getInstance();
    }

    public DbHelper getFsManager() {
        return DbHelper.getInstance();
    }
}
