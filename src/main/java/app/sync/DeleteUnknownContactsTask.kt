package app.sync

/**
 * Removes unknown duplicate entries from the contact table.
 */
class DeleteUnknownContactsTask(
    private val repository: ContactRepository,
) {
    /**
     * Takes no arguments, so each call runs the whole duplicate cleanup query.
     */
    suspend operator fun invoke() {
        repository.dataBase.withDatabase { db ->
            db.contactTableQueries.deleteUnknownDuplicates()
        }
    }
}
