package unnamed

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

// The two Anko commons types the copied ListDialogKt uses (Anko is not on the class path).

/**
 * Something that carries a context.
 */
interface UiContext<out T> {
    val ctx: Context
}

/**
 * Builds and shows a platform AlertDialog.
 */
class AlertDialogBuilder(val ctx: Context) {
    private val builder = AlertDialog.Builder(ctx)

    var title: CharSequence? = null
        set(value) {
            field = value
            builder.setTitle(value)
        }

    fun items(items: List<CharSequence>, onItemSelected: (dialog: DialogInterface, index: Int) -> Unit) {
        builder.setItems(items.toTypedArray()) { dialog, which -> onItemSelected(dialog, which) }
    }

    fun show(): AlertDialog = builder.show()
}
