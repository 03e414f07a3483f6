/*
 * Tests two small pieces from Java: IndexingCollector, which hands each emitted value to a wrapped
 * FlowCollector as an IndexedValue numbered from a shared Ref.IntRef, and the RxJava sources
 * ErrorCallable and NeverObservable, checked with TestObserver.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import kotlin.Unit;
import kotlin.collections.IndexedValue;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.flow.FlowCollector;

public class LibraryPiecesTest {

    /**
     * Passed to every emit and ignores any result, which is enough here because the sink lambda
     * returns Unit.INSTANCE at once and never suspends.
     */
    private static final Continuation<Unit> NO_WAIT = new Continuation<Unit>() {
        @Override
        public CoroutineContext getContext() {
            return EmptyCoroutineContext.INSTANCE;
        }

        @Override
        public void resumeWith(Object result) {
        }
    };

    @Test
    public void indexingCollectorNumbersValuesAndThrowsOnOverflow() {
        List<IndexedValue<? extends String>> seen = new ArrayList<>();
        FlowCollector<IndexedValue<? extends String>> sink = (value, cont) -> {
            seen.add(value);
            return Unit.INSTANCE;
        };
        // The counter starts at 0 and lives outside the collector, so the test can move it between
        // emits.
        Ref.IntRef index = new Ref.IntRef();
        IndexingCollector<String> collector = new IndexingCollector<>(sink, index);
        collector.emit("a", NO_WAIT);
        collector.emit("b", NO_WAIT);
        assertEquals(List.of(new IndexedValue<>(0, "a"), new IndexedValue<>(1, "b")), seen);

        // At Integer.MAX_VALUE, "z" still gets that index, but the next emit must throw
        // ArithmeticException, and seen stays at 3 entries.
        index.element = Integer.MAX_VALUE;
        collector.emit("z", NO_WAIT);
        assertEquals(new IndexedValue<>(Integer.MAX_VALUE, "z"), seen.get(2));
        assertThrows(ArithmeticException.class, () -> collector.emit("over", NO_WAIT));
        assertEquals(3, seen.size());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void errorCallableErrorsWithTheCallablesThrowableAndNeverObservableStaysSilent() {
        IllegalStateException boom = new IllegalStateException("boom");
        new ErrorCallable<Integer>(() -> boom).test().assertNoValues().assertError(boom);
        ((Observable<Object>) (Observable<?>) NeverObservable.INSTANCE).test().assertSubscribed().assertEmpty();
    }
}
