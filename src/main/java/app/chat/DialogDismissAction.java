/*
 * Closes a piece of composer UI state and reports it. Variant 0 ends dragging and sends
 * PermissionType.INSTANCE to onConfirm; any other variant hides the dialog and sends
 * DismissDialogEvent.INSTANCE.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DialogDismissAction implements Function0 {
    // Selects which lambda body this shared class runs.
    public final int variant;
    public final ChatComposerState $composerState;
    public final Function1 $onConfirm;

    public DialogDismissAction(ChatComposerState chatComposerState, Function1 valueCallback, int variant) {
        this.variant = variant;
        this.$composerState = chatComposerState;
        this.$onConfirm = valueCallback;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // The state flag is cleared before the callback runs, so onConfirm sees the
                // updated state in both variants.
                this.$composerState.isDragging.setValue(Boolean.FALSE);
                this.$onConfirm.invoke(PermissionType.INSTANCE);
                return Unit.INSTANCE;
            default:
                this.$composerState.isDialogVisible.setValue(Boolean.FALSE);
                this.$onConfirm.invoke(DismissDialogEvent.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
