package unnamed

/** 库类的占位名 */
typealias RouterManager = com.alibaba.android.arouter.launcher.ARouter
typealias ColorUtils = androidx.core.content.ContextCompat
typealias MustCallSuper = androidx.annotation.CallSuper
typealias ResId = androidx.annotation.StringRes
typealias InstallConfigEntry = InstallConfig.InstallConfigEntry
typealias ContextCompatColor = androidx.core.content.ContextCompat
typealias ViewModelProvider = androidx.lifecycle.ViewModelProvider
typealias InputLengthFilter = MaxLengthInputFilter
