/*
 * Holds shared state flows: a list flow that starts as an empty list and a counter flow that
 * starts at 0L.
 */
package app.messaging;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public abstract class ChatFlows {
    public static final MutableStateFlow activeChatFlow = StateFlowKt.MutableStateFlow(kotlin.collections.CollectionsKt.emptyList());
    public static final MutableStateFlow unreadCountFlow = StateFlowKt.MutableStateFlow(0L);
    /**
     * A read-only view of activeChatFlow, so updates still have to go through the mutable flow.
     */
    public static final StateFlow activeChatStateFlow = FlowKt.asStateFlow(activeChatFlow);
}
