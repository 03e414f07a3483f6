/*
 * Pairs a numeric type with a nested ParamsDTO holding title, description, path and thumbnail
 * image strings. Both classes are plain getters and setters, with no parceling or validation.
 */
package com.beldavio.common.entity;

public class ShareContentDTO {

    /**
     * A boxed Integer, so it stays null when absent and must be checked before unboxing to int.
     */
    private Integer type;
    private ParamsDTO params;

    public ParamsDTO getParams() {
        return params;
    }

    public Integer getType() {
        return type;
    }

    public void setParams(ParamsDTO params) {
        this.params = params;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * All four fields are strings and stay null until set. Nothing here checks their content.
     */
    public static class ParamsDTO {

        private String shareDescription;
        private String sharePath;
        private String shareThumbnailImage;
        private String title;

        public String getShareDescription() {
            return shareDescription;
        }

        public String getSharePath() {
            return sharePath;
        }

        public String getShareThumbnailImage() {
            return shareThumbnailImage;
        }

        public String getTitle() {
            return title;
        }

        public void setShareDescription(String shareDescription) {
            this.shareDescription = shareDescription;
        }

        public void setSharePath(String sharePath) {
            this.sharePath = sharePath;
        }

        public void setShareThumbnailImage(String shareThumbnailImage) {
            this.shareThumbnailImage = shareThumbnailImage;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
