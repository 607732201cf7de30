/*
 * Server answer saying whether the user may change their upper role.
 */
package com.iflytek.docs.business.collaboration.model;

public class CheckUpperRole
{
    public boolean isModify;

    public boolean isModify()
    {
        return isModify;
    }
}
