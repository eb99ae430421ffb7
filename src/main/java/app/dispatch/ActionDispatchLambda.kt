/*
 * Routes a single UI event to the presenter: each branch emits an event, launches background work,
 * calls a presenter update method, or passes an updater object to updateState. Many branches read
 * the current UI state first and do nothing while isBusy is true, so input that arrives during
 * pending work is dropped, not queued. All reads and writes go through the presenter.
 */
package app.dispatch

import view.newChat.MultiActionLambda
import app.content.StateUpdater
import app.chat4.ViewStateUpdater

class ActionDispatchLambda(private val action: UiEvent, private val presenter: ProfilePictureViewModel) {

    /**
     * Each event matches exactly one branch; enum-like SimpleAction values and singleton objects
     * are compared by equality, and event classes are matched by type.
     */
    suspend fun dispatch() {
        when (action) {
            SimpleAction.NAVIGATE_HOME -> presenter.emitNavigateHome()
            SimpleAction.SAVE_PROFILE -> {
                // The three jobs start in this order but run independently, so none waits for
                // another to finish.
                presenter.launchSafely(ProfileSaveAction(presenter))
                presenter.launchSafely(MobileNumberFlowCollector(presenter))
                presenter.launchSafely(EmailFlowCollector(presenter))
            }
            SimpleAction.CONFIRM -> {
                if (!presenter.getUiState().isBusy)
                    presenter.updateState(ProfileStateUpdater(9))
            }
            SimpleAction.RETRY -> presenter.updateState(ProfileStateUpdater(10))
            SimpleAction.CANCEL -> {
                // The message event is emitted before the state update, so observers receive it
                // first.
                presenter.emitMessageEvent(ChatLockEventNoop)
                presenter.updateState(ProfileStateUpdater(11))
            }
            SimpleAction.OPEN_GALLERY -> {
                presenter.emitMessageEvent(GalleryAction())
                presenter.updateState(ProfileStateUpdater(12))
            }
            SimpleAction.REMOVE_PICTURE -> {
                presenter.removeProfilePicture()
                presenter.updateState(ProfileStateUpdater(13))
            }
            SimpleAction.DISMISS -> presenter.updateState(ProfileStateUpdater(5))
            SimpleAction.RESET -> presenter.updateState(ViewStateUpdater(25))
            is SetShowCameraPermissionRequest -> presenter.updateState(StateReducer(action, 0))
            is SetLaunchCameraAfterPermission -> presenter.updateState(StateReducer(action, 1))
            is ExportChatActionObject -> presenter.updateStatus(action.status)
            is CallClick -> presenter.updateProfilePicture(action.pictureUrl)
            is BoundLambda -> {
                val loginType = action.loginType
                if (!presenter.getUiState().isBusy) {
                    // Picks the stored field for the event's login type, and orEmpty turns null
                    // into an empty string; for example, PHONE with a null mobileValue passes an
                    // empty string.
                    val value = when (loginType) {
                        LoginType.EMAIL -> presenter.getUiState().emailValue.orEmpty()
                        LoginType.PHONE -> presenter.getUiState().mobileValue.orEmpty()
                        LoginType.USERNAME -> presenter.getUiState().usernameValue.orEmpty()
                    }
                    presenter.updateState(MultiActionLambda(7, loginType, value))
                }
            }
            is OpenGroupInfoActionObject -> {
                val value = action.groupId
                if (!presenter.getUiState().isBusy) {
                    val loginType = presenter.getUiState().loginType
                    // When the state has no loginType, the event is dropped without any update.
                    if (loginType != null) {
                        val formatted = when (loginType) {
                            LoginType.EMAIL -> value.take(64)
                            LoginType.PHONE -> value.take(300)
                            LoginType.USERNAME -> value.take(100)
                        }
                        presenter.updateState(StateUpdater(formatted, 19))
                    }
                }
            }
            AddContactActionObject -> {
                // Reads the state once, so the busy flag, type and editedValue all come from the
                // same snapshot.
                val state = presenter.getUiState()
                if (!state.isBusy) {
                    val type = state.loginType
                    if (type != null) {
                        val value = state.editedValue
                        when (type) {
                            LoginType.EMAIL -> presenter.updateNickname(value)
                            LoginType.PHONE -> presenter.updateFullName(value)
                            LoginType.USERNAME -> presenter.updateUsername(value)
                        }
                    }
                }
            }
            BlockContactActionObject -> {
                // Like CONFIRM, this is ignored while the state is busy.
                if (!presenter.getUiState().isBusy)
                    presenter.updateState(ProfileStateUpdater(3))
            }
        }
    }
}
