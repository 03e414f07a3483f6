/*
 * Resets every slot of a nullable-element array to null in place.
 */
package unnamed

internal inline fun <T> clear(array: Array<T?>) = array.fill(null)
