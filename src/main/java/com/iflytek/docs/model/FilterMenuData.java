/*
 * Plain data holder for a column filter menu. It holds the column index, the filter conditions, a
 * compare value, a tab index, lists of background and foreground colors, and per-row text entries
 * with counts and checked states. @Keep keeps the class and its members through code shrinking.
 * Getters return the stored references as they are, and setters replace them without copying or
 * null checks.
 */
package com.iflytek.docs.model;

import java.util.List;

import androidx.annotation.Keep;

@Keep
public class FilterMenuData {

    /**
     * Color lists stay null until set; their string format is not checked here.
     */
    private List<String> backColors;
    /**
     * 列index
     */
    private int col;

    private String compareVal;
    /**
     * 过滤条件
     */
    private List<String> filterConditions;
    /**
     * An unset value reads as 0, and no range check is applied.
     */
    private int filterTabIndex;
    private List<String> foreColors;

    /**
     * Null until set, so callers iterating the rows must check for null first.
     */
    private List<RowsText> rowsText;


    public List<String> getBackColors() {
        return backColors;
    }

    public int getCol() {
        return col;
    }

    public String getCompareVal() {
        return compareVal;
    }

    public List<String> getFilterConditions() {
        return filterConditions;
    }

    public int getFilterTabIndex() {
        return filterTabIndex;
    }

    public List<String> getForeColors() {
        return foreColors;
    }

    public List<RowsText> getRowsText() {
        return rowsText;
    }

    public void setBackColors(List<String> backColors) {
        this.backColors = backColors;
    }

    public void setCol(int col) {
        this.col = col;
    }

    public void setCompareVal(String compareVal) {
        this.compareVal = compareVal;
    }

    public void setFilterConditions(List<String> filterConditions) {
        this.filterConditions = filterConditions;
    }

    public void setFilterTabIndex(int filterTabIndex) {
        this.filterTabIndex = filterTabIndex;
    }

    public void setForeColors(List<String> foreColors) {
        this.foreColors = foreColors;
    }

    public void setRowsText(List<RowsText> rowsText) {
        this.rowsText = rowsText;
    }

    /**
     * One choice entry in the filter list. Its fields take Java defaults (false, 0, null) until
     * set.
     */
    @Keep
    public static class RowsText {
        /**
         * 选中状态
         */
        private boolean checked;
        /**
         * 条目数量
         */
        private int count;
        /**
         * 行号
         */
        private int row;
        /**
         * 文字内容
         */
        private String text;

        /**
         * The getter uses the get prefix, not is, for the boolean.
         */
        public boolean getChecked() {
            return checked;
        }

        public int getCount() {
            return count;
        }

        public int getRow() {
            return row;
        }

        public String getText() {
            return text;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setRow(int row) {
            this.row = row;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
