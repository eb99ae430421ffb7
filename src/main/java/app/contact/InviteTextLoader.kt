/*
 * Fetches invite text and caches a success with its timestamp. It shows the text only while the
 * invite sheet is open, where a failure sets null.
 */
package app.contact

import entity.ResultState
import app.util.ComparisonUtils

suspend fun NewContactPageViewModel.loadInviteText() {
    val text = (getInviteTextUseCase() as? ResultState.Success)?.data

    text?.let {
        ComparisonUtils.cachedInviteText = it        // updates global cache
        ComparisonUtils.cachedInviteTextTime = System.currentTimeMillis()
    }

    if ((uiState as NewContactState).showInviteSheet) {
        updateState { copy(inviteMsgText = text) }
    }
}
