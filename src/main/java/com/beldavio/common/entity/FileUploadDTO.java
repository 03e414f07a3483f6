/*
 * Plain holder for the original and thumbnail URLs of an uploaded file and their float dimensions,
 * with getters, setters and a toString that prints every field. It is not Parcelable.
 */
package com.beldavio.common.entity;

public class FileUploadDTO {

    /**
     * The dimensions are floats and stay 0.0 until set.
     */
    private float originHeight;
    private String originUrl;
    private float originWidth;
    private float thumbnailHeight;
    private String thumbnailUrl;
    private float thumbnailWidth;

    public float getOriginHeight() {
        return originHeight;
    }

    public String getOriginUrl() {
        return originUrl;
    }

    public float getOriginWidth() {
        return originWidth;
    }

    public float getThumbnailHeight() {
        return thumbnailHeight;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public float getThumbnailWidth() {
        return thumbnailWidth;
    }

    public void setOriginHeight(float originHeight) {
        this.originHeight = originHeight;
    }

    public void setOriginUrl(String originUrl) {
        this.originUrl = originUrl;
    }

    public void setOriginWidth(float originWidth) {
        this.originWidth = originWidth;
    }

    public void setThumbnailHeight(float thumbnailHeight) {
        this.thumbnailHeight = thumbnailHeight;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setThumbnailWidth(float thumbnailWidth) {
        this.thumbnailWidth = thumbnailWidth;
    }

    @Override
    public String toString() {
        // Concatenates all six fields, and unset ones show as their defaults. A fresh instance
        // prints FileUploadDTO{originHeight=0.0, originUrl='null', originWidth=0.0,
        // thumbnailHeight=0.0, thumbnailUrl='null', thumbnailWidth=0.0}.
        return "FileUploadDTO{" +
                "originHeight=" + originHeight +
                ", originUrl='" + originUrl + '\'' +
                ", originWidth=" + originWidth +
                ", thumbnailHeight=" + thumbnailHeight +
                ", thumbnailUrl='" + thumbnailUrl + '\'' +
                ", thumbnailWidth=" + thumbnailWidth +
                '}';
    }
}
