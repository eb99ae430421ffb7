/*
 * Flow collector that accepts every androidx.activity.BackEventCompat event and drops it, returning Unit at once without
 * suspending. The single INSTANCE can be shared by any number of collect calls.
 */
package view.component;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class NoOpFlowCollector implements FlowCollector<androidx.activity.BackEventCompat> {
    public static final NoOpFlowCollector INSTANCE = new NoOpFlowCollector();

    @Override
    public final Object emit(androidx.activity.BackEventCompat event, Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }
}
