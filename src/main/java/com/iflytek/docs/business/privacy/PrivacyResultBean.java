/*
 * Holds the privacy agreement address, the user agreement address and a version string, each with
 * a getter and setter.
 */
package com.iflytek.docs.business.privacy;

import androidx.annotation.Keep;

@Keep
public class PrivacyResultBean {
    //隐私协议地址
    private String privacyAgreementsUrl;
    //用户协议地址
    private String userAgreementsUrl;
    //版本号
    private String ver;

    public String getPrivacyAgreementsUrl() {
        return privacyAgreementsUrl;
    }

    public String getUserAgreementsUrl() {
        return userAgreementsUrl;
    }

    public String getVer() {
        return ver;
    }

    public void setPrivacyAgreementsUrl(String privacyAgreementsUrl) {
        this.privacyAgreementsUrl = privacyAgreementsUrl;
    }

    public void setUserAgreementsUrl(String userAgreementsUrl) {
        this.userAgreementsUrl = userAgreementsUrl;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }
}
