/*
 * A grid item is a picture or the trailing add button; the constructor chosen fixes the type for
 * the item's life, and only the path can change later.
 */
package com.beldavio.common.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 证书图片网格的一项：一张图片（本地路径或上传后的地址），或者末尾的“添加”按钮
 */
public class PicSelectEntity implements MultiItemEntity {

    /**
     * The adapter registers one layout for each of these two types.
     */
    public static final int TYPE_PIC = 0;
    public static final int TYPE_ADD = 1;

    private String path = "";
    private final int itemType;

    /**
     * 一张图片
     */
    public PicSelectEntity(String path) {
        this.path = path;
        this.itemType = TYPE_PIC;
    }

    /**
     * 图片组 group（1、2、3）的“添加”按钮，路径为空
     */
    public PicSelectEntity(int group) {
        // The path keeps its field default.
        this.itemType = TYPE_ADD;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
