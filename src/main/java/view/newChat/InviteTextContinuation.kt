package view.newChat

import app.imageloader.CommonUtils
import entity.ResultState
import kotlinx.coroutines.CoroutineScope
import useCase.GetInviteTextUseCase
import view.archivedChats.StateUpdater

/**
 * Fetches the invite text, caches it, and passes it to the state
 * while the invite sheet is shown.
 */
class InviteTextContinuation(
    val viewModel: NewChatViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val useCase: GetInviteTextUseCase = viewModel.getInviteTextUseCase
        val result = useCase.invoke()

        // Any non-Success result yields null, so a failed fetch never overwrites the cached text.
        val text: String? = if (result is ResultState.Success<*>) result.data as String? else null
        if (text != null) {
            CommonUtils.cachedTag = text
            CommonUtils.cachedTimestamp = System.currentTimeMillis()
        }

        // Null text still reaches the state here when the sheet is open.
        if (viewModel.state.showInviteSheet) {
            viewModel.updateState(StateUpdater(text, 29))
        }
    }
}
