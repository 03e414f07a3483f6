package com.beldavio.mycommon.service;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.List;

import unnamed.UploadCallback;
import unnamed.UploadListCallback;

/**
 * Upload provider looked up by the OSS path.
 */
public interface OssService extends IProvider {
    //selector: video/*  image/*
    void pickAndUpload(FragmentActivity activity, String selector, UploadCallback callback, boolean isCompress);

    /**
     * isCompress chooses whether the file is compressed before it is uploaded.
     */
    void upload(String filePath, UploadCallback callback, boolean isCompress);

    /**
     * Results for the whole list come back through a single callback.
     */
    void uploadList(List<String> list,UploadListCallback callback, boolean isCompress);

    //请求完成的时候需要释放资源
    void release();

    /**
     * Set apart from release; which state each one resets is up to the implementation.
     */
    void clear();
}
