/*
 * Marker for type parameters, kept in class files but not at runtime.
 */
package unnamed

import kotlin.annotation.AnnotationRetention.BINARY
import kotlin.annotation.AnnotationTarget.TYPE_PARAMETER

@Target(TYPE_PARAMETER)
@Retention(BINARY)
internal annotation class OnlyInputTypes
