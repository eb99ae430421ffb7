package view.component;

import app.core.VisibilityState;

public final class ActionTrigger implements B5.a_2 {
    public final int kind;
    public final VisibilityState visibilityState;

    public ActionTrigger(VisibilityState visibilityState, int kind) {
        this.kind = kind;
        this.visibilityState = visibilityState;
    }

    @Override
    public final Object invoke() {
        // Both branches only set visibilityState to visible, so kind has no effect on the result.
        switch (this.kind) {
            case 0:
                this.visibilityState.setVisible(true);
                return app.annotations.E_2.a;
            default:
                this.visibilityState.setVisible(true);
                return app.annotations.E_2.a;
        }
    }
}
