/*
 * Source-only marker annotation for classes, dropped after compilation.
 */
package unnamed

import kotlin.annotation.AnnotationRetention.SOURCE
import kotlin.annotation.AnnotationTarget.CLASS

@Target(CLASS)
@Retention(SOURCE)
@MustBeDocumented
@SinceKotlin("1.5")
public annotation class JvmRecord
