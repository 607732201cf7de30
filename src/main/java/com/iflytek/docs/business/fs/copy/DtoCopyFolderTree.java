package com.iflytek.docs.business.fs.copy;

import com.iflytek.docs.business.fs.move.DtoFolderItem;

import java.util.List;

import androidx.annotation.Keep;
import com.google.gson.annotations.SerializedName;

/**
 * The JSON keys "mySpace", "teamSpace", "col" and "parent" map onto these fields. Java fields may
 * be renamed, but the keys must stay as they are.
 */
@Keep
public class DtoCopyFolderTree {
  /**
   * Any of these lists can be null when its key is absent. FolderTreeActivity2 checks teamSpace
   * and col for this, but passes mySpace on as children unchecked.
   */
  @SerializedName("mySpace")
  public List<DtoFolderItem> mySpaceList;
  @SerializedName("teamSpace")
  public List<DtoFolderItem> teamSpaceList;
  @SerializedName("col")
  public List<DtoFolderItem> colList;
  /**
   * The folder the copy dialog starts from. It becomes the current target on the first level.
   */
  @SerializedName("parent")
  public DtoFolderItem parentDtoFolderItem;

  /**
   * @return List<DtoFolderItem> return the colList
   */
  public List<DtoFolderItem> getColList() {
    return colList;
  }

  /**
   * @return List<DtoFolderItem> return the mySpaceList
   */
  public List<DtoFolderItem> getMySpaceList() {
    return mySpaceList;
  }

  /**
   * @return DtoFolderItem return the parentDtoFolderItem
   */
  public DtoFolderItem getParentDtoFolderItem() {
    return parentDtoFolderItem;
  }

  /**
   * @return List<DtoFolderItem> return the teamSpaceList
   */
  public List<DtoFolderItem> getTeamSpaceList() {
    return teamSpaceList;
  }

  /**
   * @param colList the colList to set
   */
  public void setColList(List<DtoFolderItem> colList) {
    this.colList = colList;
  }

  /**
   * @param mySpaceList the mySpaceList to set
   */
  public void setMySpaceList(List<DtoFolderItem> mySpaceList) {
    this.mySpaceList = mySpaceList;
  }

  /**
   * @param parentDtoFolderItem the parentDtoFolderItem to set
   */
  public void setParentDtoFolderItem(DtoFolderItem parentDtoFolderItem) {
    this.parentDtoFolderItem = parentDtoFolderItem;
  }

  /**
   * @param teamSpaceList the teamSpaceList to set
   */
  public void setTeamSpaceList(List<DtoFolderItem> teamSpaceList) {
    this.teamSpaceList = teamSpaceList;
  }

}
