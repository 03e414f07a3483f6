/*
 * Defines a module-internal sentinel value, NO_DECISION, built from a Symbol.
 */
package unnamed

internal val NO_DECISION: Any = Symbol("NO_DECISION")
