/*
 * Merges a batch of incoming contacts into the local contact table, running inside a caller's
 * suspending transaction because sync is an extension on SuspendingTransactionWithoutReturn. For
 * each contact it gathers existing rows that match its user id, its direct chat id or any of
 * several mobile number variants. It then either inserts a new row or collapses the matches into
 * one master row. When collapsing, it deletes the duplicates, carries their display names into the
 * master and rewrites the master with fields chosen by sync priority. After each insert or merge,
 * the direct chat is linked to its peer user.
 */
package app.chat.sync

import app.cash.sqldelight.SuspendingTransactionWithoutReturn
import co.touchlab.kermit.Logger
import com.sky.database.Database
import app.util.ComparisonUtils.normalizeNumber
import dataModel.Contact

/**
 * Holds one sync pass; forceSync makes incoming values win every merge, even against a synced
 * master.
 */
class ContactSyncJob(

    private val contactDatabase: Database,
    private val contacts: List<Contact>,
    private val forceSync:Boolean
) {

    /**
     * Contacts are handled in list order, so a row inserted for an earlier contact in the batch
     * can be found and merged by a later one.
     */
    suspend fun SuspendingTransactionWithoutReturn.sync() {
        val contactQueries = contactDatabase.contactTableQueries
        for (contact in contacts) {
            // Normalized number, falling back to the raw one if normalization fails
            val tag = contact.mobileNumber
                ?.let { (normalizeNumber(it) ?: it) }

            // Variants through queries (SQL equality), executed in transaction
            val searchNumbers = contact.mobileNumber
                ?.takeIf { !it.isNullOrBlank() }
                ?.let {
                    // Only non-blank numbers produce search variants, while tag above still keeps
                    // a blank number for insertion.
                    val normalized = (normalizeNumber(it) ?: it)
                    // Builds the raw, normalized and alternate forms, plus the normalized form
                    // without a leading "+98", which is added only when that prefix was present;
                    // distinct drops repeats such as a raw number equal to its normalized form.
                    listOfNotNull(
                        it,
                        normalized,
                        alternateNumberFormat(normalized),
                        normalized.removePrefix("+98").takeIf { stripped -> stripped != normalized }
                    ).distinct()
                }.orEmpty()

            // Each lookup returns at most one row, so the same row can appear several times when
            // it matches by user id, chat id and number.
            val candidates: List<com.sky.database.Contact> =
                listOfNotNull(
                    contact.userId?.let { contactQueries.getByUserId(it).executeAsOneOrNull() },
                    contact.directChatId?.let { contactQueries.getByDirectChatId(it).executeAsOneOrNull() },
                ) + searchNumbers.mapNotNull { tel ->
                    contactQueries.getByMobileNumber(tel).executeAsOneOrNull()
                }

            // Zero unique rows means a new contact, and more than one means duplicates to
            // collapse.
            val uniques = candidates.distinctBy { it.id }
            // If no candidate found, insert new record with the full contact
            if (uniques.isEmpty()) {
                // New rows store the normalized tag as the number and encode booleans as 1L or 0L.
                contactQueries.insert(
                    id = contact.id,
                    userId = contact.userId,
                    displayName = contact.displayName,
                    mobileNumber = tag,
                    lastSeen = contact.lastSeen?.toString(),
                    directChatId = contact.directChatId,
                    status = contact.status,
                    isBlocked = if (contact.isBlocked) 1L else 0L,
                    isSyncedWithServer = if (contact.isSyncedWithServer) 1L else 0L
                )
                // Linking happens before continue because the merge path links separately below.
                linkPeerUserId(contactDatabase, contact.directChatId, contact.userId)
                continue
            }

            // Master selection: The synced server has priority, otherwise the first one
            val master = uniques.firstOrNull { it.isSyncedWithServer == 1L } ?: uniques.first()

            // Aggregate userSetDisplayName and profileDisplayName before deleting duplicates
            val bestUserSetDisplayName = uniques.firstNotNullOfOrNull { it.userSetDisplayName?.takeIf { dn -> !dn.isNullOrBlank() } }
            // Names are read before the deletes, taking the first non-blank value in candidate
            // order, which puts user id and chat id matches ahead of number matches.
            val bestProfileDisplayName = uniques.firstNotNullOfOrNull { it.profileDisplayName?.takeIf { pd -> !pd.isNullOrBlank() } }

            // Remove duplicates except the master
            uniques.filter { it.id != master.id }.forEach { dup ->
                contactQueries.delete(dup.id)
            }

            // Merge userSetDisplayName / profileDisplayName directly into master
            if (bestUserSetDisplayName!=null && master.userSetDisplayName.isNullOrBlank()) {
                // The update is keyed by userId, so a master without a userId keeps its blank
                // name.
                master.userId?.let { uid ->
                    contactQueries.updateUserSetDisplayNameByUserId(bestUserSetDisplayName, uid)
                }
            }
            if (bestProfileDisplayName!=null && master.profileDisplayName.isNullOrBlank()) {
                master.userId?.let { uid ->
                    contactQueries.updateProfileDisplayNameByUserId(bestProfileDisplayName, uid)
                }
            }

            // Final merge with master; the master wins only when it is synced, the incoming contact is not and no sync is forced
            val finalServerPriority = forceSync || contact.isSyncedWithServer || master.isSyncedWithServer != 1L
            val finalId = master.id
            // Example: with forceSync false, an unsynced incoming contact and a master whose
            // isSyncedWithServer is 1, finalServerPriority is false, so the master's userId is
            // kept and the incoming one only fills a null; in every other case a non-null incoming
            // value wins.
            val finalUserId = if (finalServerPriority) (contact.userId ?: master.userId) else (master.userId ?: contact.userId)
            // A blank name on the preferred side counts as missing and falls back to the other
            // side.
            val finalDisplayName =
                if (finalServerPriority) (contact.displayName?.takeIf { !it.isBlank() } ?: master.displayName)
                else (master.displayName?.takeIf { !it.isBlank() } ?: contact.displayName)

            val finalMobile = if (finalServerPriority) {
                 contact.mobileNumber ?: master.mobileNumber
                 }
            else {
                 master.mobileNumber ?: contact.mobileNumber
                 }
                // The merged number is normalized again, falling back to itself if normalization
                // throws, matching what insert stores.
                val finalNormalized =finalMobile?.let {
                    (normalizeNumber(it) ?: it)
                }

          val finalDirectChatId = if (finalServerPriority) (contact.directChatId ?: master.directChatId) else (master.directChatId ?: contact.directChatId)
            // Synced if either the incoming contact or the master is synced
            val finalSyncWithServer: Long = if (contact.isSyncedWithServer) 1L
            else if (master.isSyncedWithServer == 1L) 1L
            else 0L

            // Overwrite final merge on master
            contactQueries.upsertReplaceContact(
                userId = finalUserId,
                displayName = finalDisplayName,
                mobileNumber = finalNormalized,
                directChatId = finalDirectChatId,
                isSyncedWithServer = finalSyncWithServer,
                id = finalId
            )
            // Uses the merged ids, so a chat id or user id taken from the master also gets linked.
            linkPeerUserId(contactDatabase, finalDirectChatId, finalUserId)

            // When the server provides an explicit displayName that
            // differs from the existing one, clear any stale locally-overridden
            // userSetDisplayName so the server name takes priority.
            // Only applies to server-synced contacts.
            if (contact.isSyncedWithServer &&
                !contact.displayName.isNullOrBlank() &&
                contact.displayName != master.displayName) {
                // If no non-empty user id can be resolved, no row can be targeted and both the
                // clear and the log are skipped.
                val resolvedUserId = (finalUserId ?: master.userId)?.takeIf { it.isNotEmpty() }
                if (resolvedUserId != null) {
                    contactQueries.updateUserSetDisplayNameByUserId(null, resolvedUserId)
                    Logger.i { "ContactDataBaseImpl: cleared userSetDisplayName for $resolvedUserId \u2014 server displayName changed from '${master.displayName}' to '${contact.displayName}'" }
                }
            }
        }
    }

    // Links the direct chat to its peer user when both ids are present
    private suspend fun linkPeerUserId(database: Database, directChatId: String?, userId: String?) {
        // Blank ids count as missing, and if either is missing the call returns without touching
        // the chat table.
        val chatId = directChatId?.takeIf { !it.isBlank() } ?: return
        val peerUserId = userId?.takeIf { !it.isBlank() } ?: return
        database.chatTableQueries.setPeerUserIdIfMissing(peerUserId, chatId)
    }

}

/** The national form ("0912…") of a number stored as "+98…", which older rows may hold; else null. */
internal fun alternateNumberFormat(normalized: String): String? =
    normalized.takeIf { it.startsWith("+98") }?.let { "0" + it.removePrefix("+98") }
