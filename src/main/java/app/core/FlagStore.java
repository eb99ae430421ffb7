/*
 * A process-wide boolean that starts false, held in a MutableStateFlow so it can be read directly
 * or observed.
 */
package app.core;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public abstract class FlagStore {
    public static final StateFlow flagFlow;
    public static final MutableStateFlow flagState;

    static {
        MutableStateFlow MutableStateFlow = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        flagState = MutableStateFlow;
        // asStateFlow gives observers a read-only view. Writes go through flagState.
        flagFlow = FlowKt.asStateFlow(MutableStateFlow);
    }

    public static boolean isFlagSet() {
        return ((Boolean) flagState.getValue()).booleanValue();
    }
}
