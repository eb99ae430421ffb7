/*
 * Runs when its effect leaves the composition, but only if tracked is true. It updates the shared
 * ConfirmDialogState counters and flags. The pending count goes down by one. If a dialog, checked
 * item or selection was still open, the dialog state is reset. Otherwise confirmPending is set
 * when anything was still active.
 */
package view.component;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.MutableState;

public final class SessionDisposable implements DisposableEffectResult {
    public final boolean tracked;
    public final MutableState visibleState;
    public final MutableState checkedState;

    public SessionDisposable(boolean z, MutableState mutableState, MutableState mutableState2) {
        this.tracked = z;
        this.visibleState = mutableState;
        this.checkedState = mutableState2;
    }

    @Override
    public final void dispose() {
        // When tracked is false, dispose changes nothing, including pendingCount.
        if (this.tracked) {
            // Whether anything was still showing or pending when this effect left the composition
            boolean active = ((Boolean) this.visibleState.getValue()).booleanValue()
                    || ((Boolean) this.checkedState.getValue()).booleanValue()
                    || ConfirmDialogState.dialogShowing
                    || ConfirmDialogState.checkedPending
                    || ConfirmDialogState.actionPending;
            // Clamped at zero: a count of 3 becomes 2, and a count of 0 stays 0 instead of going
            // to -1.
            int i = ConfirmDialogState.pendingCount - 1;
            ConfirmDialogState.pendingCount = i >= 0 ? i : 0;
            // The reset path runs if any of the three flags is set, and it returns early. The
            // active value computed above is then used only by the other path.
            if (ConfirmDialogState.dialogShowing || ConfirmDialogState.checkedPending || ConfirmDialogState.selectionPending) {
                ConfirmDialogState.dialogShowing = false;
                ConfirmDialogState.showingState.setValue(Boolean.FALSE);
                ConfirmDialogState.checkedPending = false;
                ConfirmDialogState.actionPending = false;
                ConfirmDialogState.dismissing = false;
                // Works from the count after the decrement. For example, a count of 2 becomes 1,
                // so confirmPending is true. A count of 1 becomes 0, so it is true only if
                // selectionPending is set. selectionPending itself is never cleared here.
                ConfirmDialogState.confirmPending = ConfirmDialogState.pendingCount > 0 || ConfirmDialogState.selectionPending;
                // ChatState.initialized is reset only when no selection is pending, so an open
                // selection keeps the chat state.
                if (!ConfirmDialogState.selectionPending) {
                    ChatState.initialized = false;
                }
                ConfirmDialogState.updateVisibleState();
                ConfirmDialogState.updateActiveState();
                return;
            }
            // dismissing and actionPending are read here before dismissing is cleared below.
            if (active || ConfirmDialogState.dismissing || ConfirmDialogState.actionPending) {
                ConfirmDialogState.confirmPending = true;
            }
            ConfirmDialogState.dismissing = false;
            ConfirmDialogState.updateVisibleState();
        }
    }
}
