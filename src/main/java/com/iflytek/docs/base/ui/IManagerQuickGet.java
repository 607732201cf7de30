package com.iflytek.docs.base.ui;

import unnamed.DbHelper;
import unnamed.h71;
import unnamed.wi1;

/**
 * Shortcuts to app-wide managers, shared by activities and fragments through delegation.
 */
public interface IManagerQuickGet {

    wi1 getRealm();

    h71 getUserManager();

    DbHelper getFsManager();
}
