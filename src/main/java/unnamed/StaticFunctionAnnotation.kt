/*
 * Runtime-visible, documented marker annotation for properties, their getters and setters, and
 * functions.
 */
package unnamed

@Retention(value = AnnotationRetention.RUNTIME)
@MustBeDocumented
@kotlin.annotation.Target(allowedTargets = [AnnotationTarget.PROPERTY, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER, AnnotationTarget.FUNCTION])
public annotation class StaticFunctionAnnotation
