/*
 * Flow collector that accepts every d.a_2 event and drops it, returning Unit at once without
 * suspending. The single INSTANCE can be shared by any number of collect calls.
 */
package view.component;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class NoOpFlowCollector implements FlowCollector<d.a_2> {
    public static final NoOpFlowCollector INSTANCE = new NoOpFlowCollector();

    @Override
    public final Object emit(d.a_2 event, Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }
}
