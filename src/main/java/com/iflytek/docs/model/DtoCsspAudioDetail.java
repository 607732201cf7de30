/*
 * Holds stored details of one audio object by objectId: the etag and size of the whole object, and
 * the etag and size of its final part.
 */
package com.iflytek.docs.model;

public class DtoCsspAudioDetail {
    public String objectId;

    /**
     * 音频etag
     */
    public String etag;

    /**
     * 最后一个分片的etag
     */
    public String lastPartEtag;

    /**
     * 最后一个分片的size
     */
    public long lastPartSize;

    /**
     * 音频大小
     */
    public long size;

    /**
     * 最后修改时间
     */
    public long modifyTime;
}
