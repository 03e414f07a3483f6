package unnamed

/**
 * Const values are inlined into callers, so changing them requires recompiling those callers.
 */
@SinceKotlin("1.2")
public const val PI: Double = Math.PI

/**
 * The `e` constant is the base of the natural logarithm: the limit of `(1 + 1/n)^n` as `n` approaches infinity.
 * The bit pattern of the [Double] value of this constant is identical to that of the Java constant `Math.E`.
 */
@SinceKotlin("1.2")
public const val E: Double = Math.E
