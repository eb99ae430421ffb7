/*
 * Sends contact operations to a remote service through BaseRemoteImpl and turns its replies into
 * ResultState values. Add, delete, display-name and invite-text calls pass straight through with a
 * 30-second client timeout, unwrapping BaseDto payloads and mapping blank strings to null.
 * Synchronization first turns local contacts into hashed request entries and deduplicates them. It
 * skips the network when nothing remains, posts the batch, then rebuilds Contact objects from the
 * reply. Each log line is emitted only when LogRegistry's minimum severity admits its level.
 */
package service

import app.contacts2.isValidMobile
import dataModel.Contact
import datasource.ContactLocalDao
import dto.response.BaseDto
import dto.response.ContactDto
import entity.ResultState
import entity.request.ContactRequest
import java.security.MessageDigest
import kotlinx.serialization.json.Json
import app.config.LogLevel2
import app.config.LogRegistry
import app.support2.normalizePhoneNumber

internal class ContactRemoteDataSourceImpl(
    private val baseRemoteImpl: BaseRemoteImpl,
) : ContactLocalDao {

    override suspend fun addContact(
        userId: String,
        displayName: String?,
        mobileNumber: String?
    ): ResultState<Unit> {
        return baseRemoteImpl.post(
            "contacts/v1/contact",
            // The repository passes the number already hashed (null when missing or invalid).
            body = ContactRequest.AddContactBody(contactUserId = userId, contactDisplayName = displayName.orEmpty(), contactPhoneHash = mobileNumber),
            timeoutMillis = 30000L
        )

    }

    override suspend fun deleteContact(userId: String): ResultState<Unit> {
        // The pair names which placeholder in the template receives userId; the URI is finished
        // before the call because delete takes it as built.
        val uri = urlBuilder("contacts/v1/contact/{userId}", "userId" to userId)
        return baseRemoteImpl.delete(
            uri,
            timeoutMillis = 30000L
        )
    }

    suspend fun getDisplayName(userId: String): ResultState<String?> {
        val url = urlBuilder("user-account/v1/profile/{userId}/display-name", "userId" to userId)
        // Errors are re-wrapped without status or headers. On success the name is trimmed and a
        // result that is empty or only whitespace becomes null, so " " yields null while " x "
        // yields "x".
        return when (val result = baseRemoteImpl.get<BaseDto<ContactDto.DisplayName>>(
            url,
            timeoutMillis = 30000L
        )) {
            is ResultState.Error -> ResultState.Error(error = result.error)
            is ResultState.Success -> ResultState.Success(
                data = result.data?.data?.displayName?.trim()?.takeIf { it.isNotBlank() },
                responseCode = result.responseCode,
                header = result.header,
            )
        }
    }

    override suspend fun getInviteText(): ResultState<String?> {
        // Unlike getDisplayName the text is not trimmed; only blank text is mapped to null.
        return when (val result = baseRemoteImpl.get<BaseDto<ContactDto.InviteText>>(
            "contacts/v1/invite",
            timeoutMillis = 30000L
        )) {
            is ResultState.Error -> ResultState.Error(error = result.error)
            is ResultState.Success -> ResultState.Success(
                data = result.data?.data?.text?.takeIf { it.isNotBlank() },
                responseCode = result.responseCode,
                header = result.header,
            )
        }
    }

    override suspend fun syncContacts(contacts: List<Contact>): ResultState<List<Contact>> {
        val emptyResult = emptyList<Contact>()

        val rawAttempted = contacts.size
        // Contacts with neither a valid mobile number nor a SHA-256 id drop out here. distinctBy
        // keeps the first entry per hash, so two contacts with the same normalized number send
        // only the first one's display name.
        val requestContacts = contacts.mapNotNull { it.toSyncRequestContact() }
        val uniqueContacts = requestContacts.distinctBy { it.contactPhoneHash }

        if (uniqueContacts.isEmpty()) {
            val skipMessage = "ContactRemoteDataSource: sync skipped — no valid +98 phone hashes from " +
                "$rawAttempted contact(s)"
            if (LogRegistry.logger.config.minSeverity <= LogLevel2.Warn) {
                LogRegistry.logger.log(LogLevel2.Warn, skipMessage)
            }
            // Reports success with an empty list and code 200 without any request, so callers see
            // the same shape as an empty server reply.
            return ResultState.Success(data = emptyResult, responseCode = 200)
        }

        val body = ContactRequest.SyncContactsBody(contacts = uniqueContacts)
        // Each entry in the log shows only the first 8 hash characters, never the full hash.
        val requestMessage = "ContactRemoteDataSource: POST contacts/v1/synchronize → ${uniqueContacts.size} contact(s): " +
            body.contacts.joinToString(prefix = "[", postfix = "]") { c ->
                describeRequestContact(c)
            }
        if (LogRegistry.logger.config.minSeverity <= LogLevel2.Info) {
            LogRegistry.logger.log(LogLevel2.Info, requestMessage)
        }

        val response = baseRemoteImpl.post<BaseDto<ContactDto.Contacts>>(
            "contacts/v1/synchronize",
            body = body,
            timeoutMillis = 30000L
        )
        // A null payload at any nesting level yields Success with an empty list (the interface's
        // list is not nullable).
        val responseResult: ResultState<List<Contact>> = when (response) {
            is ResultState.Success -> ResultState.Success(
                data = response.data?.data?.contacts?.map {
                    // The returned number is normalized and validated as on the request side; if
                    // it fails, it is not hashed, and the raw server value is kept as
                    // mobileNumber.
                    val normalizedMobile = it.mobileNumber
                        ?.takeIf(String::isNotBlank)
                        ?.let(::normalizePhoneNumber)
                        ?.takeIf(::isValidMobile)
                    // The id prefers a fresh hash of the normalized number, so it matches the hash
                    // sent for the same phone. Otherwise it falls back to the server's non-blank
                    // contactPhoneHash, then userId, then an empty string.
                    val contactHash = normalizedMobile
                        ?.takeIf(String::isNotBlank)
                        ?.let { mobile ->
                            MessageDigest.getInstance("SHA-256")
                                .digest(mobile.toByteArray())
                                .joinToString("") { byte -> "%02x".format(byte) }
                        }
                        ?: it.contactPhoneHash?.takeIf(String::isNotBlank) ?: it.userId ?: ""

                    val displayNameValue = it.displayName

                    // Every contact from the reply is marked isSyncedWithServer = true, and directChatId takes
                    // the server's chatId.
                    Contact(
                        id = contactHash,
                        userId = it.userId,
                        displayName = displayNameValue,
                        mobileNumber = normalizedMobile ?: it.mobileNumber,
                        directChatId = it.chatId,
                        isSyncedWithServer = true,
                    )
                } ?: emptyResult,
                responseCode = response.responseCode,
            )

            is ResultState.Error -> ResultState.Error(error = response.error)
        }

        // Logging only; responseResult is returned unchanged afterwards.
        when (responseResult) {
            is ResultState.Error -> {
                val errorMessage = "ContactRemoteDataSource: ← response ERROR: ${responseResult.error}"
                if (LogRegistry.logger.config.minSeverity <= LogLevel2.Warn) {
                    LogRegistry.logger.log(LogLevel2.Warn, errorMessage)
                }
            }

            is ResultState.Success -> {
                // Null data is logged as zero contacts with an empty list.
                val contactCount = responseResult.data?.size ?: 0
                val successMessage = "ContactRemoteDataSource: ← response OK with $contactCount contact(s): " +
                    (responseResult.data ?: emptyResult).joinToString(
                        prefix = "[",
                        postfix = "]",
                    ) { describeContact(it) }
                if (LogRegistry.logger.config.minSeverity <= LogLevel2.Info) {
                    LogRegistry.logger.log(LogLevel2.Info, successMessage)
                }
            }
        }

        return responseResult
    }

    /**
     * Hashes the normalized mobile number with SHA-256; without a valid mobile number the id is used
     * when it already is a SHA-256 hex digest, otherwise the contact is dropped.
     */
    private fun Contact.toSyncRequestContact(): ContactRequest.Contact? {
        // The contact's shown name (a user-set name first) is sent; contacts without any name are sent with a fixed
        // placeholder name.
        val displayNameValue = effectiveDisplayName ?: "ناشناس"
        val normalizedPhone = mobileNumber
            ?.takeIf(String::isNotBlank)
            ?.let { runCatching { normalizePhoneNumber(it) }.getOrNull() }
            ?.takeIf(::isValidMobile)

        val contactHash = when {
            // Each byte becomes two lowercase hex digits, giving 64 characters, the same form
            // SHA256_HEX accepts.
            normalizedPhone != null -> MessageDigest.getInstance("SHA-256")
                .digest(normalizedPhone.toByteArray())
                .joinToString("") { "%02x".format(it) }
            // Reached only without a valid phone. An id that already is a digest is lowercased so
            // it matches freshly computed hashes. The drop log shows at most 16 id characters.
            !SHA256_HEX.matches(id) -> {
                val dropMessage = "ContactRemoteDataSource: dropping contact without +98 mobile " +
                    "idPrefix='${id.take(16)}…' mobile='$mobileNumber'"
                if (LogRegistry.logger.config.minSeverity <= LogLevel2.Warn) {
                    LogRegistry.logger.log(LogLevel2.Warn, dropMessage)
                }
                return null
            }

            else -> id.lowercase()
        }

        return ContactRequest.Contact(
            contactPhoneHash = contactHash,
            contactDisplayName = displayNameValue,
        )
    }

    /**
     * Truncates the id to 8 characters so log lines stay short.
     */
    private fun describeContact(contact: Contact): String =
        "{id=${contact.id.take(8)}…, userId=${contact.userId}, displayName='${contact.displayName}', mobile=${contact.mobileNumber}, " +
            "directChatId=${contact.directChatId}}"

    private fun describeRequestContact(contact: ContactRequest.Contact): String =
        "{phoneHash=${contact.contactPhoneHash.take(8)}…, displayName='${contact.contactDisplayName}'}"

    private companion object {
        /**
         * Anchored at both ends, so it accepts exactly 64 hex characters of either case and
         * nothing else.
         */
        val SHA256_HEX = "^[0-9a-fA-F]{64}$".toRegex()
        val debugJson = Json {
            prettyPrint = true
        }
    }
}
