package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

// A downstream collector that drops values while the predicate holds, then forwards every value
public class DropWhileCollector<T>(
    private val downstream: FlowCollector<T>,
    private val conditionMet: Ref.BooleanRef,
    private val predicate: suspend (T) -> Boolean
) : FlowCollector<T> {
    
    override suspend fun emit(value: T) {
        // Once one value fails the predicate, the flag stays set, so later values skip the
        // predicate entirely.
        if (conditionMet.element) {
            downstream.emit(value)
        } else if (!predicate(value)) {
            conditionMet.element = true
            downstream.emit(value) // Emit the element that failed the predicate
        }
    }
}
