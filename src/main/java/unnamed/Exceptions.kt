package unnamed

import kotlinx.coroutines.AbstractCoroutine

// Recovers the stack trace through the scope's continuation when the coroutine has one
@OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
fun AbstractCoroutine<*>.tryRecover(exception: Throwable): Throwable {
    // Without a continuation, the exception is returned unchanged.
    val cont = (this as? ScopeCoroutine<*>)?.uCont ?: return exception
    return recoverStackTrace(exception, cont)
}
