/*
 * Declares an internal Job subtype whose parentCancelled hook receives a ParentJob; error-level
 * deprecation makes unsuppressed uses fail to compile.
 */
package unnamed

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job

@Suppress("DEPRECATION_ERROR")
@Deprecated(message = "This is internal API and may be removed in the future releases", level = DeprecationLevel.ERROR)
@InternalCoroutinesApi public interface ChildJob : Job {
    // Internal hook that receives the parent job.
    @InternalCoroutinesApi
    public fun parentCancelled(parentJob: kotlinx.coroutines.ParentJob)
}
