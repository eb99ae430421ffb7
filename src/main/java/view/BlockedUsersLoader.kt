/*
 * Suspends while the view model's use case fetches blocked users.
 */
package view

suspend fun loadBlockedUsers(viewModel: HomePageViewModel) {
    viewModel.blockUserUseCase.getBlockedUsers()
}
