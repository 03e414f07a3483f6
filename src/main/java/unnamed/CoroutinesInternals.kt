@file:OptIn(InternalCoroutinesApi::class)

package unnamed

import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

// The pieces of kotlinx.coroutines that the library keeps internal, with the members the copies use.

/**
 * A coroutine that runs in the scope of the caller's continuation [uCont].
 */
open class ScopeCoroutine<in T>(
    context: CoroutineContext,
    @JvmField val uCont: Continuation<T>
) : AbstractCoroutine<T>(context, true, true)

/**
 * Appends the frames of [continuation]'s coroutine call chain to the stack trace of [exception].
 */
internal fun <E : Throwable> recoverStackTrace(exception: E, continuation: Continuation<*>): E {
    var frame: CoroutineStackFrame = continuation as? CoroutineStackFrame ?: return exception
    val frames = ArrayList<StackTraceElement>()
    while (true) {
        frame.getStackTraceElement()?.let { frames.add(it) }
        frame = frame.callerFrame ?: break
    }
    if (frames.isNotEmpty()) {
        exception.stackTrace = exception.stackTrace + frames
    }
    return exception
}

/**
 * A unique marker value; it prints as its name.
 */
internal class Symbol(@JvmField val symbol: String) {
    override fun toString(): String = "<$symbol>"
}

/**
 * A channel without a buffer: each send waits for a receive. Subclasses say how their buffer
 * reports itself.
 */
abstract class BaseChannel<E> : Channel<E> by Channel(Channel.RENDEZVOUS) {
    abstract val isBufferAlwaysEmpty: Boolean
    abstract val isBufferEmpty: Boolean
    abstract val isBufferAlwaysFull: Boolean
    abstract val isBufferFull: Boolean
}
