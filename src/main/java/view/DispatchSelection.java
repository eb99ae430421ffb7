/*
 * No-argument action that sends a selection-mode event to the HomeViewModel: detail 0 sends
 * SelectionModeSingle and any other value sends SelectionModeMulti. Both are singleton instances,
 * so the same event object is passed on every call.
 */
package view;

public final class DispatchSelection implements kotlin.jvm.functions.Function0 {
    public final int detail;
    public final HomeViewModel path;

    public DispatchSelection(HomeViewModel path, int detail) {
        this.detail = detail;
        this.path = path;
    }

    @Override
    public final Object invoke() {
        switch (detail) {
            case 0:
                {
                    SelectionModeSingle event = SelectionModeSingle.INSTANCE;
                    path.onEvent(event);
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    SelectionModeMulti event = SelectionModeMulti.INSTANCE;
                    path.onEvent(event);
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
