/*
 * Callback for a batch upload: one list of uploaded file records on success, or a bare error with
 * no detail.
 */
package unnamed;

import com.beldavio.common.entity.FileUploadDTO;

import java.util.List;

/**
 * 批量上传的结果：上传后的地址按请求顺序返回（OSSFilesCallback、ListUploadCallback 是它的别名）
 */
public interface UploadListCallback {
    void onSuccess(List<FileUploadDTO> paths);

    void onError();
}
