/*
 * Runs the holder's service call and then dismisses the no-device-lock dialog, once the dialog is
 * shown and no deletion is in progress.
 */
package view.group.info

import androidx.compose.runtime.State
import kotlinx.coroutines.delay
import view.StateHolder

/**
 * After a short delay, runs the holder's action and dismisses the dialog, but only while
 * the no-device-lock dialog is shown and we are *not* deleting.
 */
public suspend fun DelayedActionJob(
    holder: StateHolder,
    viewModel: GroupInfoViewModel,
    state: State<GroupInfoState>,
) {
    if (state.value.showNoDeviceLockDialog && !state.value.isDeleting) {
        // The delay is in milliseconds; cancelling the caller during it skips both the service
        // call and the dismissal.
        delay(280)
        holder.service()
        viewModel.onEvent(UiEvent.Dismiss)
    }
}
