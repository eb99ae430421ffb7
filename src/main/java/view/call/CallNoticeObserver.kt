/*
 * Forwards each user notice from the call repository to the view model while this composable keeps
 * the same view model.
 */
package view.call

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.flow.collectLatest

@Composable
private fun CallNoticeObserver(
    viewModel: CallViewModel,
) {
    LaunchedEffect(viewModel) {
        viewModel.callRepository.observeUserNotices().collectLatest { notice ->
            viewModel.showUserNotice(notice)
        }
    }
}
