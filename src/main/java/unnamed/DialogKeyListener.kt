/*
 * Adapts a Kotlin lambda to DialogInterface.OnKeyListener, and onKey returns the lambda's result
 * as the handled flag.
 */
package unnamed

import android.content.DialogInterface
import android.view.KeyEvent

class DialogKeyListener(private val callback: (dialog: DialogInterface?, keyCode: Int, event: KeyEvent?) -> Boolean) : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean = callback(dialog, keyCode, event)
}
