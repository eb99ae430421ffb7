/*
 * Maps each profile screen event to a view model action, such as navigation, starting a call, a
 * state selector update, logging, or one of the block coroutines. The back-request and unblock
 * branches launch their coroutine in the view model's scope and return at once. The report branch
 * instead runs its coroutine inline, so invoke suspends until the report and any block call
 * finish.
 */
package app.model.chat

import app.logging.Log2 as Log
import dataModel.CallType
import navigation.destinations.GeneralGraphDestinations
import view.storageManagement.StateSelector

/**
 * Event handler for user profile events.
 * Processes all user profile events and performs side effects using the ViewModel.
 */
class UserProfileEventHandler(
    private val viewModel: UserProfileViewModel
) {
    suspend operator fun invoke(event: AppConstants) {
        when (event) {
            ContentWidthMode -> viewModel.emitNavigateBack()

            AppRoute -> viewModel.initiateCall(CallType.AUDIO)

            NavigateTo -> viewModel.initiateCall(CallType.VIDEO)

            AppRouteWithArgs -> {
                viewModel.logPendingCall()
            }

            OptionSelected -> {
                viewModel.updateState(StateSelector(7))
            }

            AppSettings -> viewModel.emitNavigateBack()

            DefaultAiParameters -> {
                // The cast assumes the view model's state is a UserProfileState; a state of any
                // other type throws here.
                val currentState = viewModel.state as UserProfileState
                val contact = currentState.contact
                // Prefers the contact's user id and falls back to the view model's user id when
                // there is no contact.
                val userId = contact?.userId ?: viewModel.userId

                // Navigate to add contact screen based on whether user is known contact
                if (currentState.isKnownContact) {
                    // Known contact - navigate with contact details
                    val prefilledPhone = contact?.mobileNumber ?: currentState.phoneNumber

                    // Known contacts prefill the phone from the contact, or from the state's phone
                    // number when the contact is null or has no mobile number. No name is passed.
                    viewModel.navigateTo(
                        GeneralGraphDestinations.NewContactDestination(
                            userId = userId,
                            prefilledPhone = prefilledPhone
                        )
                    )
                } else {
                    // Unknown contact - navigate with profile details
                    val prefilledName =
                        contact?.effectiveDisplayName?.takeIf { !it.isBlank() }
                            ?: currentState.displayName?.takeIf { !it.isBlank() }

                    // Unknown users get a prefilled name instead. A contact display name of only
                    // spaces counts as blank and falls through to the state's display name, and if
                    // that is blank too the name is null. The destination is flagged as a system
                    // contact.
                    viewModel.navigateTo(
                        GeneralGraphDestinations.NewContactDestination(
                            userId = userId,
                            prefilledName = prefilledName,
                            isSystemContact = true
                        )
                    )
                }
            }

            LlmDefinedPageEvent -> viewModel.openSharedMedia()

            StartSecretChatPressed -> {
                val message = "UserProfilePageVM: Start secret chat pressed for user ${viewModel.userId}"
                Log.i { message }
            }

            NotificationCustomizationPressed -> {
                val message = "UserProfilePageVM: Notification customization pressed for user ${viewModel.userId}"
                Log.i { message }
            }

            NavigateBackRequested -> viewModel.launchInViewModelScope { NavigateBackCoroutine(viewModel)() }

            CreateGroupPressed -> {
                val message = "UserProfilePageVM: Create group pressed for user ${viewModel.userId}"
                Log.i { message }
            }

            BubbleLayoutEngine -> viewModel.updateState(StateSelector(10))

            CommonLambdaHolder -> viewModel.awaitAndRefresh()

            ActionRequest -> viewModel.updateState(StateSelector(5))

            ChatJoinCallback -> viewModel.launchInViewModelScope { UnblockUserCoroutine(viewModel)() }

            AddToQueueContinuation -> viewModel.updateState(StateSelector(8))

            is OnReportUserConfirmed -> ReportAndBlockUserCoroutine(viewModel, event.shouldBlock)()

            ComposeSpacer -> viewModel.updateState(StateSelector(4))

            CallObjectState -> {
                viewModel.updateState(StateSelector(6))
            }

            AndroidSystemContactDirectory -> viewModel.deleteChat()

            MoreMenuClickCallback -> viewModel.updateState(StateSelector(1))
        }
    }
}
