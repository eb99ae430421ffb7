/*
 * Asks the view model's contacts use case to publish only when stale.
 */
package view

private class PublishContactsIfStale(
    private val viewModel: HomePageViewModel
) {

    suspend fun run() {
        viewModel.publishQuantumContactsUseCase.invokeIfStale()
    }
}
