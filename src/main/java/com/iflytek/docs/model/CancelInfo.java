/*
 * Exposes an account's state through getters as well as public fields: mobile, nickname, docs
 * count, account type, and flags for a third-party binding, for iflyNote and for whether the
 * account is already canceled.
 */
package com.iflytek.docs.model;

public class CancelInfo {
    public String mobile;
    public boolean iflyNote;
    public int docsNum;
    public boolean bindThird;
    public String nickName;
    public boolean canceled;
    public String accountType;

    public String getAccountType() {
        return accountType;
    }

    public int getDocsNum() {
        return docsNum;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public boolean isBindThird() {
        return bindThird;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public boolean isIflyNote() {
        return iflyNote;
    }
}
