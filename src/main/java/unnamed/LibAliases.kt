/*
 * Kotlin aliases that give two project classes additional names.
 */
package unnamed

/** 项目自身类的另一个名字 */
typealias InstallConfigEntry = InstallConfig.InstallConfigEntry
typealias InputLengthFilter = MaxLengthInputFilter
