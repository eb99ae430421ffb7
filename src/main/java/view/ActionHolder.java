/*
 * Keeps an ActionThunk and invokes it on each runAction call, discarding its result.
 */
package view;

import app.callback.ActionThunk;

public final class ActionHolder {
    public final ActionThunk viewModelRef;

    public ActionHolder(ActionThunk viewModelRef) {
        this.viewModelRef = viewModelRef;
    }

    public final void runAction() {
        viewModelRef.invoke();
    }
}
