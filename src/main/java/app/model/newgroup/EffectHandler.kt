/*
 * Turns one GroupSettingsAction, fixed at construction, into a single effect on
 * GroupSettingsViewModel when invoke runs: a state update, a message, a navigation or nothing.
 * State changes go through updateState with copy, so each case rewrites only its own fields.
 * invoke suspends so the message cases can call the view model's suspending emitMessage.
 */
package app.model.newgroup

import app.chat.resources.StringKeys
import app.threading.commonLambdaHolderMessage
import app.threading.itemPlacementMessage
import app.threading.pipPositionEffectMessage
import navigation.destinations.ChatGraphDestinations

/**
 * Holds exactly one action, so each action needs its own handler.
 */
class EffectHandler(
    private val action: GroupSettingsAction,
    private val viewModel: GroupSettingsViewModel
) {
    suspend fun invoke() {
        when (action) {
            is OnSearchTextChanged -> viewModel.updateState { copy(searchText = action.text) }

            // Flips the stored flag, so two of these actions in a row leave secretChatEnabled as
            // it was.
            BubbleLayoutEngine -> viewModel.updateState { copy(secretChatEnabled = !secretChatEnabled) }
            
            is ArchivedChatsFlowCollector -> viewModel.updateState { copy(searchText = action.type.toString()) }
            
            // The message cases only send a text and leave the state untouched.
            CommonLambdaHolder -> viewModel.emitMessage(commonLambdaHolderMessage())
            ItemPlacement -> viewModel.emitMessage(itemPlacementMessage())
            PipPositionEffect -> viewModel.emitMessage(pipPositionEffectMessage())
            ApkDownloader -> viewModel.emitMessage(StringKeys.apkDownloaderMessage.value)
            ChatEvent2 -> viewModel.emitMessage(StringKeys.chatEventMessage.value)
            AuthenticationHandler -> {
                // The cast throws ClassCastException if the current state is not a GroupInfoState.
                val state = viewModel.getState() as GroupInfoState
                // A blank description, such as "  ", is passed as null, while the other fields go
                // over as stored.
                viewModel.navigateTo(
                    ChatGraphDestinations.EditGroupDestination(
                        initialGroupTitle = state.groupName,
                        memberCount = state.membersCount,
                        groupAvatarUrl = state.groupAvatarUrl,
                        initialDescription = state.groupDescription.takeUnless { it.isBlank() }
                    )
                )
            }
            AndroidSystemContactDirectory -> viewModel.emitMessage(StringKeys.contactDirectoryMessage.value)
            CachedPath -> viewModel.emitMessage(StringKeys.cachedPathMessage.value)
            AppUpdateAction -> viewModel.emitMessage(StringKeys.appUpdateActionMessage.value)

            CallConsumeAckResponseCompanion -> viewModel.emitMessage(StringKeys.callConsumeAckMessage.value)
            
            // This action triggers nothing
            ContentWidthMode -> { }
            
            // Leaves the screen without changing state.
            ActionRequest -> viewModel.emitNavigateBack()
        }
    }
}
