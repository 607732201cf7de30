/*
 * Five constants, with ordinal() following declaration order, so TYPE_EDIT is 0.
 */
package com.iflytek.docs.business.edit.note;

public enum  BottomType {
    TYPE_EDIT,
    TYPE_REPLACE,
    TYPE_ANNOTATE,
    TYPE_PLAY,
    TYPE_RECORD
}
