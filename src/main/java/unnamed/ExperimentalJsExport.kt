/*
 * Opt-in marker: using the marked API without opting in produces a warning, not an error.
 */
package unnamed

@RequiresOptIn(level = RequiresOptIn.Level.WARNING)
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@SinceKotlin("1.4")
@Suppress("DEPRECATION_ERROR")
@Experimental(level = Experimental.Level.WARNING)
annotation class ExperimentalJsExport
