/*
 * Process-wide call state kept in static flows: a connection state starting at kotlin.collections.CollectionsKt.emptyList() and an
 * elapsed-millisecond count starting at 0.
 */
package app.socket;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public abstract class CallStateHolder {
    public static final MutableStateFlow connectionState = StateFlowKt.MutableStateFlow(kotlin.collections.CollectionsKt.emptyList());
    public static final MutableStateFlow elapsedMillis = StateFlowKt.MutableStateFlow(0L);
    /**
     * A read-only view over connectionState, so holders of it cannot emit new values.
     */
    public static final StateFlow connectionStateReadOnly = FlowKt.asStateFlow(connectionState);
    /** Bumped on each accepted session rename. */
    public static final MutableStateFlow<Long> sessionsVersion = StateFlowKt.MutableStateFlow(0L);
}
