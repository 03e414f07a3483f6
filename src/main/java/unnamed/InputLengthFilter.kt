package unnamed

/** 输入长度限制（超出时提示） */
typealias InputLengthFilter = MaxLengthInputFilter
