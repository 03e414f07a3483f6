/*
 * A cancellation exception that can also carry the coroutine Job it concerns, or null.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job

class CoroutineCancellationException(message:String ,@JvmField val coroutine:Job?): CancellationException(message){
    constructor(message:String):this(message,null)
}
