/*
 * Titlecases one character: if uppercasing yields several characters, the first stays upper and
 * the rest go lower, but 'ŉ' keeps its full uppercase form.
 */
package unnamed

import java.util.Locale

internal fun Char.titlecaseImpl(): String {
    val s = this.toString()
    val upperCase = s
        .uppercase(locale = Locale.ROOT)
    return if (upperCase.length > 1) {
        if (this == 'ŉ') upperCase else upperCase[0] + upperCase
            .substring(startIndex = 1)
            .lowercase(locale = Locale.ROOT)
    } else Character.toTitleCase(this).toString()
}
