package unnamed

/** 只关心文字变化的 TextWatcher */
typealias SimpleTextWatcher = com.beldavio.common.utils.SimpleTextWatcher
