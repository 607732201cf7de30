/*
 * One selectable upper role: describe labels it in the picker and controlRole is sent when it is
 * chosen, while the other fields carry its id, type, role, sort order and creation time.
 */
package com.iflytek.docs.business.collaboration.model;

public class UpperRole
{
    public String id;
    public String type;
    public String role;
    public int sort;
    public String describe;
    public String controlRole;
    public String createTime;

    public String getControlRole()
    {
        return controlRole;
    }

    public String getDescribe()
    {
        return describe;
    }
}
