/*
 * Binary-retained marker annotation that can only be placed on functions.
 */
package unnamed

@Retention(value = AnnotationRetention.BINARY)
@kotlin.annotation.Target(allowedTargets = [AnnotationTarget.FUNCTION])
public annotation class PlatformDependent
