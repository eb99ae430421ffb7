/*
 * Maps each contact-screen event to a single call on the view model. Most branches delegate
 * straight to a view-model method or pass a reducer to updateState. The invite branches also clear
 * the shared inviteJob, and NameChangedEvent and RetryEvent read the current NewContactState
 * first. Failures are reported through emitError rather than thrown.
 */
package app.contact

import app.model.ErrorMessage
import app.model.ErrorType
import resources.Res
import resources.inviteSmsFailed
import resources.inviteSmsPermissionSettings
import resources.unlock
import com.sky.database.SwitchMapper
import navigation.destinations.ChatGraphDestinations
import util.deHash

internal class NewContactEventHandler(
    private val event: NewContactEvent,
    private val viewModel: NewContactPageViewModel
) {
    suspend fun handle() {
        // Branches are tried from top to bottom and the first match wins, so an earlier type check
        // takes an event before any later branch sees it.
        when (event) {
            ContactSavedEvent -> viewModel.handleSyncRequest(true)
            NewContactEvent.SaveContact -> viewModel.saveContact()
            DismissInviteEvent -> viewModel.updateState(SwitchMapper(26))
            is ContactToggleEvent -> viewModel.checkContactPermission(event.contactName)
            CloseEvent -> viewModel.restartUserLookup()
            ConfirmPhoneEvent -> viewModel.autoSyncIfNeeded()
            CancelEvent -> {
                // Cancelling and then nulling the job means a repeated cancel is a no-op and no
                // stale reference is kept.
                viewModel.inviteJob?.cancel()
                viewModel.inviteJob = null

                viewModel.updateState(SwitchMapper(21))
            }
            is NameChangedEvent -> {
                // The body is captured now, but the phone number is read from the state only when
                // the launched block runs.
                val smsBody = event.smsBody

                viewModel.launchSafely {
                    // The cast throws if the current state is not a NewContactState.
                    val pendingRequest = (viewModel.currentState as NewContactState).phoneNumber.deHash()

                    // A null number is sent as an empty string. A false result leaves inviteJob
                    // running and only reports the failure.
                    if (!viewModel.sendInviteSmsUseCase.send(pendingRequest ?: "", smsBody)) {
                        viewModel.emitError(ErrorMessage(Res.string.inviteSmsFailed, ErrorType.ERROR))
                    } else {
                        viewModel.inviteJob?.cancel()
                        viewModel.inviteJob = null

                        viewModel.updateState(SwitchMapper(21))
                    }
                }
            }

            ErrorEvent -> {
                viewModel.emitError(ErrorMessage(Res.string.inviteSmsPermissionSettings, ErrorType.ERROR))
            }

            is ContactEventWithoutData -> viewModel.updateState(EventStateReducer(event, 0))
            RetryEvent -> {
                val state = viewModel.currentState as NewContactState
                // With any other lookup status this event does nothing.
                if (state.phoneLookupStatus is AlreadySaved) {
                    val userId = state.phoneLookupStatus.userId

                    // A null or blank user id cannot open a profile, so an error is shown instead.
                    if (!userId.isNullOrBlank()) {
                        val phoneNumber = state.phoneNumber.deHash()
                        viewModel.showInfo(
                            ChatGraphDestinations.UserProfileDestination(
                                userId,
                                state.phoneLookupStatus.displayName,
                                phoneNumber
                            )
                        )
                    } else {
                        viewModel.emitError(ErrorMessage(Res.string.unlock, ErrorType.ERROR))
                    }
                }
            }

            ShowInviteEvent -> {
                viewModel.refreshSession()
            }

            is InviteSheetEvent -> {
                viewModel.updateState(EventStateReducer(event, 1))
            }

            is PhoneChangedEvent -> {
                viewModel.restartLookup(event.phoneNumber)
            }

            is PhoneNumberEvent -> {
                viewModel.refreshPermissionState(event.phoneNumberChanged)
            }
        }
    }
}
