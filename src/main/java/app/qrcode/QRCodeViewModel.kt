package app.qrcode

import app.account.ProfileUseCase
import app.base.BaseViewModel
import repository.UserRepository

class QRCodeViewModel(
    private val profileUseCase: ProfileUseCase,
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
                        name = user.name,
                        avatar = user.pictureUrl,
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
            userRepository.userIdValue?.let { id ->
                updateState { copy(userId = id) }
            }
        }
    }
}
