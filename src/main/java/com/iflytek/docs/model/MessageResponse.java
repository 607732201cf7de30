/*
 * Holds one page of business messages along with its paging counts.
 */
package com.iflytek.docs.model;

import androidx.annotation.NonNull;

public class MessageResponse {
    public int count;
    public int pageCount;
    public BusinessMessage[] results;
    public int total;

    @Override
    @NonNull
    public String toString() {
        // Meant for logging; the results array is left out.
        return "MessageResponse[ total: " + this.total + "pageCount" + this.pageCount + "count" + this.count;
    }
}
