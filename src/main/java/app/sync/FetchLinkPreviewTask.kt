package app.sync

import dataModel.LinkPreview

/**
 * Runs [FetchLinkPreviewAction] for [preview] on the database.
 */
class FetchLinkPreviewTask(
    private val repository: DatabaseRepository,
    private val preview: LinkPreview,
) {
    suspend operator fun invoke() {
        // Passes an action object to withDatabase rather than an inline lambda.
        repository.dataBase.withDatabase(FetchLinkPreviewAction(preview))
    }
}
