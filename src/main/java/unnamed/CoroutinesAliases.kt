@file:OptIn(InternalCoroutinesApi::class)
@file:Suppress("DEPRECATION", "DEPRECATION_ERROR")

package unnamed

import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.ParentJob
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.test.TestCoroutineContext

// Names kotlinx.coroutines' public types take in the copied library pieces.
typealias g04<T> = AbstractCoroutine<T>
typealias p34 = Job
typealias h44 = ParentJob
typealias v64<E> = SendChannel<E>
typealias nb4<T> = ScopeCoroutine<T>
typealias TestCoroutineScope = TestCoroutineContext
