package com.iflytek.docs.business.fs.beans;

import com.iflytek.libcommon.http.data.BaseVo;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Local state of an item, with its operations held as JSON arrays and an object.
 */
public class VoFsItemOffline extends BaseVo {
  public String fid;
  public String parentFid;
  public String docType;
  public int spaceType;
  public String name;
  /**
   * ops, pendingOps and inflightOp keep the JSON types as given and are not parsed here.
   */
  public JsonArray ops;
  public JsonArray pendingOps;
  public String workbook;
  public int v;
  public JsonObject inflightOp;
  /**
   * Starts as "v1" unless a setter or deserialization replaces it.
   */
  public String version = "v1";
  public String id;
  public String commands;

  /**
   * @return String return the commands
   */
  public String getCommands() {
    return commands;
  }

  /**
   * @return String return the docType
   */
  public String getDocType() {
    return docType;
  }

  /**
   * @return String return the fid
   */
  public String getFid() {
    return fid;
  }

  /**
   * @return String return the id
   */
  public String getId() {
    return id;
  }

  /**
   * @return JsonObject return the inflightOp
   */
  public JsonObject getInflightOp() {
    return inflightOp;
  }

  /**
   * @return String return the name
   */
  public String getName() {
    return name;
  }

  /**
   * @return JsonArray return the ops
   */
  public JsonArray getOps() {
    return ops;
  }

  /**
   * @return String return the parentFid
   */
  public String getParentFid() {
    return parentFid;
  }

  /**
   * @return JsonArray return the pendingOps
   */
  public JsonArray getPendingOps() {
    return pendingOps;
  }

  /**
   * @return int return the spaceType
   */
  public int getSpaceType() {
    return spaceType;
  }

  /**
   * @return int return the v
   */
  public int getV() {
    return v;
  }

  /**
   * @return String return the version
   */
  public String getVersion() {
    return version;
  }

  /**
   * @return String return the workbook
   */
  public String getWorkbook() {
    return workbook;
  }

  /**
   * @param commands the commands to set
   */
  public void setCommands(String commands) {
    this.commands = commands;
  }

  /**
   * @param docType the docType to set
   */
  public void setDocType(String docType) {
    this.docType = docType;
  }

  /**
   * @param fid the fid to set
   */
  public void setFid(String fid) {
    this.fid = fid;
  }

  /**
   * @param id the id to set
   */
  public void setId(String id) {
    this.id = id;
  }

  /**
   * @param inflightOp the inflightOp to set
   */
  public void setInflightOp(JsonObject inflightOp) {
    this.inflightOp = inflightOp;
  }

  /**
   * @param name the name to set
   */
  public void setName(String name) {
    this.name = name;
  }

  /**
   * @param ops the ops to set
   */
  public void setOps(JsonArray ops) {
    this.ops = ops;
  }

  /**
   * @param parentFid the parentFid to set
   */
  public void setParentFid(String parentFid) {
    this.parentFid = parentFid;
  }

  /**
   * @param pendingOps the pendingOps to set
   */
  public void setPendingOps(JsonArray pendingOps) {
    this.pendingOps = pendingOps;
  }

  /**
   * @param spaceType the spaceType to set
   */
  public void setSpaceType(int spaceType) {
    this.spaceType = spaceType;
  }

  /**
   * @param v the v to set
   */
  public void setV(int v) {
    this.v = v;
  }

  /**
   * @param version the version to set
   */
  public void setVersion(String version) {
    this.version = version;
  }

  /**
   * @param workbook the workbook to set
   */
  public void setWorkbook(String workbook) {
    this.workbook = workbook;
  }

  @Override
  public String toString() {
    // Prints only the first seven fields. workbook, v, inflightOp, version, id and commands are
    // left out. spaceType is quoted here even though it is an int.
    return "VoFsItemOffline{"
        + "fid='"
        + fid
        + '\''
        + ", parentFid='"
        + parentFid
        + '\''
        + ", docType='"
        + docType
        + '\''
        + ", spaceType='"
        + spaceType
        + '\''
        + ", name='"
        + name
        + '\''
        + ", ops='"
        + ops
        + '\''
        + ", pendingOps='"
        + pendingOps
        + '\''
        + '}';
  }
}
