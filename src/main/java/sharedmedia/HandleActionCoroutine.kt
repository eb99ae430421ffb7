/*
 * Sends one GroupIntent to the matching view-model call. Two objects are matched by equality and
 * three types by is. An Admin action launches an AudioCallActionObject through launchSafely.
 */
package sharedmedia

import app.config.LogLevel2
import app.config.LogRegistry
import updates.ProfileLoadRequest

public class HandleActionCoroutine(
    private val action: GroupIntent,
    private val viewModel: DragStateSetter
) {
    public suspend fun run() {
        when {
            action == BottomNavIndexes -> viewModel.emitNavigateHome()
            action == ChatLockEvent -> {
                val logger = LogRegistry.DEFAULT
                val logLevel2 = LogLevel2.Info
                if (logger.settings.level <= logLevel2) {
                    logger.log(logLevel2, "SharedMediaPageVM: Search pressed")
                }
            }
            // The GalleryAction selection is pushed with code 10, which is separate from the code
            // 11 used when media groups load.
            action is GalleryAction -> viewModel.updateState(ProfileLoadRequest(action.selection, 10))
            action is ChatLockEventNoop -> viewModel.openMessageFile(action.message)
            action is Admin -> viewModel.launchSafely(AudioCallActionObject(viewModel, action.id))
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
