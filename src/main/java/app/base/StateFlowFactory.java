/*
 * Supplies a view model's state flows through Function0.invoke: variant 0 creates a
 * MutableStateFlow seeded from getInitialState(), and any other variant returns a read-only
 * StateFlow view of the flow already held in viewModel.mutableState.
 */
package app.base;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class StateFlowFactory implements Function0 {
    public final int variant;
    public final BaseViewModel viewModel;

    public StateFlowFactory(BaseViewModel baseViewModel, int i) {
        this.variant = i;
        this.viewModel = baseViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return StateFlowKt.MutableStateFlow(this.viewModel.getInitialState());
            default:
                // Throws ClassCastException unless the value from mutableState is a
                // MutableStateFlow.
                return FlowKt.asStateFlow((MutableStateFlow) this.viewModel.mutableState.getValue());
        }
    }
}
