/*
 * Holds the sheet-wide display settings of one spreadsheet tab as public mutable fields: colors,
 * size limits, undo, redo and merge availability, frozen panes and default text style. It compares
 * by value, so two snapshots can be checked for changes. equals and hashCode use the same
 * twenty-two fields, so instances that compare equal also hash equal while unchanged, and toString
 * prints every field for logging.
 */
package com.iflytek.docs.model;

import java.util.Objects;

/**
 * @desc: 每个Sheet 表格的基本格式属性
 */
public class SheetFormat {
  public String backColor = "white";// 背景色
  public int maxCol;// 最大列数目
  public String maxColName = "";// 最大列名称
  public int maxRow;// 最大行数目
  public String maxRowName = "";// 最大行名称
  public boolean canUndo;// 是否可以undo
  public boolean canRedo;// 是否可以redo
  public boolean canMerge;// 是否可以merge
  public boolean frozenColumn;// 是否有冻结列
  public boolean frozenRow;// 是否有冻结行
  public int frozenColumnCount;// 冻结列的数目
  public int frozenRowCount;// 冻结行的数目
  public String textColor = "gray";// 整体文字颜色
  public boolean bold;// 整体文字加粗
  public boolean italic;// 整体文字斜体
  public boolean underline;// 整体文字带下划线
  public boolean strike;// 整体文字带删除线
  public boolean wordWrap;// 整体文字自动换行
  public int hAlign = 1;// 水平方向文字对齐格式
  public int vAlign = 1;// 垂直方向文字对齐格式
  public String fontSize = "9";// 整体文字字体大小
  public String formatter = "";// 数据显示格式


  @Override
  public boolean equals(Object o) {
    // The instanceof test also returns false for null, so no separate null check is needed; an
    // instance of a subclass can still compare equal.
    if (!(o instanceof SheetFormat)) {
      return false;
    }
    SheetFormat that = (SheetFormat) o;
    // Primitive fields are compared with == first, then the six String fields with String.equals
    // on this object's values, so those fields are expected to be non-null; all six start with
    // non-null defaults.
    return maxCol == that.maxCol &&
            maxRow == that.maxRow &&
            canUndo == that.canUndo &&
            canRedo == that.canRedo &&
            canMerge == that.canMerge &&
            frozenColumn == that.frozenColumn &&
            frozenRow == that.frozenRow &&
            frozenColumnCount == that.frozenColumnCount &&
            frozenRowCount == that.frozenRowCount &&
            bold == that.bold &&
            italic == that.italic &&
            underline == that.underline &&
            strike == that.strike &&
            wordWrap == that.wordWrap &&
            hAlign == that.hAlign &&
            vAlign == that.vAlign &&
            backColor.equals(that.backColor) &&
            maxColName.equals(that.maxColName) &&
            maxRowName.equals(that.maxRowName) &&
            textColor.equals(that.textColor) &&
            fontSize.equals(that.fontSize) &&
            formatter.equals(that.formatter);
  }

  @Override
  public int hashCode() {
    // Objects.hash combines the values in argument order and accepts nulls; it must list exactly
    // the fields equals compares to keep the rule that equal objects share a hash code.
    return Objects.hash(backColor, maxCol,
            maxColName, maxRow, maxRowName,
            canUndo, canRedo, canMerge,
            frozenColumn, frozenRow, frozenColumnCount,
            frozenRowCount, textColor, bold,
            italic, underline, strike,
            wordWrap, hAlign, vAlign, fontSize, formatter);
  }

  @Override
  public String toString() {
    return "SheetFormat{" +
            "backColor='" + backColor + '\'' +
            ", maxCol=" + maxCol +
            ", maxColName='" + maxColName + '\'' +
            ", maxRow=" + maxRow +
            ", maxRowName='" + maxRowName + '\'' +
            ", canUndo=" + canUndo +
            ", canRedo=" + canRedo +
            ", canMerge=" + canMerge +
            ", frozenColumn=" + frozenColumn +
            ", frozenRow=" + frozenRow +
            ", frozenColumnCount=" + frozenColumnCount +
            ", frozenRowCount=" + frozenRowCount +
            ", textColor='" + textColor + '\'' +
            ", bold=" + bold +
            ", italic=" + italic +
            ", underline=" + underline +
            ", strike=" + strike +
            ", wordWrap=" + wordWrap +
            ", hAlign=" + hAlign +
            ", vAlign=" + vAlign +
            ", fontSize='" + fontSize + '\'' +
            ", formatter='" + formatter + '\'' +
            '}';
  }
}
