/*
 * Provider interface for uploading one file path, or a list of paths, with a completion callback,
 * each taking an isnetUrl flag. It also has initOss and refreshOssToken.
 */
package com.beldavio.common.service;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.List;

import unnamed.FilesUploadCallback;
import unnamed.UploadCallback;

/**
 * Description OssService
 * <p>
 */
public interface OssService extends IProvider {


    void uploadFile(String filePath, UploadCallback callback,boolean isnetUrl);

    void uploadFiles(List<String> filePath, FilesUploadCallback fileUploadCallback,boolean isnetUrl);


    void initOss();

    void refreshOssToken();


}
