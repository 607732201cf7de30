/*
 * Answer to a permission check: getResult tells whether the user may perform the requested action,
 * and toString renders it as CheckPermission{result=...}.
 */
package com.iflytek.docs.business.collaboration.model;

public class CheckPermission
{
    public boolean result;

    public boolean getResult()
    {
        return result;
    }

    @Override
    public String toString()
    {
        return "CheckPermission{" +
                "result=" + result +
                '}';
    }
}
