/*
 * Shows a titled list dialog. The framework-Fragment and UiContext entry points both funnel into
 * the Context version, which builds the AlertDialogBuilder and shows it.
 */
package unnamed

import android.app.Fragment
import android.content.Context
import android.content.DialogInterface

@Deprecated("Use support library fragments instead. Framework fragments were deprecated in API 28.")
fun Fragment.showListDialogFromFragment(
    title: CharSequence? = null,
    items: List<CharSequence>,
    onClick: (DialogInterface, index: Int) -> Unit
) {
    activity.showListDialogFromContext(
        title, items, onClick
    )
}

fun Context.showListDialogFromContext(
    title: CharSequence? = null,
    items: List<CharSequence>,
    onClick: (DialogInterface, index: Int) -> Unit
) {
    with(AlertDialogBuilder(this)) {
        // A null title leaves the builder's title unset instead of assigning null.
        if (title != null) {
            this.title = title
        }
        // onClick receives the dialog and the tapped item's position in items.
        items(items, onClick)
        show()
    }
}

fun UiContext<*>.showListDialog(
    title: CharSequence? = null,
    items: List<CharSequence>,
    onClick: (DialogInterface, index: Int) -> Unit
) {
    // Delegates to the Context path through ctx with unchanged arguments.
    ctx.showListDialogFromContext(title, items, onClick)
}
