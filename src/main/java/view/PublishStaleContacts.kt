/*
 * Delegates to the view model's publish use case through its invokeIfStale call.
 */
package view

private object PublishStaleContacts {
    suspend operator fun invoke(viewModel: HomePageViewModel) {
        viewModel.publishQuantumContactsUseCase.invokeIfStale()
    }
}
