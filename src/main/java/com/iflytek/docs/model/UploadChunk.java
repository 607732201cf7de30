/*
 * Describes one piece of a file uploaded in parts: its chunk number, total chunk count and byte
 * offset in the file, plus the ids, destination url and owner that go with it. Every field is
 * public and mutable. The constructors set only the slicing data or only the path, and the
 * remaining fields are assigned afterwards.
 */
package com.iflytek.docs.model;

import androidx.annotation.NonNull;

/**
 * 文件分块上传信息
 */
public class UploadChunk {

  public String requestId;

  public String objectId;  // 上传obj
  public String fid; // 文件id
  public boolean isLastChunk; // 是否是最后一片

  public int chunkCount; // 总分块数目
  public int chunkIndex; // 当前分块序号

  public String partNum; // 分块Id
  public long owner; // 所属用户

  public long offset; // 文件偏移位置
  public String filePath; //文件路径名称

  public String uploadUrl;// 上传地址

  // 账户等级
  public int accountLevel;

  /**
   * Sets only the slicing data; the ids, upload url, owner, account level and last-chunk flag stay
   * null, 0 or false until assigned.
   */
  public UploadChunk(int chunkCount, int chunkIndex, String partNum, long offset, String filePath) {
    this.chunkCount = chunkCount;
    this.chunkIndex = chunkIndex;
    this.partNum = partNum;
    this.offset = offset;
    this.filePath = filePath;
  }

  public UploadChunk(String filePath) {
    this.filePath = filePath;
  }

  @Override
  @NonNull
  public String toString() {
    // Prints the chunking, path, url and id fields for logging; owner and accountLevel are not
    // included.
    StringBuilder builder = new StringBuilder();
    builder.append("UploadChunk[ chunkCount: ").append(chunkCount).append(", chunkIndex: ").append(chunkIndex)
            .append(", partNum: ").append(partNum).append(", offset: ").append(offset).append(", filePath: ")
            .append(filePath).append(", uploadUrl: ").append(uploadUrl).append("]")
            .append("requestId: ").append(requestId).append("]")
            .append("objectId: ").append(objectId).append("]")
            .append("fid: ").append(fid).append("]")
            .append("isLastChunk: ").append(isLastChunk).append("]");
    return builder.toString();
  }
}
