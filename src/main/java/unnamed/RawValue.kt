/*
 * Marker for type usages, kept in class files but not at runtime.
 */
package unnamed

import kotlin.annotation.AnnotationRetention.BINARY
import kotlin.annotation.AnnotationTarget.TYPE

@Target(TYPE)
@Retention(BINARY)
public annotation class RawValue
