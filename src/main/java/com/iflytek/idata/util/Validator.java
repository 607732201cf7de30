package com.iflytek.idata.util;

import android.text.TextUtils;

import com.iflytek.idata.config.CollectorConfig;

import java.util.regex.Pattern;

public class Validator {

    /**
     * No control characters, quotes or backslashes.
     */
    private static final Pattern KEY = Pattern.compile("[^\\p{Cntrl}\"\\\\]+");
    private static final Pattern APPID = Pattern.compile("[A-Za-z0-9_]{1,64}");

    /**
     * Event ids and attribute keys: not empty, at most maxKeyLength characters, no control
     * characters, quotes or backslashes.
     */
    public static boolean isValid(String key) {
        return !TextUtils.isEmpty(key) && key.length() <= CollectorConfig.maxKeyLength
                && KEY.matcher(key).matches();
    }

    public static boolean isValidPageName(String pageName) {
        return !TextUtils.isEmpty(pageName) && pageName.length() <= CollectorConfig.maxPageNameLength;
    }

    /**
     * Letters, digits and '_', 1 to 64 characters.
     */
    public static boolean isValidAppId(String appId) {
        return appId != null && APPID.matcher(appId).matches();
    }
}
