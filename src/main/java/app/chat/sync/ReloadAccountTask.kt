/*
 * Loads the group sender key metadata for accountId through the store's database; the result is
 * nullable.
 */
package app.chat.sync

import kotlinx.coroutines.CoroutineScope

class ReloadAccountTask(private val store: GroupSenderKeyStore, private val accountId: String) : suspend CoroutineScope.() -> GroupSenderKeyMetaEntity? {
    override suspend fun invoke(p1: CoroutineScope): GroupSenderKeyMetaEntity? {

        return store.dataBase.withDatabase(GroupSenderKeyMetaQuery(accountId =  accountId))
    }
}
