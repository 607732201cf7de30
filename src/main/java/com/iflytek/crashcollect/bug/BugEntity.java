/*
 * Plain serializable record of one stored crash entry, with boxed numbers so that absent values
 * can stay null.
 */
package com.iflytek.crashcollect.bug;

import java.io.Serializable;

/**
 * <code>BugEntity.java</code>
 * 描述：崩溃记录实体.
 */
public class BugEntity implements Serializable {

    public Integer id;
    public String uid;
    public String crashday;
    public String crashtime;
    public Long createtime;
    public String bugid;
    public Integer type;
    public String exname;
    public String feature;
    public String crashstack;
    public String version;
    public Integer state;
    public String channel;
    public String extra;
    public String progressname;
    public String threadname;
    public Long millissincestart;

    /**
     * 生成某个bugId的唯一标识
     */
    @Override
    public String toString() {
        // Joins seven fields with ~ and prints null fields as the text null: uid u1, bugid b2,
        // type 3 and the rest null give u1~b2~3~null~null~null~null.
        return uid + "~" + bugid + "~" + type + "~" + exname
                + "~" + feature + "~" + progressname + "~" + threadname;
    }

}
