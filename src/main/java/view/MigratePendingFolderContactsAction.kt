/*
 * A suspending action that runs the view model's pending-folder contacts migration use case.
 */
package view

internal class MigratePendingFolderContactsAction(private val viewModel: HomePageViewModel) {
    suspend operator fun invoke() {
        viewModel.migratePendingFolderContactsUseCase()
    }
}
