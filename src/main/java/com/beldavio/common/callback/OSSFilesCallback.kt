package com.beldavio.common.callback

/** 批量上传的结果，同 [unnamed.UploadListCallback] */
typealias OSSFilesCallback = unnamed.UploadListCallback
