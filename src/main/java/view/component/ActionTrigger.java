/*
 * Supplies a no-argument callback that makes the held VisibilityState visible when invoked,
 * returning Unit as a Kotlin Function0 must.
 */
package view.component;

import app.core.VisibilityState;

public final class ActionTrigger implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final VisibilityState visibilityState;

    public ActionTrigger(VisibilityState visibilityState, int kind) {
        this.kind = kind;
        this.visibilityState = visibilityState;
    }

    @Override
    public final Object invoke() {
        // The kind 0 branch and the fallback both set visibility to true, so every kind gives the
        // same result.
        switch (this.kind) {
            case 0:
                this.visibilityState.setVisible(true);
                return kotlin.Unit.INSTANCE;
            default:
                this.visibilityState.setVisible(true);
                return kotlin.Unit.INSTANCE;
        }
    }
}
