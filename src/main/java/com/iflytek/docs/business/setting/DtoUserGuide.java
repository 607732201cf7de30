/*
 * Holds the guide page url and version returned by the user guide request.
 */
package com.iflytek.docs.business.setting;

import androidx.annotation.Keep;

/**
 * 用于接收新手引导信息的 bean
 */
@Keep
public class DtoUserGuide {

    public String url;
    public String version;

}
