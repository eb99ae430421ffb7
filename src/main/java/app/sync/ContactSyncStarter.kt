/*
 * Merges incoming contacts into the local contact table inside one transaction. Each contact is
 * matched against existing rows by user id, direct chat id and several phone-number variants. With
 * no match it is inserted; otherwise one primary row is kept, the other matches are deleted and
 * the primary is rewritten with merged fields. Both paths then fill the chat's peer user id
 * through setChatPeerUserIdIfMissing.
 */
package app.sync

import app.logging.Log2
import app.config.LogLevel2
import app.threading.normalizeNumber
import app.threading.trailingDigits
import com.sky.database.Database
import dataModel.Contact

suspend fun startContactSync(
    database: Database,
    contacts: List<Contact>,
    overwriteExisting: Boolean
) {
    database.transaction {
        val queries = database.contactTableQueries
        contacts.forEach { contact ->
            val rawPhone = contact.mobileNumber?.takeIf { it.isNotBlank() }
            // If normalizeNumber throws, the raw number is used as the normalized form. The
            // literal "+98" prefix is stripped only when present; otherwise withoutPrefix is null
            // and listOfNotNull drops it. Candidates can repeat.
            val phoneCandidates = rawPhone?.let { number ->
                val normalized = runCatching { normalizeNumber(number) }.getOrDefault(number)
                val tailDigits = normalized.trailingDigits()
                val withoutPrefix = normalized.removePrefix("+98").takeIf { it != normalized }
                listOfNotNull(number, normalized, tailDigits, withoutPrefix)
            }.orEmpty()

            val matchesByUserId = listOfNotNull(
                contact.userId?.let { queries.getByUserId(it).executeAsOneOrNull() },
                contact.directChatId?.let { queries.getByDirectChatId(it).executeAsOneOrNull() }
            )
            val matchesByPhone = phoneCandidates.mapNotNull {
                queries.getByMobileNumber(it).executeAsOneOrNull()
            }

            // One row can be found by several keys, such as by userId and by phone, so matches are
            // deduplicated by row id before counting.
            val combinedMatches = (matchesByUserId + matchesByPhone).distinctBy { it.id }

            if (combinedMatches.isEmpty()) {
                // A new row keeps the incoming id and stores the number normalized when
                // normalization succeeds.
                queries.insert(
                    id = contact.id,
                    userId = contact.userId,
                    displayName = contact.displayName,
                    mobileNumber = contact.mobileNumber?.let { runCatching { normalizeNumber(it) }.getOrDefault(it) },
                    lastSeen = contact.lastSeen?.toString(),
                    directChatId = contact.directChatId,
                    status = contact.status,
                    isBlocked = if (contact.isBlocked) 1L else 0L,
                    isSyncedWithServer = if (contact.isSyncedWithServer) 1L else 0L
                )
                setChatPeerUserIdIfMissing(database, contact.directChatId, contact.userId)
            } else {
                // A server-synced row is kept first; otherwise the first match in the order user
                // id, chat id, then phone candidates.
                val primary = combinedMatches.firstOrNull { it.isSyncedWithServer == 1L }
                    ?: combinedMatches.first()

                // Preserve any local userSetDisplayName before deleting duplicates
                val preservedUserSetName = combinedMatches
                    .firstNotNullOfOrNull { it.userSetDisplayName?.takeIf { n -> n.isNotBlank() } }

                combinedMatches.filter { it.id != primary.id }
                    .forEach { duplicate -> queries.delete(duplicate.id) }

                // Restore the preserved user-set name onto the kept primary if it has none
                if (preservedUserSetName != null && primary.userSetDisplayName.isNullOrBlank()) {
                    primary.userId?.let { uid ->
                        queries.updateUserSetDisplayNameByUserId(preservedUserSetName, uid)
                    }
                }

                // Incoming values win unless all three are false: overwriteExisting is false, the
                // incoming contact is unsynced and the primary is synced (1). In that case the
                // primary's fields are kept and incoming ones only fill its nulls.
                val preferIncoming = overwriteExisting || contact.isSyncedWithServer || primary.isSyncedWithServer != 1L
                val resolvedUserId = if (preferIncoming) {
                    contact.userId ?: primary.userId
                } else {
                    primary.userId ?: contact.userId
                }
                val resolvedDisplayName = if (preferIncoming) {
                    // A blank name on the preferred side falls back to the other side's name.
                    contact.displayName?.takeIf { it.isNotBlank() } ?: primary.displayName
                } else {
                    primary.displayName?.takeIf { it.isNotBlank() } ?: contact.displayName
                }
                val resolvedPhone = if (preferIncoming) {
                    contact.mobileNumber ?: primary.mobileNumber
                } else {
                    primary.mobileNumber ?: contact.mobileNumber
                }?.let { phone ->
                    runCatching { normalizeNumber(phone) }.getOrDefault(phone)
                }
                val resolvedDirectChatId = if (preferIncoming) {
                    contact.directChatId ?: primary.directChatId
                } else {
                    primary.directChatId ?: contact.directChatId
                }
                // The synced flag never drops during a merge: it is 1 if either side is synced.
                val resolvedIsSynced = if (contact.isSyncedWithServer || primary.isSyncedWithServer == 1L) 1L else 0L

                // Merged fields are written under the primary's id; the incoming contact's id is
                // not used on this path.
                queries.upsertReplaceContact(
                    userId = resolvedUserId,
                    displayName = resolvedDisplayName,
                    mobileNumber = resolvedPhone,
                    directChatId = resolvedDirectChatId,
                    isSyncedWithServer = resolvedIsSynced,
                    id = primary.id
                )

                setChatPeerUserIdIfMissing(database, resolvedDirectChatId, resolvedUserId)

                // If server-provided displayName changed, clear userSetDisplayName for this contact
                if (contact.isSyncedWithServer &&
                    !contact.displayName.isNullOrBlank() &&
                    contact.displayName != primary.displayName
                ) {
                    val uid = resolvedUserId?.takeIf { it.isNotEmpty() }
                    if (uid != null) {
                        queries.updateUserSetDisplayNameByUserId(null, uid)
                        val message = "ContactDataBaseImpl: cleared userSetDisplayName for $uid " +
                                "— server displayName changed from '${primary.displayName}' to '${contact.displayName}'"
                        val logger = Log2.logger
                        // The message is logged only when Info meets the logger's minimum
                        // severity.
                        if (logger.config.minSeverity <= LogLevel2.Info) {
                            logger.log(LogLevel2.Info, message)
                        }
                    }
                }
            }
        }
    }
}
