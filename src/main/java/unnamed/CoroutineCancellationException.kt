package unnamed

import java.util.concurrent.CancellationException

/**
 * The JvmField exposes coroutine as a field to Java; the one-argument constructor leaves it null.
 */
class CoroutineCancellationException(message:String ,@JvmField val coroutine:p34?): CancellationException(message){
    constructor(message:String):this(message,null)
}
