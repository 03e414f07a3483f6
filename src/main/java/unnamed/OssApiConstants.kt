/*
 * Defines shared string constants: relative API paths for an OSS token, resource authorization and
 * batch image upload, plus four key names.
 */
package unnamed

const val ossPolicyUrl = "/edocyundtx-yyxq-api/edocyundtx-comp/ossToken"
const val dirData = "dir"
const val expireTimeData = "expireTime"
const val OssHostData = "OssHost"
const val BucketData = "bucket"


const val resourceAuth = "/edocyundtx-yyxq-api/edocyundtx-comp/resourceAuth"

/**
 * 批量上传图片
 */
const val upload = "/edocyundtx-yyxq-api//edocyundtx-yyxq-comp/batchUploadImages"
