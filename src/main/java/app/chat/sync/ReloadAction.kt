/*
 * Suspend function object that runs DeleteAllContactsJob through the repository's database manager
 * to delete the contacts.
 */
package app.chat.sync

import kotlinx.coroutines.CoroutineScope

internal class ReloadAction(
    private val repository: ContactRepository2
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        repository.dataBase.withDatabase { DeleteAllContactsJob()(it) }
    }
}
