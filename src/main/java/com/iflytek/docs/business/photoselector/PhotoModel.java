/*
 * A photo record that is Serializable, so lists of it can travel in a Bundle, as
 * BasePhotoPreviewActivity's results do. Identity rests on originalPath alone. equals and hashCode
 * ignore size, number, thumPath and checked state, so two records for one path count as the same
 * in List.remove and in hash collections. Two null paths are equal.
 */
package com.iflytek.docs.business.photoselector;

import java.io.Serializable;

/**
 * 图片实体对象
 */
public class PhotoModel implements Serializable {


    /**
     * A fixed serialVersionUID keeps serialized instances readable as long as the class changes
     * compatibly.
     */
    public static final long serialVersionUID = 1L;

    /**
     * 图片路径
     */
    public String originalPath;
    /**
     * 缩略图路径
     */
    public String thumPath;
    /**
     * 是否已经选中
     */
    public boolean isChecked;
    //处于选中状态的图片的排列顺序
    public int number;
    /**
     * BasePhotoPreviewActivity treats this as bytes and divides it by 1024 for KB.
     */
    public long imageSize;

    public PhotoModel() {

    }

    public PhotoModel(String originalPath) {
        this.originalPath = originalPath;
    }

    public PhotoModel(String path, long imageSize, int number) {
        this.originalPath = path;
        this.imageSize = imageSize;
        this.number = number;
    }


    public long getImageSize() {
        return imageSize;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setImageSize(long imageSize) {
        this.imageSize = imageSize;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    public void setChecked(boolean isChecked) {
        // Also prints the new state and path to standard output on every call.
        System.out.println("checked " + isChecked + " for " + originalPath);
        this.isChecked = isChecked;
    }

    public int getNumber() {
        return number;
    }


    public void setThumPath(String thumPath) {
        this.thumPath = thumPath;
    }


    public String getOriginalPath() {
        return originalPath;
    }

    public String getThumPath() {
        return thumPath;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (!(obj instanceof PhotoModel))
            return false;
        PhotoModel other = (PhotoModel) obj;
        if (originalPath == null) {
            if (other.originalPath != null)
                return false;
        } else if (!originalPath.equals(other.originalPath))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // A null path hashes to 31, since 31 * 1 + 0.
        result = prime * result + ((originalPath == null) ? 0 : originalPath.hashCode());
        return result;
    }
}
