package unnamed

// Recovers the stack trace through the scope's continuation when the coroutine has one
@OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
fun g04<*>.tryRecover(exception: Throwable): Throwable {
    // Without a continuation, the exception is returned unchanged.
    val cont = (this as? nb4<*>)?.uCont ?: return exception
    return recoverStackTrace(exception, cont)
}
