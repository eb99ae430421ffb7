/*
 * Callback that sets the wrapped ObservableFlag to true when invoked and returns Unit; it never
 * clears the flag.
 */
package view.component;

import app.files.ObservableFlag;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SetEnabledAction implements Function0 {
    public final int $variant;
    public final ObservableFlag $isEnabled;

    public SetEnabledAction(ObservableFlag isEnabled, int variant) {
        this.$variant = variant;
        this.$isEnabled = isEnabled;
    }

    @Override
    public final Object invoke() {
        // Both branches set the flag to true, so the variant never changes the outcome.
        switch (this.$variant) {
            case 0:
                this.$isEnabled.setFlag(true);
                return Unit.INSTANCE;
            default:
                this.$isEnabled.setFlag(true);
                return Unit.INSTANCE;
        }
    }
}
