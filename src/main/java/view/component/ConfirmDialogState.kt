/*
 * Process-wide flags for the confirm dialog, with volatile plain fields feeding two
 * Compose-observable states. After changing flags, callers must run updateVisibleState or
 * updateActiveState, because nothing recomputes them automatically. show also copies ChatState's
 * selected message into its draft text, and reset clears that draft.
 */
package view.component

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object ConfirmDialogState {
    val visibleState: MutableState<Boolean> = mutableStateOf(false)
    val showingState: MutableState<Boolean> = mutableStateOf(false)
    @Volatile var dialogShowing: Boolean = false
    @Volatile var dismissing: Boolean = false
    @Volatile var pendingCount: Int = 0
    @Volatile var confirmPending: Boolean = false
    val checkedState: MutableState<Boolean> = mutableStateOf(false)
    @Volatile var checkedPending: Boolean = false
    @Volatile var actionPending: Boolean = false
    val activeState: MutableState<Boolean> = mutableStateOf(false)
    @Volatile var selectionPending: Boolean = false

    /**
     * Leaves dismissing, confirmPending and pendingCount untouched, so visibleState stays true if
     * confirmPending was set.
     */
    fun reset() {
        dialogShowing = false
        showingState.value = false
        checkedPending = false
        actionPending = false
        selectionPending = false
        checkedState.value = false
        ChatState.draftText.value = null
        ChatState.initialized = false
        updateVisibleState()
        updateActiveState()
    }

    /**
     * Sets every flag, so afterwards both derived states are true.
     */
    fun show() {
        dialogShowing = true
        showingState.value = true
        dismissing = true
        confirmPending = true
        checkedPending = true
        actionPending = true
        selectionPending = true
        checkedState.value = true
        ChatState.initialized = true
        ChatState.draftText.value = ChatState.selectedMessage.value
        updateVisibleState()
        updateActiveState()
    }

    /**
     * Right after show, all three tested flags are true, so this early branch only updates
     * visibility. The full teardown runs once reset has cleared them.
     */
    fun dismiss() {
        if (checkedPending || selectionPending || dialogShowing) {
            dismissing = false
            confirmPending = false
            updateVisibleState()
            return
        }
        dismissing = false
        confirmPending = false
        dialogShowing = false
        showingState.value = false
        checkedPending = false
        actionPending = false
        updateVisibleState()
        updateActiveState()
    }

    fun updateActiveState() {
        activeState.value = actionPending || dialogShowing || selectionPending
    }

    fun updateVisibleState() {
        // Any one source keeps it visible; for example, pendingCount 2 with all flags false still
        // yields true.
        visibleState.value =
            pendingCount > 0 || confirmPending || dialogShowing || actionPending || selectionPending
    }

    fun isActive(): Boolean = selectionPending || dialogShowing || checkedPending
}
