/*
 * Holds one export record for a document, with its request id, an int status and a
 * downloadSafetyChain string; toString prints all four fields.
 */
package com.iflytek.docs.business.edit.beans;

import androidx.annotation.Keep;

@Keep
public class DtoFsExportInfo {
    public String fid;
    public String exportRequestId;
    public int status;
    public String downloadSafetyChain;

    @Override
    public String toString() {
        return "DtoFsExportInfo{" +
                "fid='" + fid + '\'' +
                ", exportRequestId='" + exportRequestId + '\'' +
                ", status=" + status +
                ", downloadSafetyChain='" + downloadSafetyChain + '\'' +
                '}';
    }
}
