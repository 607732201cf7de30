/*
 * Data holder for one cell's validation settings. A single Info carries the cell text, a type
 * string, a boxed color-check flag, the drop-down items, and the expected items and colors.
 * DropItem entries feed the list-row binding, which reads their text and isChecked() to choose a
 * selected or normal icon. Getters return the stored lists as they are, with no copying or null
 * handling.
 */
package com.iflytek.docs.model;

import java.util.List;

import androidx.annotation.Keep;

@Keep
public class ValidatorData {

    /**
     * Null until set, so getInfo can return null.
     */
    private Info info;

    public Info getInfo() {
        return info;
    }

    public void setInfo(Info info) {
        this.info = info;
    }


    @Keep
    public static class Info {


        private String cellText;

        /**
         * Boxed, so the value can be null, and unboxing it to a boolean then throws
         * NullPointerException.
         */
        private Boolean checkOfColor;

        /**
         * 下拉单元格信息
         */
        private List<DropItem> dropItem;

        private List<String> expectedColorList;

        /**
         * 预期单元格信息
         */
        private List<ExpectedItem> expectedItem;

        /**
         * Free-form string; no allowed values are enforced here.
         */
        private String type;

        public String getCellText() {
            return cellText;
        }

        public Boolean getCheckOfColor() {
            return checkOfColor;
        }

        /**
         * The accessor pair is named dropList while the field is named dropItem. Mapping by field
         * sees dropItem; mapping by accessor sees dropList.
         */
        public List<DropItem> getDropList() {
            return dropItem;
        }

        public List<String> getExpectedColorList() {
            return expectedColorList;
        }

        /**
         * The accessors use the name expectedList while the field is expectedItem, the same split
         * as the drop list.
         */
        public List<ExpectedItem> getExpectedList() {
            return expectedItem;
        }

        public String getType() {
            return type;
        }

        public void setCellText(String cellText) {
            this.cellText = cellText;
        }

        public void setCheckOfColor(Boolean checkOfColor) {
            this.checkOfColor = checkOfColor;
        }

        public void setDropList(List<DropItem> dropItem) {
            this.dropItem = dropItem;
        }

        public void setExpectedColorList(List<String> expectedColorList) {
            this.expectedColorList = expectedColorList;
        }

        public void setExpectedList(List<ExpectedItem> expectedItem) {
            this.expectedItem = expectedItem;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * 下拉单元格信息内容
         */
        @Keep
        public static class DropItem {
            private String borderColor;
            private String color;
            private String text;
            /**
             * Defaults to false, so an item whose flag was never set gets the normal, unselected
             * icon in the row binding.
             */
            private boolean isChecked;


            public String getBorderColor() {
                return borderColor;
            }

            public String getColor() {
                return color;
            }

            public String getText() {
                return text;
            }

            public boolean isChecked() {
                return isChecked;
            }

            public void setBorderColor(String borderColor) {
                this.borderColor = borderColor;
            }

            /**
             * Named setChecked but writes the isChecked field.
             */
            public void setChecked(boolean checked) {
                isChecked = checked;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public void setText(String text) {
                this.text = text;
            }
        }

        /**
         * Carries the same color, border color and text as DropItem, but has no checked state.
         */
        @Keep
        public static class ExpectedItem {
            // 颜色值
            private String color;

            private String borderColor;
            // 单元格的值
            private String text;


            public String getBorderColor() {
                return borderColor;
            }

            public String getColor() {
                return color;
            }

            public String getText() {
                return text;
            }


            public void setBorderColor(String borderColor) {
                this.borderColor = borderColor;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public void setText(String text) {
                this.text = text;
            }
        }

    }
}
