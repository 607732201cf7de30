/*
 * Lists three bottom modes for the edit screen: edit, replace and annotate.
 */
package com.iflytek.docs.business.edit;

public enum BottomType {
    TYPE_EDIT,TYPE_REPLACE,TYPE_ANNOTATE
}
