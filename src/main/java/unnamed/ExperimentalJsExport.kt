package unnamed

/**
 * Binary retention keeps this marker in compiled classes but hides it from reflection.
 */
@if3(level = if3.a.WARNING)
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@SinceKotlin("1.4")
@wd3(level = wd3.a.WARNING)
annotation class ExperimentalJsExport
