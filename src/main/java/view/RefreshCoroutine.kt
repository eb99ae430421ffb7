/*
 * Refreshes by passing a ProfileLoadRequest with index 7 to updateState.
 */
package view

import app.requests.ProfileLoadRequest

internal class RefreshCoroutine(
    private val viewModel: HomeViewModel,
) {
    suspend fun run() {
        viewModel.updateState(ProfileLoadRequest(viewModel, 7))
    }
}
