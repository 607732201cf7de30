/*
 * Pairs an index with a list of string data entries.
 */
package com.iflytek.docs.model;

import java.util.List;

public class EditorImage {

    public int index;
    public List<String> data;
}
