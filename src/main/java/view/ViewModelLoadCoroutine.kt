/*
 * Runs the view model's network disconnection use case once.
 */
package view

internal suspend fun viewModelLoadCoroutine(viewModel: HomePageViewModel) {
    viewModel.networkDisconnectionUseCase.execute()
}
