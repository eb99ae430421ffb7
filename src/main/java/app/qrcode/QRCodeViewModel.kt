package app.qrcode

import app.account.AuthStore
import app.base.BaseViewModel
import repository.UserRepository

class QRCodeViewModel(
    private val profileUseCase: AuthStore,
    private val userRepository: UserRepository,
) : BaseViewModel<QRCodeState>() {

    override fun getInitialState(): QRCodeState = QRCodeState()

    init {
        // Load current user's profile
        launchInViewModelScope {
            // Set before the profile read; both branches below clear it again.
            updateState { copy(isLoading = true) }
            val user = profileUseCase.profile
            if (user != null) {
                updateState {
                    copy(
                        isLoading = false,
                        name = user.displayNameOrUsername,
                        avatar = user.profilePictureId,
                    )
                }
            } else {
                // No profile: name and avatar keep their null defaults.
                updateState { copy(
                    isLoading = false,
                ) }
            }
        }

        // Read the current user id once, if there is one
        launchInViewModelScope {
            // Read once here; if the id is null, userId keeps its null default.
            userRepository.getUserIdValue()?.let { id ->
                // The code shows the id: qrCodeData defaults to userId only when the state is made.
                updateState { copy(userId = id, qrCodeData = id) }
            }
        }
    }

    fun sendEvent(event: QRCodeEvent) {
        launchInViewModelScope { dispatchEvent(event, this@QRCodeViewModel) }
    }
}
