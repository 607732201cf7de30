package com.iflytek.docs.model;

import com.iflytek.docs.common.db.tables.FsItem;

import unnamed.JsonKey;

public class DtoCopyResult {

    /**
     * JsonKey maps the "detail" and "process" keys onto these fields.
     */
    @JsonKey("detail")
    public FsItem fsItem;

    @JsonKey("process")
    public DtoCopyProcess copyProcess;

    public DtoCopyProcess getCopyProcess() {
        return copyProcess;
    }

    public FsItem getFsItem() {
        return fsItem;
    }
}
