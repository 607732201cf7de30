/*
 * Lists the two recognition types, TYPE_IAT and TYPE_AST.
 */
package com.iflytek.docs.business.edit.shorthand;

public enum RecognizeType {
    TYPE_IAT,
    TYPE_AST
}
