/*
 * Runs a test body against a TestCoroutineContext, then throws an AssertionError if the context
 * recorded any exception other than a CancellationException.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.test.TestCoroutineContext

@Deprecated(
    "This API has been deprecated to integrate with Structured Concurrency.", ReplaceWith(
        "testContext.runBlockingTest(testBody)",
        "kotlin.coroutines.test"
    ), DeprecationLevel.WARNING
)
fun runBlockingTest(
    testContext: TestCoroutineContext = TestCoroutineContext(),
    testBody: TestCoroutineContext.() -> Unit
) {
    testContext.testBody()
    val unhandledExceptions = testContext.exceptions
    // Cancellations alone pass, but the failure message lists every recorded exception,
    // cancellations included.
    if (unhandledExceptions.any { it !is CancellationException }) {
        throw AssertionError("Coroutine encountered unhandled exceptions:\n${testContext.exceptions}")
    }
}
