/*
 * Takes the first emitted mobile number and stores it, leaving state unchanged when none arrives.
 */
package view

import kotlinx.coroutines.flow.firstOrNull

suspend fun MobileNumberLoader(viewModel: SettingsViewModel) {
    val mobileNumber = viewModel.userRepository.getMobileNumber().firstOrNull()
    if (mobileNumber != null) {
        viewModel.updateState { copy(mobileNumber = mobileNumber) }
    }
}
