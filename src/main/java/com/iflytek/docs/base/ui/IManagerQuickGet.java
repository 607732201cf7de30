/*
 * Accessors for a Realm, the UserManager and a DbHelper, implemented by BaseFragment and
 * IManagerQuickGetImpl.
 */
package com.iflytek.docs.base.ui;

import io.realm.Realm;

import unnamed.DbHelper;
import unnamed.UserManager;

public interface IManagerQuickGet {

    Realm getRealm();

    UserManager getUserManager();

    DbHelper getFsManager();
}
