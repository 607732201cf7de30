package com.iflytek.docs.base.ui;

import com.blankj.utilcode.util.ThreadUtils;

import unnamed.DbHelper;
import unnamed.h71;
import unnamed.wi1;
import unnamed.z81;

public class IManagerQuickGetImpl implements IManagerQuickGet {

    public wi1 getRealm() {
        // The returned instance depends on the calling thread, as tested by ThreadUtils.f().
        if (ThreadUtils.f()) {
            return z81.d().a();
        } else {
            return z81.d().b();
        }
    }

    public h71 getUserManager() {
        return h71.j();
    }

    public DbHelper getFsManager() {
        return DbHelper.b();
    }
}
