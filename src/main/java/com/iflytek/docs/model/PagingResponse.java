/*
 * Holds one page of results as an array of T, along with total, pageCount and count; toString
 * leaves the results out.
 */
package com.iflytek.docs.model;

import androidx.annotation.NonNull;

public class PagingResponse<T> {

    public int total;
    public int pageCount;
    public int count;
    public T[] results;

    @NonNull
    @Override
    public String toString() {
        return "PagingResponse[ total: " + total + "pageCount" + pageCount + "count" + count;
    }
}
