package app.screen;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Variant 0 creates the mutable state flow from the view model's initial state;
 * any other variant exposes the view model's mutable state flow as a read-only one.
 *
 * @see StateHolder
 */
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
                return StateFlowKt.MutableStateFlow(this.viewModel.createInitialState());
            default:
                // The read-only view keeps collectors from writing the state. The cast fails if
                // the lazy value is not a MutableStateFlow.
                return FlowKt.asStateFlow((MutableStateFlow) this.viewModel.mutableStateLazy.getValue());
        }
    }
}
