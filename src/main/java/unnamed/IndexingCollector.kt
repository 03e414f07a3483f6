package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

// Forwards each value paired with its running position, failing once the index wraps around
class IndexingCollector<T>(
    @JvmField val collector: FlowCollector<IndexedValue<T>>,
    @JvmField val index: Ref.IntRef
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val current = index.element
        index.element = current + 1
        // The counter is advanced before the check, so once it wraps past Int.MAX_VALUE every
        // later emit throws.
        if (current < 0) {
            throw ArithmeticException("Index overflow has happened")
        }
        collector.emit(IndexedValue(current, value))
    }
}
