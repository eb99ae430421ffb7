/*
 * Keeps a no-argument action (a picker launch, an ActionThunk) and invokes it on each runAction call,
 * discarding its result.
 */
package view;

import kotlin.jvm.functions.Function0;

public final class ActionHolder {
    public final Function0<?> viewModelRef;

    public ActionHolder(Function0<?> viewModelRef) {
        this.viewModelRef = viewModelRef;
    }

    public final void runAction() {
        viewModelRef.invoke();
    }
}
