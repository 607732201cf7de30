/*
 * Describes a mention to insert, either of a file by fid or of a user by uid, tagged with one of
 * the four TYPE constants.
 */
package com.iflytek.docs.model;

public class InsertMention {

    public static final String TYPE_NOTE = "note";
    public static final String TYPE_SHEET = "sheet";
    public static final String TYPE_SHORTHAND = "shorthand";
    public static final String TYPE_USER = "user";

    public String name;
    public String type;
    public String fid;
    public long uid;

    /**
     * Leaves uid at 0 and takes type as given, without checking it against the constants.
     */
    public static InsertMention newMention(String name, String fid, String type) {
        InsertMention mention = new InsertMention();
        mention.name = name;
        mention.fid = fid;
        mention.type = type;
        return mention;
    }

    /**
     * Always sets TYPE_USER and leaves fid null.
     */
    public static InsertMention newUserMention(String name,long uid) {
        InsertMention mention = new InsertMention();
        mention.name = name;
        mention.uid = uid;
        mention.type = TYPE_USER;
        return mention;
    }
}
