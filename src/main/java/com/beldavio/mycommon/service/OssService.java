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
    void pickAndUpload(FragmentActivity activity, String selector, UploadCallback callback, boolean isShowLoading);

    /**
     * isShowLoading chooses whether a loading dialog shows while the file is uploaded.
     */
    void upload(String filePath, UploadCallback callback, boolean isShowLoading);

    /**
     * Results for the whole list come back through a single callback.
     */
    void uploadList(List<String> filePaths,UploadListCallback callback, boolean isShowLoading);

    //请求完成的时候需要释放资源
    void release();

    /**
     * Set apart from release; which state each one resets is up to the implementation.
     */
    void clear();
}
