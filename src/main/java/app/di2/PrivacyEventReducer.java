/*
 * Produces a new PinUiState from one of three event types. invoke receives the current state and
 * returns a copy in which one slot holds the event's value, passed through StringUtils.normalize
 * with 6. The variant fixed at construction decides which class the stored PinAction is cast to
 * and which slot of copy gets the value.
 */
package app.di2;

import kotlin.jvm.functions.Function1;
import app.util.StringUtils;

public final class PrivacyEventReducer implements Function1 {
    public final int variant;
    public final PinAction event;

    public PrivacyEventReducer(PinAction event, int variant) {
        this.variant = variant;
        this.event = event;
    }

    @Override
    public final Object invoke(Object obj) {
        int variant = this.variant;
        PinAction event = this.event;
        PinUiState pinUiState = (PinUiState) obj;
        // The variant must match the event's class, or the cast throws ClassCastException. Any
        // variant other than 0 and 1 takes the PinDisplayAction branch.
        switch (variant) {
            case 0:
                PinNavigateAction pinNavigateAction = (PinNavigateAction) event;
                // Here the value fills the twentieth of the twenty-one slots after the state, with
                // 1572863 as the final argument. The other branches use other slots and other
                // final ints.
                return PinUiState.copy(pinUiState, false, null, false, null, false, null, false, null, null, false, null, false, null, false, false, false, null, null, null, StringUtils.normalize(6, pinNavigateAction.value), null, 1572863);
            case 1:
                PinDefaultAction pinDefaultAction = (PinDefaultAction) event;
                return PinUiState.copy(pinUiState, false, null, false, null, false, null, false, null, null, false, null, false, null, false, false, false, null, null, null, null, StringUtils.normalize(6, pinDefaultAction.value), 1048575);
            default:
                PinDisplayAction pinDisplayAction = (PinDisplayAction) event;
                return PinUiState.copy(pinUiState, false, null, false, null, false, null, false, null, null, false, null, false, null, false, false, false, null, StringUtils.normalize(6, pinDisplayAction.value), null, null, null, 1966079);
        }
    }
}
