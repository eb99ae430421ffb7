/*
 * Turns repository user notices into messages that the view model shows.
 */
package app.call

import app.message.ErrorLevel
import app.message.ErrorState
import calls.resources.FeatureResources
import kotlinx.coroutines.flow.collectLatest
import repository.CallRepository

class UserNoticeObserver(
    private val viewModel: CallViewModel,
) {

    suspend fun observe() {
        viewModel.callRepository.observeUserNotices().collectLatest { notice: CallRepository.CallUserNotice ->
            when (notice) {
                CallRepository.CallUserNotice.AlreadyAcceptedOnAnotherDevice -> {
                    // The notice is shown at INFO level with text from
                    // FeatureResources.factory0Resource19.
                    viewModel.emitShowMessage(
                        message = ErrorState(
                            text = FeatureResources.factory0Resource19.value,
                            level = ErrorLevel.INFO,
                        )
                    )
                }
            }
        }
    }
}
