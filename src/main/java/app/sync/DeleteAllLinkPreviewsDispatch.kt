/*
 * Wipes the link preview cache through the repository's withDatabase wrapper.
 */
package app.sync

suspend fun DatabaseRepository.deleteAllLinkPreviewsDispatch() {
    dataBase.withDatabase { deleteAllLinkPreviewsAction(database = it) }
}
