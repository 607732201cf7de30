/*
 * Holds one entry of a mention list. type marks it as a section title, a contact or a document,
 * and each of the three factories sets only the fields for its kind, so callers should check type
 * before reading userInfo or fsItem.
 */
package com.iflytek.docs.model;

import com.iflytek.docs.common.db.tables.FsItem;

public class MentionItem {

    /**
     * The values are hexadecimal, 0x1001 to 0x1003 (4097 to 4099); they only need to differ from
     * one another.
     */
    public static final int TYPE_TITLE = 0x1001;
    public static final int TYPE_CONTACTS = 0x1002;
    public static final int TYPE_DOCUMENT = 0x1003;

    public int type;
    public String title;
    public MentionUserInfo userInfo;
    public FsItem fsItem;
    public String keyword;

    /**
     * Leaves userInfo, fsItem and keyword null.
     */
    public static MentionItem ofTitle(String title) {
        MentionItem mentionItem = new MentionItem();
        mentionItem.type = TYPE_TITLE;
        mentionItem.title = title;
        return mentionItem;
    }

    public static MentionItem ofContacts(MentionUserInfo userInfo, String keyword) {
        MentionItem mentionItem = new MentionItem();
        mentionItem.type = TYPE_CONTACTS;
        mentionItem.userInfo = userInfo;
        mentionItem.keyword = keyword;
        return mentionItem;
    }

    public static MentionItem ofDocument(FsItem fsItem, String keyword) {
        MentionItem mentionItem = new MentionItem();
        mentionItem.type = TYPE_DOCUMENT;
        mentionItem.fsItem = fsItem;
        mentionItem.keyword = keyword;
        return mentionItem;
    }
}
