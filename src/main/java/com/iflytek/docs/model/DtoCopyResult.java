/*
 * Holds the Gson result of a copy: the JSON key "detail" fills fsItem, and "process" fills
 * copyProcess with the copy's status record.
 */
package com.iflytek.docs.model;

import com.iflytek.docs.common.db.tables.FsItem;

import com.google.gson.annotations.SerializedName;

public class DtoCopyResult {

    @SerializedName("detail")
    public FsItem fsItem;

    @SerializedName("process")
    public DtoCopyProcess copyProcess;

    public DtoCopyProcess getCopyProcess() {
        return copyProcess;
    }

    public FsItem getFsItem() {
        return fsItem;
    }
}
