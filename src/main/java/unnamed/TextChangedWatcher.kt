package unnamed

/** 表单页用的 TextWatcher 名字：都是 SimpleTextWatcher */
typealias TextChangedWatcher = com.beldavio.common.utils.SimpleTextWatcher
typealias TextWatcherAdapter = com.beldavio.common.utils.SimpleTextWatcher
