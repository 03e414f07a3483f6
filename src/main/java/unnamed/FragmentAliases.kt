package unnamed

/** 带 LoadSir 状态页的 Fragment 基类的另一个名字 */
typealias KMyLoadSirFragment = BaseLoadSirFragment

/** Fragment 基类的另一个名字 */
typealias KMyFragment = BaseFragment
