/*
 * Pairs the imported file item with the job progress, which Gson reads from the JSON keys detail
 * and process.
 */
package com.iflytek.docs.model;

import com.iflytek.docs.common.db.tables.FsItem;

import com.google.gson.annotations.SerializedName;

public class DtoImportResult {
    @SerializedName("detail")
    public FsItem fsItem;
    @SerializedName("process")
    public DtoImportProcess importProcess;

    public FsItem getFsItem() {
        return this.fsItem;
    }

    public DtoImportProcess getImportProcess() {
        return this.importProcess;
    }
}
