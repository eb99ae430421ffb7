/*
 * Click wrapper that runs the action only when skip is false and run is true, and returns Unit in
 * every case.
 */
package view.component.button;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConditionalAction implements Function0 {
    public final boolean skip;
    public final boolean run;
    public final Function0 action;

    public ConditionalAction(boolean skip, boolean run, Function0 action) {
        this.skip = skip;
        this.run = run;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        if (!this.skip && this.run) {
            // If the action is null and both checks pass, this throws NullPointerException.
            this.action.invoke();
        }
        return Unit.INSTANCE;
    }
}
