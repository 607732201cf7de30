package com.iflytek.docs.model;

import com.iflytek.docs.common.db.tables.FsItem;

import unnamed.JsonName;

public class DtoImportResult {
    /**
     * JSON keys "detail" and "process" map to differently named fields.
     */
    @JsonName("detail")
    public FsItem fsItem;
    @JsonName("process")
    public DtoImportProcess importProcess;

    public FsItem getFsItem() {
        return this.fsItem;
    }

    public DtoImportProcess getImportProcess() {
        return this.importProcess;
    }
}
