/*
 * Runs the expired link preview cleanup inside the repository's withDatabase wrapper.
 */
package app.sync

suspend fun DatabaseRepository.deleteExpiredLinkPreviewsDispatch() {
    dataBase.withDatabase { deleteExpiredLinkPreviewsAction(database = it) }
}
