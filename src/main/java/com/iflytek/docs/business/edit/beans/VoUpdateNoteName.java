/*
 * Request object extending BaseVo that carries a document id and a note name.
 */
package com.iflytek.docs.business.edit.beans;

import com.iflytek.libcommon.http.data.BaseVo;

public class VoUpdateNoteName extends BaseVo {
    public String fid;
    public String noteName;
}
