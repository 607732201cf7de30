/*
 * Holds the Gson result of an import: the JSON key "detail" fills fsItem, and "process" fills
 * importProcess.
 */
package com.iflytek.docs.model;

import androidx.annotation.NonNull;

import com.iflytek.docs.common.db.tables.FsItem;

import com.google.gson.annotations.SerializedName;

public class DtoResult {

    @SerializedName("detail")
    public FsItem fsItem;

    @SerializedName("process")
    public DtoProcess importProcess;

    public DtoProcess getImportProcess() {
        return importProcess;
    }

    public FsItem getFsItem() {
        return fsItem;
    }

    @NonNull
    @Override
    public String toString() {
        // Delegates to fsItem, so fsItem must be set before this is called or a
        // NullPointerException is thrown.
        return fsItem.toString();
    }


}
